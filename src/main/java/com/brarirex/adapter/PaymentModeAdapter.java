/*
 * Shows one row per shop, with the futures and stock payment options laid out in two FlowLayouts,
 * and records each shop's choice in a matching PaymentModeBean. Option views are rebuilt on every
 * bind. A fresh two-slot array per row is shared by that row's FuturesClickListener and
 * StockClickListener instances, so each can clear the previous highlight in its group. Listeners
 * write choices into the beans, which callers read back through getPaymentModes.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.PaymentModeBean;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.view.widget.FlowLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 付款方式类别adapter
 */
public class PaymentModeAdapter extends BaseAdapter implements Serializable {

    /**
     * Indexed together with paymentModes: row i uses shops.get(i) and paymentModes.get(i), so
     * paymentModes needs at least as many entries as shops.
     */
    private List<PurchaseShopBean.ShopListBean> shops;
    private Context context;
    private List<PaymentModeBean> paymentModes;

    /**
     * Does not redraw; call notifyDataSetChanged after replacing the list.
     */
    public void setShops(List<PurchaseShopBean.ShopListBean> shops) {
        this.shops = shops;
    }

    public PaymentModeAdapter(Context context, List<PurchaseShopBean.ShopListBean> shops, List<PaymentModeBean> paymentModes) {
        this.shops = shops;
        this.context = context;
        this.paymentModes = paymentModes;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PaymentViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_mode, null);
            holder = new PaymentViewHolder();
            holder.futureLayout = (LinearLayout) convertView.findViewById(R.id.ll_future_goods);
            holder.spotLayout = (LinearLayout) convertView.findViewById(R.id.ll_spot_goods);
            holder.futureFlow = (FlowLayout) convertView.findViewById(R.id.fl_future_goods);
            holder.spotFlow = (FlowLayout) convertView.findViewById(R.id.fl_spot_goods);
            holder.shopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            convertView.setTag(holder);
        } else {
            holder = (PaymentViewHolder) convertView.getTag();
            // Option views are added anew on each bind, so a recycled row's old options are
            // removed first or they would pile up.
            holder.futureFlow.removeAllViews();
            holder.spotFlow.removeAllViews();
        }

        // [0]: selected futures view, [1]: selected stock view
        final View[] views = new View[2];
        // A new array per bind keeps one row's selection apart from every other row's, including
        // after a row is recycled.
        views[0] = null;
        views[1] = null;

        final PaymentModeBean paymentMode = paymentModes.get(position);

        final PurchaseShopBean.ShopListBean shop = shops.get(position);

        holder.shopName.setText(shop.getShopName());
        // A bean receives its shop id only when its row is bound.
        paymentMode.setPkShop(shop.getShopId());
        PurchaseShopBean.ShopListBean.PaymentWayVOsBean paymentType = shop.getPaymentWayVOs();

        if (paymentType.getFutures() != null) {
            holder.futureLayout.setVisibility(View.VISIBLE);
            final List<PurchaseShopBean.ShopListBean.PaymentWayVOsBean.FuturesBean> futures = paymentType.getFutures();
            for (int i = 0; i < futures.size(); i++) {
                final int finalI = i;
                View view = LayoutInflater.from(context).inflate(R.layout.item_payment_text, null);
                TextView future = (TextView) view.findViewById(R.id.tv_item);
                future.setText(futures.get(i).getPaymentway_name());
                holder.futureFlow.addView(view);

                // Highlights the option matching the stored payment way 1, so a choice survives
                // scrolling the row away and back.
                if (futures.get(i).getPk_paymentway().equals(paymentMode.getPaymentWay1())) {
                    future.setBackgroundResource(R.drawable.shape_payment_text_bg_select);
                    views[0] = future;
                }


                // Every futures option in the row shares the same views array and bean.
                future.setOnClickListener(new FuturesClickListener(this, views, paymentMode, futures, finalI));
            }
        } else {
            holder.futureLayout.setVisibility(View.GONE);
            // A shop with no futures options gets the fixed value "1" as payment way 1.
            paymentMode.setPaymentWay1("1");
        }

        if (paymentType.getStock() != null) {
            holder.spotLayout.setVisibility(View.VISIBLE);
            final List<PurchaseShopBean.ShopListBean.PaymentWayVOsBean.StockBean> stock = paymentType.getStock();
            for (int i = 0; i < stock.size(); i++) {
                final int finalI = i;
                View view = LayoutInflater.from(context).inflate(R.layout.item_payment_text, null);
                TextView spot = (TextView) view.findViewById(R.id.tv_item);
                spot.setText(stock.get(i).getPaymentway_name());
                holder.spotFlow.addView(view);

                // Same restore step for stock options, checked against payment way 0.
                if (stock.get(i).getPk_paymentway().equals(paymentMode.getPaymentWay0())) {
                    spot.setBackgroundResource(R.drawable.shape_payment_text_bg_select);
                    views[1] = spot;
                }

                spot.setOnClickListener(new StockClickListener(this, views, paymentMode, stock, finalI));
            }
        } else {
            holder.spotLayout.setVisibility(View.GONE);
            // A shop with no stock options gets "1" as payment way 0.
            paymentMode.setPaymentWay0("1");
        }

        return convertView;
    }

    /**
     * Returns the live list the click listeners write into, so it reflects every choice made so
     * far.
     */
    public List<PaymentModeBean> getPaymentModes() {
        return paymentModes;
    }

    public void setPaymentModes(List<PaymentModeBean> paymentModes) {
        this.paymentModes = paymentModes;
    }

    class PaymentViewHolder {
        LinearLayout futureLayout;
        LinearLayout spotLayout;
        FlowLayout futureFlow;
        FlowLayout spotFlow;
        TextView shopName;
    }
}
