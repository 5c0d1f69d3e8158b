/*
 * Supplies nine goods rows to a list. Each view's row layout is inflated once, and its image and
 * title views are cached in a ViewHolder stored as the view's tag.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

public class SaleGoodsListAdapter extends BaseAdapter {
	
	private Context context;
	
	public SaleGoodsListAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// The row count is fixed at 9 and does not depend on any data.
		return 9;
	}

	@Override
	public Object getItem(int position) {
		// Rows have no backing object, so getItem returns null and every row id is 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=View.inflate(context, R.layout.adapter_salegoodslist_item, null);			
			holder.imageView=(ImageView) convertView.findViewById(R.id.goods_image);			
			holder.titleView=(TextView) convertView.findViewById(R.id.title);		
			convertView.setTag(holder);
		}else{
			// A recycled view brings its holder back through the tag, so lookups happen only once
			// per inflated view. On either path the method sets no text or image.
			holder=(ViewHolder) convertView.getTag();
		}
		return convertView;
	}
	
	
	class ViewHolder{
		ImageView imageView;
		TextView titleView;
	}

}
