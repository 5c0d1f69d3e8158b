/*
 * Adapter that shows each order mostly through its first line item: picture, name and SKU text. It
 * adds the order date, total, order number and a card-type badge chosen from the payment name.
 * Images load through the shared ImageLoader with options built once in the constructor. A row
 * click opens the order details and the to-card button opens the draw-money screen. Both listeners
 * capture the row position and read the adapter's list.
 */
package com.brarirex.member.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.util.CommonUtils;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    Context context;
    List<OrderStatusGroupBean.FOrderList> orders;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    String label;

    public OrderListAdapter(Context context, List<OrderStatusGroupBean.FOrderList> orders, String label) {
        this.context = context;
        this.orders = orders;
        this.label = label;
        // The placeholder shows both while loading and on failure. Memory and disk caching are on,
        // and RGB_565 uses two bytes per pixel instead of ARGB_8888's four.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_draw_money, null);
            viewHolder.pictureView = (ImageView) convertView.findViewById(R.id.single_image);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.orderNoView = (TextView) convertView.findViewById(R.id.tv_order);
            viewHolder.cardTypeView = (ImageView) convertView.findViewById(R.id.iv_card_type);
            viewHolder.propertyView = (TextView) convertView.findViewById(R.id.tv_property);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.toCardView = (TextView) convertView.findViewById(R.id.tv_to_card);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderStatusGroupBean.FOrderList json = orders.get(position);

        // Each order needs at least one line item, since index 0 supplies SKU, picture and name;
        // an empty item list throws.
        viewHolder.propertyView.setText(json.getBOrderList().get(0).getSkuDesc());
        viewHolder.timeView.setText("订单日期：" + json.getCreateDate());
        viewHolder.moneyView.setText("金额 ：¥" + CommonUtils.formatTwoDecimals("" + json.getAmountArTotal()));
        viewHolder.orderNoView.setText("订单号：" + json.getOrderNo());
        viewHolder.titleView.setText("");
        // 专 in the pay name picks one badge, otherwise 通 picks the other. A name with neither
        // leaves the background as it was, and a null pay name throws.
        if (json.getPayName().contains("专")) {
            viewHolder.cardTypeView.setBackgroundResource(R.drawable.store_support_services6);
        } else if (json.getPayName().contains("通")) {
            viewHolder.cardTypeView.setBackgroundResource(R.drawable.store_support_services7);
        }
        // The first item's picture URL goes through toThumbnailUrl240, and the view shows the
        // placeholder until the image arrives.
        imageLoader.displayImage(CommonUtils.toThumbnailUrl240(json.getBOrderList().get(0).getGsPic()), viewHolder.pictureView, displayOptions);
        viewHolder.titleView.setText(json.getBOrderList().get(0).getGsName());
        convertView.setOnClickListener(new OrderItemClickListener(this, position));
        // The button gets its own listener, so its clicks are handled by it rather than by the row
        // listener set above.
        viewHolder.toCardView.setOnClickListener(new DrawMoneyClickListener(this, position));
        return convertView;
    }

    /**
     * Kept in the row's tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private ImageView pictureView;
        private ImageView cardTypeView;
        private TextView orderNoView;
        private TextView titleView;
        private TextView propertyView;
        private TextView timeView;
        private TextView moneyView;
        private TextView toCardView;
    }

    public List<OrderStatusGroupBean.FOrderList> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderStatusGroupBean.FOrderList> orders) {
        // Existing listeners read adapter.orders at click time, so after this call they index the
        // new list.
        this.orders = orders;
        notifyDataSetChanged();
    }
}
