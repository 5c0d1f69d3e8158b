/*
 * Lists integrator companies with one checkbox each and keeps exactly one selected through the
 * beans' select flags. The constructor preselects the given position, and both the checkbox and
 * the row body select on tap through listeners that rewrite every flag and redraw.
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
import com.brarirex.bean.IntegrationBeanRetDatas;

import java.util.List;

public class IntegrationListAdapter extends BaseAdapter {

    List<IntegrationBeanRetDatas.IntegrationBean> beans;
    private Context context;

    /**
     * The list must not be null here, because the loop calls size. A position outside the list,
     * such as -1, leaves every bean unselected. The flags are written into the caller's beans.
     */
    public IntegrationListAdapter(Context context, List<IntegrationBeanRetDatas.IntegrationBean> beans, int position) {
        this.context = context;
        this.beans = beans;
        for (int i = 0; i < beans.size(); i++) {

            if (position == i) {
                beans.get(i).setSelect(true);
            } else {
                beans.get(i).setSelect(false);
            }
        }
    }

    @Override
    public int getCount() {

        // Null gives zero rows, but the constructor has already required a non-null list.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        IntegrationViewHolder holder = null;
        if (view == null) {
            holder = new IntegrationViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.item_pointself1, null);
            holder.corpNameText = (TextView) view.findViewById(R.id.tv_self_point);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
            holder.bodyLayout = (LinearLayout) view.findViewById(R.id.ll_body);
            view.setTag(holder);
        } else {

            holder = (IntegrationViewHolder) view.getTag();
        }


        //默认是否选中
        if (beans.get(i).isSelect()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.corpNameText.setText(beans.get(i).getIgtctmCorpName());


        final CheckBox checkBox = holder.checkBox;
        //选中checkbox的监听
        holder.checkBox.setOnClickListener(new IntegrationCheckClickListener(this, checkBox, i));

        holder.bodyLayout.setOnClickListener(new IntegrationRowClickListener(this, checkBox, i));
        return view;
    }

    class IntegrationViewHolder {
        TextView corpNameText;
        CheckBox checkBox;
        LinearLayout bodyLayout;
    }
}
