/*
 * Lists shipping records, showing each one's shipping number in a recycled row. A row tap goes to
 * OrderQueryClickListener with this adapter and the row position, and query results come back to
 * onResult. A successful result with tag 0 opens MyOrderDetailsActivity for the record at
 * selectedPosition. A failure shows the message in a toast.
 */
package com.brarirex.cart.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.AddOrderShippingListBean;
import com.brarirex.orders.activity.MyOrderDetailsActivity;
import com.brarirex.util.ResultCallback;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.utils.MSharedPreferences;

import java.util.List;

public class ShippingListAdapter extends BaseAdapter implements
        ResultCallback {
    Activity activity;
    private List<AddOrderShippingListBean> shippingList;
    MSharedPreferences prefs;
    int selectedPosition;
    private final static String TAG = "b";

    /**
     * Rows are read straight from shippingList in getView, not through getItem or getItemId.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * This constructor leaves prefs and the list null; getCount then returns 0 until
     * setShippingList supplies data.
     */
    public ShippingListAdapter(Activity activity) {
        this.activity = activity;
    }

    public ShippingListAdapter(Activity activity,List<AddOrderShippingListBean> list) {
        prefs = new MSharedPreferences(activity, "userInit",
                Context.MODE_PRIVATE);
        this.activity = activity;
        this.shippingList = list;
    }

    @Override
    public int getCount() {
        return shippingList == null ? 0 : shippingList.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShippingViewHolder shippingViewHolder;
        if (convertView == null) {
            Log.i(TAG, "加载新的布局" + position);
            convertView = View.inflate(activity, R.layout.item_shoppinglist, null);
            shippingViewHolder = new ShippingViewHolder();
            shippingViewHolder.orderNoTv = (TextView) convertView.findViewById(R.id.tv_orderno);
            shippingViewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            convertView.setTag(shippingViewHolder);
        } else {
            shippingViewHolder = (ShippingViewHolder) convertView.getTag();
        }
        // 数据展示

        shippingViewHolder.orderNoTv.setText(shippingList.get(position).getShippingNo());

        // A new listener is made on each bind so it carries the row's current position, not the
        // position the recycled view had before.
        shippingViewHolder.contentLayout.setOnClickListener(new OrderQueryClickListener(this, position));
        return convertView;
    }

    static class ShippingViewHolder {
		RelativeLayout contentLayout;
		TextView orderNoTv;
    }
    
    /**
     * Replaces the list and redraws; a null list shows no rows.
     */
    public void setShippingList(List<AddOrderShippingListBean> data) {
		this.shippingList = data;
		notifyDataSetChanged();
	}

    @Override
    public void onResult(boolean success, String message, int tag) {
        if (success) {
            if (tag == 0) {
                Intent intent = new Intent(activity, MyOrderDetailsActivity.class);
                // selectedPosition is an int field that starts at 0. The record at that index
                // supplies the OrderId extra, and sellURL is sent empty.
                intent.putExtra("OrderId", shippingList.get(selectedPosition).getShippingId());
                intent.putExtra("sellURL", "");
                activity.startActivity(intent);
            }

        } else {
            ToastUtil.showLong(activity, message);
        }
    }
}
