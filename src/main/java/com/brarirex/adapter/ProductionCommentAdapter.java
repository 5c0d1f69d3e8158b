/*
 * List adapter that shows product comments as name, date, text and star rating from a list of
 * ProductionCommentBean. setComments swaps the list and redraws. getItem returns null and every id
 * is 0, so callers read rows through getComments. Rows reuse a view holder kept in the view's tag.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ProductionCommentBean;

import java.util.List;

public class ProductionCommentAdapter extends BaseAdapter {

	private Context context;
	private List<ProductionCommentBean> comments;
	private int layoutId;

	public ProductionCommentAdapter(Context context, int layoutId,
			List<ProductionCommentBean> comments) {
		this.context = context;
		this.layoutId = layoutId;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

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
		ProductionCommentViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_goods_comment, null);
			holder = new ProductionCommentViewHolder();
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.image_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			holder.replyView = (TextView) convertView.findViewById(R.id.reply);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rating);
			convertView.setTag(holder);
		} else {
			holder = (ProductionCommentViewHolder) convertView.getTag();
		}
		// Each field is read fresh from the list at this position, so a recycled row shows only
		// the current comment's values.
		holder.nameView.setText(comments.get(position).getUserName());
		holder.dateView.setText(comments.get(position).getEvalDate());
		holder.contentView.setText(comments.get(position).getEvalContent());
		holder.ratingBar.setRating(comments.get(position).getEvaScore());
		// The reply view is hidden on every bind, so no row shows a reply.
		holder.replyView.setVisibility(View.GONE);

		return convertView;
	}
	
	public List<ProductionCommentBean> getComments() {
		return comments;
	}

	/**
	 * Replaces the list reference rather than copying it; notifyDataSetChanged makes the list call
	 * getCount and getView again against the new data.
	 */
	public void setComments(List<ProductionCommentBean> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	class ProductionCommentViewHolder {
		private ImageView headImage;
		private TextView nameView;
		private TextView dateView;
		private TextView contentView;
		private TextView replyView;
		private RatingBar ratingBar;
	}
}
