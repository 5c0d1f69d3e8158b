/*
 * Shows supplier names one per row in item_common_string_bottomline, caching the title view in a
 * ViewHolder tag. The list passed to the constructor is the only source of rows. No method here
 * replaces it or calls notifyDataSetChanged.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SupplierBean;

import java.util.List;

public class SupplierAdapter extends BaseAdapter {
    private List<SupplierBean> suppliers;
    private Context context;

    public SupplierAdapter(Context context, List<SupplierBean> suppliers) {
        this.context = context;
        this.suppliers = suppliers;
    }

    @Override
    public int getCount() {
        // A null list from the constructor makes this throw NullPointerException.
        return suppliers.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_common_string_bottomline, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.title);

            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        holder.name.setText(suppliers.get(position).getName());
        return view;
    }

    class ViewHolder {
        TextView name;

    }
}
