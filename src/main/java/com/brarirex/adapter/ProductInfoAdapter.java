/*
 * Shows two rows built from the same product-info layout. getView binds no data: it inflates a row
 * or reuses a recycled one, and keeps the row's RelativeLayout in a holder stored as the view's
 * tag.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.brarirex.R;

public class ProductInfoAdapter extends BaseAdapter {

    private Context context;

    public ProductInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at two whatever data the caller has.
        return 2;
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

        ProductViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ProductViewHolder();
            convertView = View.inflate(context, R.layout.item_product_info_adapter, null);
            // The holder is created and tagged only for new rows; reused rows take theirs from the
            // tag.
            viewHolder.productInfoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_product_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        return convertView;
    }

    private class ProductViewHolder {
        private RelativeLayout productInfoLayout;
    }
}
