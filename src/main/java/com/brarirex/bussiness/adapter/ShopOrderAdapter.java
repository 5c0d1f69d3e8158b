/*
 * Lists shop orders by shipping number and, after a user authorization check, opens the tapped
 * order's detail screen. Each bind gives the row's content layout a ShopOrderClickListener. That
 * listener stores the row in clickedPosition and starts the check with this adapter as the
 * ResultCallback and request code 0. onResult then reads clickedPosition, so the tapped row must
 * still be in orders when the result arrives.
 */
package com.brarirex.bussiness.adapter;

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
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.orders.activity.MyOrderDetailsActivity;
import com.brarirex.util.ResultCallback;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.utils.MSharedPreferences;

import java.util.List;

public class ShopOrderAdapter extends BaseAdapter implements ResultCallback{

    /**
     * May be null, as after the single-argument constructor until setOrders is called; getCount
     * then reports 0 rows.
     */
    private List<ShopOrderListbean> orders;
    private static final String TAG = "ba";
    Activity activity;
    /**
     * Opened on the userInit preferences file; ShopOrderClickListener reads the userId from it.
     */
    MSharedPreferences preferences  ;
    /**
     * ShopOrderClickListener writes this before each check. If a second row is tapped before the
     * first result arrives, both results open the second row.
     */
    int clickedPosition;
    /**
     * Chooses the sellURL extra: 0 sends an empty string, 1 sends 123, and any other value sends
     * none.
     */
    public int orderType = 0;
    /**
     * This constructor takes the activity from the given context and creates the preferences.
     */
    public ShopOrderAdapter(Context context) {
        // The cast throws ClassCastException when the context is not an Activity.
        this.activity = (Activity) context;
        preferences  = new MSharedPreferences(this.activity, "userInit", Activity.MODE_PRIVATE);
    }

    public ShopOrderAdapter(Activity activity,List<ShopOrderListbean> orders) {
        preferences  = new MSharedPreferences(activity, "userInit", Activity.MODE_PRIVATE);
        this.activity = activity;
        this.orders = orders;
    }

    public ShopOrderAdapter(Activity activity,List<ShopOrderListbean> orders,int orderType) {
        preferences  = new MSharedPreferences(activity, "userInit", Activity.MODE_PRIVATE);
        this.activity = activity;
        this.orders = orders;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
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
        ViewHolder myholder;
        if (convertView == null) {
            Log.i(TAG, "加载新的布局" + position);
            convertView = View.inflate(activity, R.layout.item_shoppinglist, null);
            myholder = new ViewHolder();
            myholder.orderNo = (TextView) convertView.findViewById(R.id.tv_orderno);
            myholder.content = (RelativeLayout)convertView.findViewById(R.id.rl_content);

            convertView.setTag(myholder);
        } else {
            myholder = (ViewHolder) convertView.getTag();
        }
        myholder.orderNo.setText(orders.get(position).getShippingNo());
        // A new listener is attached on every bind, so a recycled row carries its current
        // position.
        myholder.content.setOnClickListener(new ShopOrderClickListener(this,position));
        return convertView;
    }

    public void setOrders(List<ShopOrderListbean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView orderNo;
        RelativeLayout content;
    }

    @Override
    public void onResult(boolean success, String auth, int requestCode) {
        if (success) {
            switch (requestCode) {
                case 0:
                    Intent intent = new Intent(activity, MyOrderDetailsActivity.class);
                    intent.putExtra("OrderId", orders.get(clickedPosition).getShippingId());
                    if(orderType == 0) {
                        intent.putExtra("sellURL", "");
                    } else if(orderType == 1) {
                        intent.putExtra("sellURL", "123");
                    }
                    activity.startActivity(intent);

                    break;
            }
        } else {
            ToastUtil.showLong(activity, auth);
        }
    }
}
