/*
 * Shows a list of pickup entries, each row with a name, a one-line address and a checkbox, and
 * keeps the selection as a flag on the entries themselves. The constructor sets that flag so that
 * at most one entry, the one at the given index, starts selected. getView reads the flag on every
 * bind to check or clear the row's checkbox. Rows are recycled through a ViewHolder kept in the
 * view tag, and each bind installs click listeners on the checkbox and the row body that receive
 * this adapter, the checkbox and the row position.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.IntegrationBeanDetailRetDatas;
import com.brarirex.util.CommonUtils;

import java.util.List;

/**
 * <p>Description: 自提点的适配器</p>
 */
public class IntegrationPickupAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list, not a copy, so the constructor writes its selection flags into
     * the caller's own entries.
     */
    List<IntegrationBeanDetailRetDatas.IntegrationBeanDetailBean> items;

    public IntegrationPickupAdapter(Context context,
                              List<IntegrationBeanDetailRetDatas.IntegrationBeanDetailBean> object,
                              int selectedEditTextPosition) {
        super();
        this.context = context;
        this.items = object;
        // Example: with three entries and index 1, entries 0 and 2 are cleared and entry 1 is set.
        // An index of -1, or one past the end, leaves no entry selected.
        for (int i = 0; i < object.size(); i++) {

            if (selectedEditTextPosition == i) {
                object.get(i).setSelect(true);
            } else {
                object.get(i).setSelect(false);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder stored as the view tag lets a recycled row skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pointself, null);
            holder.tvSelfPoint = (TextView) convertView.findViewById(R.id.tv_self_point);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.llBody = (LinearLayout) convertView.findViewById(R.id.ll_body);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is set on every bind, because a recycled row still holds the checkbox state of the
        // entry it showed before.
        if (items.get(position).isSelect())
            holder.cbSelect.setChecked(true);
        else
            holder.cbSelect.setChecked(false);
        holder.tvSelfPoint.setText(items.get(position).getIgtctmName());
        // Only the province goes through CommonUtils.nullToEmpty. The five parts are joined with
        // no separators.
        holder.tvAddress.setText(CommonUtils.nullToEmpty(items.get(position).getProvinceName())
                + items.get(position).getCityName() + items.get(position).getDistrictName()
                + items.get(position).getIgtctmAddress() + items.get(position).getIgtctmPhone());
        CheckBox cb = holder.cbSelect;
        // Both listeners are replaced on each bind so they carry this row's current position, not
        // the position of whatever row the view showed before.
        holder.cbSelect.setOnClickListener(new IntegrationSelectListener(this, cb, position));
        holder.llBody.setOnClickListener(new IntegrationSelectAltListener(this, cb, position));
        return convertView;
    }

    class ViewHolder {
        TextView tvSelfPoint;
        TextView tvAddress;
        CheckBox cbSelect;
        LinearLayout llBody;
    }


}
