/*
 * Binds message board entries to rows showing an avatar, name, shortened time, text and an
 * optional picture grid, reusing row views through a ViewHolder tag. setMessages swaps the list
 * and refreshes. Tapping a picture opens a viewer through PicClickListener, which reads this
 * adapter's messages and picUrls fields directly.
 */
package com.brarirex.orders.after.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.MessageBoardRetBean.MessageBoardBean;
import com.brarirex.view.CircleImageView;
import com.brarirex.view.GridViewNoScroll;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageBoardAdapter extends BaseAdapter{
	Context context;
	List<MessageBoardBean> messages;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Overwritten by PicClickListener with the tapped message's picture list.
	 */
	List<String> picUrls = new ArrayList<String>();

	private DisplayImageOptions displayOptions; // 图片显示配置

	public MessageBoardAdapter(Context context,
							   List<MessageBoardBean> messages) {
		this.context = context;
		// Shows a placeholder while loading and on failure, caches in memory and on disk, and
		// decodes bitmaps as RGB_565.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// A missing list yields no rows.
		return messages == null ?0:messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		CircleImageView headView;

		TextView nameView;

		TextView timeView;

		TextView contentView;

		GridViewNoScroll picGrid;

	}

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_message_board,
					null);
			holder.headView = (CircleImageView) convertView
					.findViewById(R.id.iv_head_user_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.picGrid = (GridViewNoScroll) convertView
					.findViewById(R.id.gv_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(
				messages.get(position).getHeadPic(),
				holder.headView, displayOptions);
		holder.nameView.setText(messages.get(position).getUserName());
		// Keeps the first 16 characters of msgTime, and a shorter string makes subSequence throw.
		CharSequence time = messages.get(position).getMsgTime().subSequence(0, 16);
		holder.timeView.setText(time);
		holder.contentView.setText(messages.get(position).getMsgContext());
		if(messages.get(position).getMsgPicUrl() != null&&
				messages.get(position).getMsgPicUrl().size()>0){
			// A new PicGridAdapter is made on every bind. Rows without pictures hide the grid, so
			// a recycled row does not show another message's pictures.
			PicGridAdapter picGridAdapter = new PicGridAdapter(
					context, messages.get(position).getMsgPicUrl());
			holder.picGrid.setAdapter(picGridAdapter);
			holder.picGrid.setVisibility(View.VISIBLE);
		}else{
			holder.picGrid.setVisibility(View.GONE);
		}
		// Set on every bind so that a recycled grid opens the pictures of the message now at this
		// position.
		holder.picGrid.setOnItemClickListener(new PicClickListener(this, position));

		return convertView;
	}

	public List<MessageBoardBean> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageBoardBean> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

}
