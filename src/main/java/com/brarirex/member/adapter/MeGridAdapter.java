/*
 * Backs the personal-centre grid of trade shortcuts, in buyer mode (0) or seller mode (1).
 * Parallel arrays give each position its icon, title and target activity; mode picks which set is
 * drawn and which class array targetActs points at. getView sizes each cell by position and
 * attaches a MeItemClickListener. That listener either opens targetActs[position] directly or runs
 * UserAuthRequester with this adapter as callback, after which onResult opens the activity for the
 * returned request code. setMode swaps the mode and rebinds.
 */
package com.brarirex.member.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.SellEvaluationActivity;
import com.brarirex.bussiness.activity.SearchingSourceActivity;
import com.brarirex.bussiness.activity.SeekPriceListBuyActivity;
import com.brarirex.bussiness.activity.SeekPriceListSellActivity;
import com.brarirex.bussiness.activity.SeekSourceListActivity;
import com.brarirex.bussiness.activity.SeekSourceListBuyActivity;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ScreenUtil;
import com.brarirex.member.activity.DrawMoneyActrivity;
import com.brarirex.member.address.activity.RecieverAddressActivity;
import com.brarirex.member.mystore.activity.MyStoreActivity;
import com.brarirex.nearby.bussiness.activity.BussinessListOfNearActivity;
import com.brarirex.orders.activity.MyOrderAllActivity;
import com.brarirex.orders.activity.MyOrderSellAllActivity;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.utils.MSharedPreferences;

/**
 * 个人中心--交易分类
 */
@SuppressLint("ViewHolder")
public class MeGridAdapter extends BaseAdapter implements ResultCallback {

    /**
     * A single holder field is reassigned on every getView call, so it reflects only the most
     * recent bind, not any fixed position.
     */
    ViewHolder viewHolder = null;

    // 采购商、供应商icon标识位
    private int[] icIds = {
            R.drawable.me_bottom_all_order,
            R.drawable.me_bottom_buy_addr,
            R.drawable.me_bottom_search_prices, R.drawable.me_bottom_search_pic,
            R.drawable.me_bottom_my_store };

    /**
     * Parallel by position to sellerTitles and sellerActs; icIds and titles hold the five
     * buyer-mode entries.
     */
    private int[] sellerIcIds = { R.drawable.me_bottom_all_order_sell,
            R.drawable.local_bussiness, R.drawable.me_bottom_search_prices,
            R.drawable.me_bottom_search_pic, R.drawable.me_bottom_evaluate,
            R.drawable.draw_money, };

    // 采购商、供应商标题标识位
    private String[] titles = { "采购订单", "收货地址", "询价管理", "寻源管理", "我的收藏" };

    // 最终发向哪个activity的标识位
    Class<?>[] targetActs = { MyOrderAllActivity.class,
            RecieverAddressActivity.class, SeekPriceListBuyActivity.class,
            SearchingSourceActivity.class, MyStoreActivity.class,
            DrawMoneyActrivity.class };
    private String[] sellerTitles = { "销售订单", "本地商机", "待响应询价", "待响应寻源",
            "用户评价", "提款管理" };

    // 采购商模式下跳转的activity
    private Class<?>[] buyerActs = { MyOrderAllActivity.class,
            RecieverAddressActivity.class, SeekPriceListBuyActivity.class,
            SeekSourceListBuyActivity.class, MyStoreActivity.class,
            DrawMoneyActrivity.class

    };

    // 供应商模式下跳转的activity
    private Class<?>[] sellerActs = { MyOrderSellAllActivity.class,
            BussinessListOfNearActivity.class, SeekPriceListSellActivity.class,
            SeekSourceListActivity.class, SellEvaluationActivity.class,
            DrawMoneyActrivity.class };
    /**
     * Package-private fields that MeItemClickListener reads directly. Mode 0 draws the buyer icons
     * and titles, and any other value draws the seller set.
     */
    int mode = 0; // 默认为采购商模式
    MSharedPreferences sp;
    Context context;
    boolean isLogin;
    private int lay_item_height;
    private int edge_margin;
    private int mid_margin;
    private int ver_margin;

    /**
     * targetActs is chosen from the mode here and again in setMode; a mode other than 0 or 1 keeps
     * the current array.
     */
    public MeGridAdapter(Context _context, boolean _isLogin, int _mode) {
        super();

        sp = new MSharedPreferences(_context, "userInit", Context.MODE_PRIVATE);

        this.context = _context;
        this.isLogin = _isLogin;
        this.mode = _mode;

        ScreenUtil.getScreenWidth(_context);

        // Cell height and margins are converted from dp once here and reused for every cell in
        // getView.
        lay_item_height = DensityUtils2.dip2px(_context, 107.0F);
        edge_margin = DensityUtils2.dip2px(_context, 13.0F);
        ver_margin = DensityUtils2.dip2px(_context, 10.0F);
        mid_margin = DensityUtils2.dip2px(_context, 7.0F);

        switch (_mode) {
        case 0:
            targetActs = buyerActs;
            break;
        case 1:
            targetActs = sellerActs;
            break;
        }
    }

    /**
     * Buyer mode shows five cells. Seller mode shows sellerTitles.length - 1, that is 6 - 1 = 5,
     * so the last seller entry is not drawn.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (mode == 0) {
            count = titles.length;
        } else {
            count = sellerTitles.length - 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_me_grid_adapter,
                    null);

            viewHolder.iv = (ImageView) convertView
                    .findViewById(R.id.iv_me_icon);
            viewHolder.tv = (TextView) convertView
                    .findViewById(R.id.tv_me_text);
            viewHolder.rl = (LinearLayout) convertView
                    .findViewById(R.id.ll_me_bt);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The view gets its position as its id only when the parent currently holds exactly
        // position children.
        if (parent.getChildCount() == position) {
            convertView.setId(position);
        }

        LinearLayout.LayoutParams lparam_item;

        // 按模式加载图标和标题
        if (mode == 0) {
            viewHolder.iv.setBackgroundResource(icIds[position]);
            viewHolder.tv.setText(titles[position]);
        } else {
            viewHolder.iv.setBackgroundResource(sellerIcIds[position]);
            viewHolder.tv.setText(sellerTitles[position]);
        }
        // Margins repeat every three positions: 0, 3 and 6 take edge_margin on the left; 1 and 4
        // take mid_margin on both sides; 2 and 5 take edge_margin on the right. Only positions 0
        // to 2 get the top ver_margin.
        if (position == 0) {
            lparam_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lay_item_height);
            lparam_item.setMargins(edge_margin, ver_margin, 0, 0);
            viewHolder.rl.setLayoutParams(lparam_item);
        } else if (position == 1) {
            lparam_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lay_item_height);
            lparam_item.setMargins(mid_margin, ver_margin, mid_margin, 0);
            viewHolder.rl.setLayoutParams(lparam_item);

        } else if (position == 2) {
            lparam_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lay_item_height);
            lparam_item.setMargins(0, ver_margin, edge_margin, 0);
            viewHolder.rl.setLayoutParams(lparam_item);
        } else if (position == 3) {
            lparam_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lay_item_height);
            lparam_item.setMargins(edge_margin, 0, 0, 0);
            viewHolder.rl.setLayoutParams(lparam_item);
        } else if (position == 4) {
            lparam_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lay_item_height);
            lparam_item.setMargins(mid_margin, 0, mid_margin, 0);
            viewHolder.rl.setLayoutParams(lparam_item);
        } else if (position == 5) {
            lparam_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lay_item_height);
            lparam_item.setMargins(0, 0, edge_margin, 0);
            viewHolder.rl.setLayoutParams(lparam_item);

        } else if (position == 6) {
            lparam_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lay_item_height);
            lparam_item.setMargins(edge_margin, 0, 0, 0);
            viewHolder.rl.setLayoutParams(lparam_item);
        }

        // A new listener is built on every bind. It captures the current position but reads mode
        // and targetActs only when tapped, so setMode changes the targets without recreating
        // views.
        viewHolder.rl
                .setOnClickListener(new MeItemClickListener(MeGridAdapter.this,
                        position));
        return convertView;
    }

    private class ViewHolder {
        ImageView iv;
        TextView tv;
        LinearLayout rl;
    }

    /**
     * Starts target from the given context with no extras.
     */
    public void startTarget(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        context.startActivity(intent);
    }

    /**
     * notifyDataSetChanged rebinds every cell, redrawing icons and titles for the new mode and
     * attaching fresh click listeners.
     */
    public void setMode(boolean isLogin, int _mode) {
        this.isLogin = isLogin;
        this.mode = _mode;
        // 更新点击绑定事件
        switch (this.mode) {
        case 0:
            targetActs = buyerActs;
            break;
        case 1:
            targetActs = sellerActs;
            break;
        }

        notifyDataSetChanged();
    }

    /**
     * requestCode is the grid position passed to UserAuthRequester, so it indexes targetActs
     * directly; for example, seller position 3 opens sellerActs[3], SeekSourceListActivity.
     * Position 0 also passes a "me365" bundle with currentItem 0, while cases 1 to 3 act like
     * default. On failure the message is shown as a long toast and nothing opens.
     */
    @Override
    public void onResult(boolean isSuccess, String msg, int requestCode) {
        Intent intent = null;

        if (isSuccess) {
            switch (requestCode) {
            case 0:
                intent = new Intent(context, targetActs[requestCode]);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("currentItem", 0);
                intent.putExtra("me365", bundle2);
                context.startActivity(intent);
                break;
            case 1:
                startTarget(context, targetActs[requestCode]);
                break;
            case 2:
                startTarget(context, targetActs[requestCode]);
                break;
            case 3:
                startTarget(context, targetActs[requestCode]);
                break;
            default:
                startTarget(context, targetActs[requestCode]);
                break;
            }
        } else {
            ToastUtil.showLong(context, msg);
        }
    }

}
