/*
 * Binds order line items into list rows in one of two modes, chosen by which constructor is used.
 * Buyer mode shows each item's return state or a return button, and wires three click listeners
 * per row. Seller mode shows a return status text and the order time. getView rebuilds every row's
 * visibility and text from the item at its position, reusing inflated views through a ViewHolder
 * tag. The return and status listeners store the clicked row in the shared position field and pass
 * this adapter with a flag to an auth check; onResult later reads that field and flag to pick the
 * screen to open, or toasts the message on failure.
 */
package com.brarirex.orders.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.orders.after.activity.ApplyRefundGoodActivity;
import com.brarirex.orders.after.activity.RefundGoodsDetailActivity;
import com.brarirex.orders.after.activity.SellerReturnGoodActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;
import com.yy.utils.MSharedPreferences;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 订单状态(子) 适配器
 * 
 */
public class OrderItemAdapter extends BaseAdapter implements ResultCallback {
	/**
	 * Shared by every adapter instance: stub, empty-URI and failure states all show default_img,
	 * images are cached in memory and on disc, and the rounded displayer uses a radius of 0.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img)
			.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
			.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();

	/** 买家展示页面时的订单数据 */
	List<MyOrderDetailsBean.MyOrderDetails> detailItems;
	private List<OrderStatusGroupBean.BOrderListMV> orders;
	/**
	 * getCount and getView read this to pick detailItems or sellerOrders; the seller constructor
	 * never sets it, so it stays false there.
	 */
	boolean buyerMode = false;
	List<OrderStatusGroupBean.BOrderListMV> sellerOrders;
	Activity activity;
	private String orderId;
	/**
	 * Empty versus non-empty decides several things: goodsId or gsId in the details click, "buy"
	 * or "sell" in the status click, and whether the return button can appear.
	 */
	String deliveryDate;
	String formId;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageListener = new FadeInImageListener();
	String orderType;// 单据状态
	OrderStatusGroupBean.FOrderList orderInfo;// 单据状态（根据afterSaleType判断是线下单据还是线上单据）
	/**
	 * Indexed directly by a return status from 0 to 11, so status 3 shows statusLabels[3]; index
	 * 12 is used only for seller rows with status -1.
	 */
	String[] statusLabels = {"等待卖家处理退货申请","卖家同意退货","等待卖家确认收货","退货退款中","卖家拒绝收货","小ME介入退货接收","确认收货，拒绝退款","小ME介入退款","确认收货，确认退款","退货退款完成","卖家拒绝退货","小ME介入退货申请","退货关闭"};
	protected MSharedPreferences sharedPreferences;
	

	/** 申请退货 */
	private static final int APPLY_REFUND = 1;
	/** 查看退货情况 */
	private static final int RETURN_REFUND = 2;
	/** 卖家查看退货详情*/
	private static final int RETURN_REFUND_DETAILS = 3;
	

	/** 订单详情用*/
	MyOrderDetailsBean.MyOrderDetailsRetDatas detailsData;
	/** 当前操作的条目位置*/
	int position;

	/**
	 * 构建买家页面订单状态适配器
	 * 
	 * @param activity
	 * @param details
	 *            买家订单信息
	 */
	public OrderItemAdapter(Activity activity,
			List<MyOrderDetailsBean.MyOrderDetails> details, boolean buyerMode,String orderId, String deliveryDate,MyOrderDetailsBean.MyOrderDetailsRetDatas detailsData,String formId) {
		// In buyer mode getView reads detailsData without a null check, so it must be non-null;
		// formId and orderId are only passed on to the auth check and the apply-refund screen.
		this.activity = activity;
		this.detailItems = details;
		this.buyerMode = buyerMode;
		this.orderId = orderId;
		this.deliveryDate = deliveryDate; 
		this.detailsData = detailsData;//订单详情用
		this.formId = formId;
		sharedPreferences = new MSharedPreferences(activity, "userInit",
				Context.MODE_PRIVATE);
	}

	/**
	 * 构建卖家页面订单状态适配器
	 * 
	 * @param activity
	 * @param orders
	 *            卖家订单信息
	 * @param orderType
	 */
	public OrderItemAdapter(Activity activity,
			List<OrderStatusGroupBean.BOrderListMV> orders,String orderType, OrderStatusGroupBean.FOrderList orderInfo) {
		// The seller constructor leaves detailItems, detailsData, deliveryDate and formId null,
		// and getView in seller mode requires a non-null orderInfo.
		this.sellerOrders = orders;
		this.activity = activity;
		this.orderType = orderType;
		this.orderInfo = orderInfo;
		sharedPreferences = new MSharedPreferences(activity, "userInit",
				Context.MODE_PRIVATE);
	}

	/**
	 * A null list counts as zero rows instead of throwing.
	 */
	@Override
	public int getCount() {
		if (buyerMode) {
			return detailItems != null ? detailItems.size() : 0;
		} else {
			return sellerOrders != null ? sellerOrders.size() : 0;
		}
	}

	/**
	 * Returns the position itself as an Integer, not the order item at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 如果没有存在的view，新建。
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity,
					R.layout.item_order_status_child, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.purchase_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.single_money);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
			holder.quantityView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.single_number);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.single_image);
			holder.returnButton = (Button) convertView.findViewById(R.id.bt_return);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_sell_status);
			holder.taxRateView = (TextView) convertView.findViewById(R.id.tv_rate);
			convertView.setTag(holder);
		} else {
			// 再次使用
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Recycled rows may carry a visible time from a previous bind; only the seller branch with
		// a non-empty orderType shows it again.
		holder.timeView.setVisibility(View.GONE);

		// 买家和卖家订单共同展示字段:商品名、价格、数量、图片等
		if (buyerMode) {
			// afterSaleType 1 marks an online order; statuses -1 and -99 fall to the branch for
			// items with no return applied.
			if(detailsData.getAfterSaleType() == 1){//线上订单
				if(detailItems.get(position).getReturnStatus() != -1 && detailItems.get(position).getReturnStatus() != -99){
					// Example: status 9 with canReturnNum 2 shows the button again, while status 9
					// with canReturnNum 0, or status 3, shows the matching label.
					if(detailItems.get(position).getReturnStatus() >=0 && detailItems.get(position).getReturnStatus() <=11){//退货退款
						//退货申请完成 并且可退货数大于0的，显示按钮再次申请退货
						if(detailItems.get(position).getReturnStatus() == 9 & detailItems.get(position).getCanReturnNum() > 0){
							holder.returnButton.setVisibility(View.VISIBLE);
							holder.statusView.setVisibility(View.GONE);
							holder.returnButton.setText("申请退货");
						}else{
							holder.statusView.setVisibility(View.VISIBLE);
							holder.returnButton.setVisibility(View.GONE);
							holder.statusView.setText(statusLabels[detailItems.get(position).getReturnStatus()]);
						}
					}else if(detailItems.get(position).getReturnStatus() == 90){
						if(detailItems.get(position).getCanReturnNum() > 0){
							holder.returnButton.setVisibility(View.VISIBLE);
							holder.statusView.setVisibility(View.GONE);
							holder.returnButton.setText("申请退货");
						}else{
							holder.statusView.setVisibility(View.VISIBLE);
							holder.returnButton.setVisibility(View.GONE);
							holder.statusView.setText("线上退款完成");
						}
					}else {
						holder.statusView.setVisibility(View.GONE);
						holder.returnButton.setVisibility(View.GONE);
					}
				}else{//未申请退货
					// The button appears only when there is no delivery date and at least one unit
					// can still be returned; its text is set either way, so a recycled row shows
					// the right label.
					if(TextUtils.isEmpty(deliveryDate) && detailItems.get(position).getCanReturnNum() > 0){//等待出库可退货数大于0才可退货
						holder.returnButton.setVisibility(View.VISIBLE);
						holder.statusView.setVisibility(View.GONE);
					}else{
						holder.returnButton.setVisibility(View.GONE);
						holder.statusView.setVisibility(View.GONE);
					}
					holder.returnButton.setText("申请退货");
				}
			}else{
				// Both views start hidden here, so the nested branches below only have to switch
				// the button on.
				holder.statusView.setVisibility(View.GONE);
				holder.returnButton.setVisibility(View.GONE);
				// When none of the exact matches hit, contains is called on the pay name, so it
				// must be non-null at that point.
				if ("在线支付".equals(detailsData.getPayName())
						|| "分阶段付款".equals(detailsData.getPayName())
						|| "账期支付".equals(detailsData.getPayName())
						|| (detailsData.getPayName().contains("365"))) {
					if ("3".equals(detailsData.getOrderState())) {//配送中
						// Only shows the button; when the condition fails the visibility stays as
						// reset above.
						if(TextUtils.isEmpty(deliveryDate) && detailItems.get(position).getCanReturnNum() > 0){
							holder.returnButton.setVisibility(View.VISIBLE);
							holder.statusView.setVisibility(View.GONE);
						}
					}else if ("4".equals(detailsData.getOrderState())) {//交易成功
						if(TextUtils.isEmpty(deliveryDate) && detailItems.get(position).getCanReturnNum() > 0){
							holder.returnButton.setVisibility(View.VISIBLE);
							holder.statusView.setVisibility(View.GONE);
						}
					}
				}else if ("货到付款".equals(detailsData.getPayName())) {
					if ("4".equals(detailsData.getOrderState())) {//交易成功
						if(TextUtils.isEmpty(deliveryDate) && detailItems.get(position).getCanReturnNum() > 0){
							holder.returnButton.setVisibility(View.VISIBLE);
							holder.statusView.setVisibility(View.GONE);
						}
					}
				}else {
					holder.statusView.setVisibility(View.GONE);
					holder.returnButton.setVisibility(View.GONE);
				}
			}
			
	        if(!TextUtils.isEmpty(deliveryDate)){
	        	holder.timeView.setVisibility(View.GONE);
	        	holder.timeView.setText("期望送达日期："+CommonUtils.nullToEmpty(detailsData.getExparriveDate()));
			}
            //已评价不能申请退货
			if(detailsData.isEvaluate()){
				holder.returnButton.setVisibility(View.GONE);
			}
			
			holder.descView.setText(detailItems.get(position).getSkuDesc());
			holder.nameView.setText(detailItems.get(position).getGsName());
			holder.taxRateView.setText("税率："+detailItems.get(position).getTaxRate());
			// The price is turned into a string first, because that is what formatTwoDecimals
			// takes.
			holder.priceView.setText(CommonUtils.formatTwoDecimals(detailItems.get(position).getSkuPrice()+""));
			holder.numberView.setText(detailItems.get(position).getNumber()+"件");
			imageLoader.displayImage(detailItems.get(position).getGsPic(),holder.imageView, displayOptions, imageListener);
			//商品详情
			convertView.setOnClickListener(new ItemClickListener(this,position));
			//申请退货
			Button button = holder.returnButton;
			holder.returnButton.setOnClickListener(new ReturnButtonListener(this,position));
			//退货详情
			holder.statusView.setOnClickListener(new QueryReturnListener(this,position));
			
		} else {
			//卖家订单独有的字段：订单时间holder.timeView
			if(orderInfo.getAfterSaleType() == 1){
				// Status -1 keeps the status text hidden.
				if(sellerOrders.get(position).getReturnStatus() == -1){
					holder.statusView.setVisibility(View.GONE);
					holder.statusView.setText(statusLabels[12]);
				}else if(sellerOrders.get(position).getReturnStatus() >=0 && sellerOrders.get(position).getReturnStatus() <=11){
					holder.statusView.setText(statusLabels[sellerOrders.get(position).getReturnStatus()]);
					holder.statusView.setVisibility(View.VISIBLE);
				}else if(sellerOrders.get(position).getReturnStatus() == 90){
					holder.statusView.setText("线上退款完成");
					holder.statusView.setVisibility(View.VISIBLE);
				}else {
					holder.statusView.setVisibility(View.GONE);
				}
				
			}else if(orderInfo.getAfterSaleType() == 0){
				holder.statusView.setVisibility(View.VISIBLE);
				// An empty orderType hides the status entirely, whatever the refund code is.
				if (!TextUtils.isEmpty(orderType)) {
					switch (orderInfo.getRefundStatus()) {
					case -2:
						holder.statusView.setText("退款失败");
						break;
					case -1://未申请退货
						holder.statusView.setText("");
						break;
					case 0://申请退货
						holder.statusView.setText("等待卖家处理");
						break;
					case 1://同意退货
						if("分阶段付款".equals(orderInfo.getPayName())){
							holder.statusView.setText("平台处理中");
						}else{
							holder.statusView.setText("退款中");
						}
						break;
					case 2:
						holder.statusView.setText("退款完成");
						break;
					case 90:
						holder.statusView.setText("线上退款完成");
						break;
					default:
						break;
					}
				}else {
					holder.statusView.setVisibility(View.GONE);
				}
			}else{
				holder.statusView.setVisibility(View.GONE);
			}
			
			// Seller rows show the bare count, without the unit suffix used in buyer mode.
			holder.numberView.setText(sellerOrders.get(position).getNumber()+"");
			holder.descView.setText(sellerOrders.get(position).getSkuDesc());
			holder.nameView.setText(sellerOrders.get(position).getGsName());
			holder.priceView.setText(CommonUtils.formatTwoDecimals(sellerOrders.get(position).getSkuPrice()+""));
			// Without an orderType the time stays hidden from the reset at the top of getView.
			if (!TextUtils.isEmpty(orderType)) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText("订单时间："+orderInfo.getCreateDate());
			}
			// Tax rate is a buyer-only field.
			holder.taxRateView.setVisibility(View.GONE);
		
			imageLoader.displayImage(sellerOrders.get(position).getGsPic(), holder.imageView, displayOptions, imageListener);
		}

		return convertView;
	}
	
	/**
	 * Holds a row's child views; getView stores one per inflated row as the view's tag.
	 */
	class ViewHolder {
		private ListView listView;
		private TextView nameView;
		/**
		 * priceView显示skuPrice
		 */
		private TextView priceView;
		private TextView descView;
		private TextView numberView;//数量
		private TextView quantityView;
		private TextView timeView;
		private TextView statusView;
		private ImageView imageView;
		private Button detailButton;
		private Button returnButton;
		private Button cancelButton;
		private Button contactButton;
		private TextView taxRateView;//税率

	}
	
	/**
	 * Same as the two-argument form with no extras.
	 */
	public void launchActivity(Class<?> activity) {
		launchActivity(activity, null);
	}

	/**
	 * The bundle is nested under the single "bundleIntent" extra instead of being merged, so the
	 * target screen must read it by that key.
	 */
	public void launchActivity(Class<?> activity, Bundle bundle) {
		Intent intent = new Intent(this.activity, activity);
		if (bundle != null) {
			intent.putExtra("bundleIntent", bundle);
		}
		this.activity.startActivity(intent);
	}

	
	/**
	 * Called back with the flag the listener passed: 1 opens the return application, 2 the buyer's
	 * return detail, 3 the seller's return detail. The row comes from the position field the
	 * listener set just before its request, so the most recent click decides which item is used.
	 */
	@Override
	public void onResult(boolean isSuccess, String msg, int flag) {
		if (isSuccess) {
			switch (flag) {
			case APPLY_REFUND:
				//申请退货
				Intent intent = new Intent(activity, ApplyRefundGoodActivity.class);
				// The apply screen gets the item, its position, the whole order details and the
				// order id.
				intent.putExtra("MyOrderDetails", detailItems.get(position));
				intent.putExtra("position", position);
				intent.putExtra("MyOrderDetailsRetDatas", detailsData);
				intent.putExtra("orderId", orderId);
				activity.startActivity(intent);
				break;
			case RETURN_REFUND:
				//查看申请中
				Intent returnDetailIntent = new Intent(activity, RefundGoodsDetailActivity.class);
				returnDetailIntent.putExtra("returnId",detailItems.get(position).getReturnId());
				activity.startActivity(returnDetailIntent);
				break;
			case RETURN_REFUND_DETAILS:
				Intent sellerReturnIntent = new Intent(activity, SellerReturnGoodActivity.class);
				sellerReturnIntent.putExtra("returnId",detailItems.get(position).getReturnId());
				activity.startActivity(sellerReturnIntent);
				break;
			default:
				break;
			}
		} else {
			// Any failure just shows the message as a long toast; nothing is opened.
			ToastUtil.showLong(activity, msg);
		}

	}
	
	/**
	 * Fades an image in only the first time its URL finishes loading; loadedUrls is static, so it
	 * is shared across all adapters, and nothing here removes entries.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {
		static final List<String> loadedUrls = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
			// A null bitmap skips both the animation and the bookkeeping, so a later successful
			// load of that URL still fades in.
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				if (!loadedUrls.contains(url)) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(url);
				}
			}
		}
	}

}
