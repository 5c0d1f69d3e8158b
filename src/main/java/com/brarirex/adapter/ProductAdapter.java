/*
 * Lists product names in layout_inquiry_product rows, caching each row's name view in a holder
 * kept in the view's tag. setProducts swaps the whole list and refreshes. getProducts returns the
 * very list the adapter reads, so changes to it show after the next refresh.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ProductionInfo;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

	private Context context;
	private List<ProductionInfo> products;

	public ProductAdapter(Context context, List<ProductionInfo> products) {
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		// The product list must be non-null. An empty list gives no rows.
		return products.size();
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
		ProductViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_inquiry_product, null);
			holder = new ProductViewHolder();
			holder.productNameView = (TextView)convertView.findViewById(R.id.product_name);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder)convertView.getTag();
		}
		
		// Set on every bind so that a recycled row shows this position's product.
		holder.productNameView.setText(products.get(position).getProdNme());
		
		return convertView;
	}
	
	class ProductViewHolder {
		TextView productNameView;
	}

	public List<ProductionInfo> getProducts() {
		return products;
	}

	public void setProducts(List<ProductionInfo> products) {
		this.products = products;
		notifyDataSetChanged();
	}

}
