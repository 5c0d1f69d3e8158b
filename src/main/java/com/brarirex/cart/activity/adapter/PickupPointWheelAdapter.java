/*
 * Feeds a wheel picker with self-pickup points, one row per list entry, reusing row views through
 * a holder kept in the view tag.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SelfPickupBeanRetDatas;
import com.yy.andui.kankan.wheel.widget.adapters.AbstractWheelAdapter;

import java.util.List;

public class PickupPointWheelAdapter extends AbstractWheelAdapter {
    private Context context;
    private List<SelfPickupBeanRetDatas.SelfPickupBean> pickupList;

    public PickupPointWheelAdapter(Context context,List<SelfPickupBeanRetDatas.SelfPickupBean> pickupList){
        this.context = context;
        this.pickupList =pickupList;
    }
    @Override
    public int getItemsCount() {
        // A null list counts as empty, so the wheel shows no rows.
        return pickupList == null ? 0 : pickupList.size();
    }

    @Override
    public View getItem(int position, View convertView, ViewGroup parent) {
        PickupViewHolder holder = null;
        View view;
        // Fresh rows inflate the layout and cache both text views in a holder; recycled rows reuse
        // that holder, and both texts are rewritten below.
        if (convertView == null) {
            holder = new PickupViewHolder();
            view = View.inflate(context, R.layout.item_pointself,null);
            holder.pickupNameView = (TextView) view.findViewById(R.id.tv_self_point);
            holder.addressView = (TextView) view.findViewById(R.id.tv_address);
            view.setTag(holder);
        } else {
            holder = (PickupViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.pickupNameView.setText(pickupList.get(position).getPickupName());
        // Province, city, district, street address and phone are joined with no separator, so
        // parts "X", "Y", "Z", "W", "1" show as "XYZW1"; a null part shows as "null".
        holder.addressView.setText(pickupList.get(position).getProvinceName()+pickupList.get(position).getCityName() + pickupList.get(position).getDistrictName()+pickupList.get(position).getPickupAddress()+pickupList.get(position).getPickupTel()) ;
        return view;
    }

    private class PickupViewHolder{
         TextView pickupNameView;
         TextView addressView;
    }
}
