/*
 * Shows sourcing supplier names in adapter_sourcing_bussinesser rows. getItem returns null for a
 * null list or for a position at or past its end. getView binds only a non-null bean with a
 * non-null name, so other rows keep the text of a recycled view. setSuppliers ignores null,
 * leaving the previous list shown.
 */
package com.brarirex.bussiness.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SourcingSuppliersBean;

import java.util.List;

public class SourcingSuppliersAdapter extends BaseAdapter {

    private List<SourcingSuppliersBean> suppliers;
    private LayoutInflater inflater;
    private Activity activity;
    public SourcingSuppliersAdapter(Activity activity) {
        // With a null activity the inflater stays null, and getView then throws
        // NullPointerException when it has to inflate a row.
        if (activity != null) {
            this.inflater = LayoutInflater.from(activity);
        }
    }

    @Override
    public int getCount() {
        return suppliers!=null?suppliers.size():0;
    }

    @Override
    public Object getItem(int position) {
        return suppliers!=null&&position<suppliers.size()?suppliers.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_sourcing_bussinesser, null);
            holder = new ViewHolder();
            holder.name = view.findViewById(R.id.tv_sourcing_businesser);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (getItem(position) != null) {
            SourcingSuppliersBean bean = (SourcingSuppliersBean) getItem(position);
            if(bean.getName()!=null){
                holder.name.setText(bean.getName());
            }
        }
        return view;
    }

    public void setSuppliers(List<SourcingSuppliersBean> suppliers) {
        // A non-null list is stored by reference, and the list view is told to rebind.
        if (suppliers != null) {
            this.suppliers = suppliers;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        TextView name;
    }
}
