/*
 * Lists supplier names either in full (mode 0) or as a short preview (mode 1). In the preview, the
 * fourth row is a check-more icon wired to SupplierListClickListener. Any other mode gives zero
 * rows.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SupplierBean;

import java.util.List;

public class SelectedSupplierAdapter extends BaseAdapter {

	Context context;
	List<SupplierBean> suppliers;
	private int mode = 0;
	
	public SelectedSupplierAdapter(Context context, List<SupplierBean> suppliers, int mode) {
		this.context = context;
		this.suppliers = suppliers;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		int count = 0;
		switch (mode) {
		case 0:
			count = suppliers.size();
			break;

		case 1:
			// With fewer than 3 suppliers, every one is shown, so 2 suppliers give 2 rows.
			// Otherwise the count is 4: positions 0 to 2 are suppliers and position 3 is the
			// check-more row. 5 suppliers therefore still give 4 rows.
			count = suppliers.size()<3 ? suppliers.size() : 4;
			break;

		default:
			break;
		}
		return count;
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
		// Every row is inflated anew instead of recycled, so a check-more view is never reused for
		// a supplier row.
		View view;
		if (mode == 1 && position == 3) {
			view = LayoutInflater.from(context).inflate(R.layout.layout_item_check_more, null);
			ImageView checkMoreView = (ImageView)view.findViewById(R.id.check_more);
			checkMoreView.setOnClickListener(new SupplierListClickListener(this));
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.layout_inquiry_product, null);
			TextView productNameView = (TextView)view.findViewById(R.id.product_name);
			ImageView imageView = (ImageView)view.findViewById(R.id.image);
			// Supplier rows reuse the product row layout with its image hidden.
			imageView.setVisibility(View.INVISIBLE);
			productNameView.setText(suppliers.get(position).getName());
		}
		
		return view;
	}
	
	class SupplierViewHolder {
		TextView titleView;
		ImageView iconView;
	}

	public List<SupplierBean> getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(List<SupplierBean> suppliers) {
		this.suppliers = suppliers;
		notifyDataSetChanged();
	}

}
