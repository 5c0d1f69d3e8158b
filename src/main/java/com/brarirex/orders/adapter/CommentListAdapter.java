/*
 * Lists an order's goods for evaluation. Each row shows the image, the name joined with the SKU
 * description, and either a commented label or a clickable action label, chosen by evalStatus.
 * Tapping the action label stores the row index in the shared position field and starts a user
 * authorization check with this adapter as callback. On success, onResult uses that index to open
 * CommentGoodActivity for status -1 and AddCommentGoodActivity otherwise; on failure it toasts the
 * message.
 */
package com.brarirex.orders.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CommentListBean;
import com.brarirex.orders.activity.AddCommentGoodActivity;
import com.brarirex.orders.activity.CommentGoodActivity;
import com.brarirex.util.ResultCallback;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter implements ResultCallback {

	Context context;
	private List<CommentListBean.commentBean> comments = new ArrayList<CommentListBean.commentBean>();
	String remark;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Row index of the last tapped action label; onResult relies on it, so it must be set before
	 * the authorization check returns.
	 */
	int position;
	private String orderId;

	public CommentListAdapter(Context context, List<CommentListBean.commentBean> comments, String orderId, String remark) {
		this.context = context;
		this.comments = comments;
		this.remark = remark;
		this.orderId = orderId;
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every row, so callers must read the
	 * comments list directly rather than go through the adapter API.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_comment, null);
			holder = new ViewHolder();
			holder.headImage = (ImageView) convertView.findViewById(R.id.head);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.commentedView = (TextView) convertView.findViewById(R.id.commented);
			holder.uncommentView = (TextView) convertView.findViewById(R.id.uncomment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name and SKU description are joined with no separator, so "Tea" and "500g" give
		// "Tea500g".
		holder.titleView.setText(comments.get(position).getGsName() + comments.get(position).getSkuDesc());
		imageLoader.displayImage(comments.get(position).getGsPic(), holder.headImage, displayOptions);
		// Only statuses -1, 0 and 1 change the labels; any other value keeps whatever visibility
		// and text the recycled view had.
		if (comments.get(position).getEvalStatus() == -1) {
			holder.uncommentView.setVisibility(View.VISIBLE);
			holder.commentedView.setVisibility(View.GONE);
		} else if (comments.get(position).getEvalStatus() == 0) {
			holder.uncommentView.setText("追加评价");
			holder.uncommentView.setVisibility(View.VISIBLE);
			holder.commentedView.setVisibility(View.GONE);
		} else if (comments.get(position).getEvalStatus() == 1) {
			holder.uncommentView.setVisibility(View.GONE);
			holder.commentedView.setVisibility(View.VISIBLE);
		}
		// The listener is rebuilt on each bind so it captures this row's position, not the
		// position from when the view was first created.
		holder.uncommentView.setOnClickListener(new CommentEvalClickListener(this, position));
		return convertView;
	}

	/**
	 * Replaces the list reference and redraws, after which the adapter reads the caller's list
	 * directly.
	 */
	public void setComments(List<CommentListBean.commentBean> comments) {
		this.comments = comments;
		this.notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView headImage;
		TextView titleView;
		TextView commentedView;
		TextView uncommentView;
	}

	@Override
	public void onResult(boolean success, String msg, int action) {
		if (success) {
			if (comments.get(position).getEvalStatus() == -1) {
				Intent intent = new Intent(context, CommentGoodActivity.class);
				intent.putExtra("goodsId", comments.get(position).getGoodsId());// 商品Id
				intent.putExtra("gsPic", comments.get(position).getGsPic());// 订单商品图片
				intent.putExtra("gsName", comments.get(position).getGsName());// 订单商品名称
				intent.putExtra("orderId", orderId);// 订单id
				// For a first comment, itemId carries the item id, while the append path below
				// sends the SKU id under the same key.
				intent.putExtra("itemId", comments.get(position).getItemId());
				intent.putExtra("goodsToEvalId", comments.get(position).getGoodsToEvalId());
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, AddCommentGoodActivity.class);
				intent.putExtra("goodsId", comments.get(position).getGoodsId());// 商品Id
				intent.putExtra("gsPic", comments.get(position).getGsPic());// 订单商品图片
				intent.putExtra("gsName", comments.get(position).getGsName());// 订单商品名称
				intent.putExtra("orderId", orderId);// 订单id
				intent.putExtra("itemId", comments.get(position).getSkuId());
				intent.putExtra("goodsToEvalId", comments.get(position).getGoodsToEvalId());
				context.startActivity(intent);
			}
		} else {
			ToastUtil.showLong(context, msg);
		}
	}
}
