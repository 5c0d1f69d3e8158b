/*
 * Lets the seller adjust the prices of an order passed in the intent extra
 * "MyOrderDetailsRetDatas". initView sums goods totals, derives the order-level discount from the
 * paid total, goods total and postage, fills the header views, and binds a PriceEditState adapter
 * over the order's item list. Each adapter row recomputes its item's subtotal and discounted unit
 * price. It then wires focus toggles, text watchers and save or confirm listeners that receive the
 * adapter, the row's views and its position. Because the adapter holds the same list object as
 * orderDetails, edits made through rows change the order data itself. initListener uses views
 * looked up in initView, so initView must run first.
 */
package com.brarirex.orders.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.ListViewForScrollView;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 修改价格
 * 
 */
public class ModifyOrderActivity extends BaseActivity{
	/**
	 * Title部分控件
	 */
	private TitleBar titleBar;
	/**
	 * Its click is handled by UpdatePriceClickListener, set in initListener.
	 */
	private Button ensureButton;
	/**
	 * The title bar's right-hand text; initTitle labels it and then hides it.
	 */
	private TextView editButton;

	/**
	 * Looked up in initView and given ClearPriceClickListener in initListener.
	 */
	ImageView modifyPostageIcon; // 修改总运费图标
	Button savePostageButton; // 保存总运费按钮

	TextView totalPriceView;  // 订单总价
	private TextView gsAmountView; // 商品总价
	TextView discountView; // 优惠金额
	EditText transPriceEdit; // 运费

	/**
	 * The order from the intent; its bOrderList is shared with the adapter, which writes skuTotal
	 * and discount back into those items.
	 */
	MyOrderDetailsBean.MyOrderDetailsRetDatas orderDetails;
	/**
	 * Set to the parsed amountArTotal in initView, the same value as amountTotal.
	 */
	double originalAmount; // 原始实付

	WaitProgressDialog waitDialog;

	/**
	 * The parsed amountArTotal string from the order.
	 */
	double amountTotal = 0; // 实付
	double skuSubtotal = 0; // 需支付
	/**
	 * Holds the discount figure from initView: paid total minus goods total minus postage.
	 */
	double finalAmount = 0; // 优惠

	/**
	 * Accumulated from 0 in initView's loop, so it is correct only if that loop runs once.
	 */
	double goodsTotal = 0; // 商品总价
	double freightTotal = 0;// 运费总价
	double initialAmount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views already exist when BaseActivity's
		// onCreate runs.
		setContentView(R.layout.activity_modify_order);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initTitle() {
		// TitleBar is a shared instance, so init binds it to this activity before anything else is
		// configured on it.
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showRightText();
		titleBar.setTitle("修改价格");
		titleBar.setRightText("编辑");
		editButton = titleBar.getRightText();
		editButton.setVisibility(View.GONE);
	}

	@Override
	public void initListener() {
		// Added to the hidden title text view in initListener.
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		// 总运费修改按钮监听事件
		modifyPostageIcon.setOnClickListener(new ClearPriceClickListener(this));

		// 总运费确定按钮监听事件
		savePostageButton.setOnClickListener(new ConfirmPriceClickListener(this));

		// 确定按钮的点击事件
		ensureButton.setOnClickListener(new UpdatePriceClickListener(this));
	}

	@Override
	public void initView() {
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
		// The order must be present in the intent; its fields are read directly below.
		orderDetails = (MyOrderDetailsBean.MyOrderDetailsRetDatas) getIntent().getSerializableExtra("MyOrderDetailsRetDatas");
		TextView orderNo = (TextView) findViewById(R.id.tv_orderNO);
		gsAmountView = (TextView) findViewById(R.id.tv_gsAmount);

		transPriceEdit = (EditText) findViewById(R.id.et_transprice);
		discountView = (TextView) findViewById(R.id.tv_discount);
		totalPriceView = (TextView) findViewById(R.id.tv_totalPrice);
		TextView add = (TextView) findViewById(R.id.tv_address);
		TextView msg = (TextView) findViewById(R.id.buy_words);
		ensureButton = (Button) findViewById(R.id.bt_ensure);

		modifyPostageIcon = (ImageView) findViewById(R.id.iv_modify_postage);
		savePostageButton = (Button) findViewById(R.id.bt_save_postage);

		orderNo.setText(orderDetails.getOrderNo());



		// Each item adds skuPrice × quantity, where quantity is a string parsed as an int. For
		// price 12.5 and number "3" the sum grows by 37.5; a non-numeric number throws
		// NumberFormatException.
		for (int i = 0; i < orderDetails.getbOrderList().size(); i++) {
			MyOrderDetailsBean.MyOrderDetails myOrderDetails = orderDetails.getbOrderList().get(i);
			goodsTotal = CommonUtils.add2(goodsTotal, CommonUtils.multiply2(myOrderDetails.getSkuPrice(), Integer.parseInt(myOrderDetails.getNumber())));

			// The item's discount is first set to subAmountAr − skuTotal, for example 35 − 37.5 =
			// −2.5. getView later overwrites it with the discounted unit price.
			double discountPrice = CommonUtils.subtract2(orderDetails.getbOrderList().get(i).getSubAmountAr(), orderDetails.getbOrderList().get(i).getSkuTotal());
			orderDetails.getbOrderList().get(i).setDiscount(discountPrice);
		}

		// Concatenating with an empty string turns the double into a string, because
		// formatTwoDecimals takes a string.
		gsAmountView.setText(CommonUtils.formatTwoDecimals(goodsTotal + ""));

		transPriceEdit.setText(CommonUtils.formatTwoDecimals(orderDetails.getPostage() + ""));
		// amountArTotal is a string; it is shown formatted and then parsed below, where a
		// non-numeric value would throw.
		totalPriceView.setText(CommonUtils.formatTwoDecimals(orderDetails.getAmountArTotal()));
		amountTotal = Double.parseDouble(orderDetails.getAmountArTotal());

		// 优惠 = 实付 - 商品总价 - 运费
		finalAmount = CommonUtils.subtract2(CommonUtils.subtract2(Double.parseDouble(orderDetails.getAmountArTotal()), goodsTotal), orderDetails.getPostage());
		// The order-level figure is paid − goods − postage. For paid 100, goods 95 and postage 10
		// the result is 100 − 95 − 10 = −5.
		discountView.setText(CommonUtils.formatTwoDecimals("" + finalAmount));
		add.setText(orderDetails.getRecAddress());
		msg.setText(orderDetails.getMsgtobuyer());
		// This keeps the unedited paid total, alongside the working amountTotal.
		originalAmount = Double.parseDouble(orderDetails.getAmountArTotal());

		ListViewForScrollView listView = (ListViewForScrollView) findViewById(R.id.lvfs_order_cancel);
		// The adapter receives the order's own list object, not a copy built here.
		PriceEditState myAdapter = new PriceEditState(ModifyOrderActivity.this, orderDetails.getbOrderList());
		listView.setAdapter(myAdapter);
	}

	/**
	 * Adapter for the order's item rows; each row shows an item and carries its own controls for
	 * discount, discounted unit price and freight.
	 */
	public class PriceEditState extends BaseAdapter {

		/**
		 * A single shared loader instance displays every row's product image.
		 */
		private ImageLoader imageLoader = ImageLoader.getInstance();
		 private DisplayImageOptions displayOptions;
		 /**
		  * One listener instance serves all rows, so its record of URIs already faded in covers
		  * the whole list.
		  */
		 private ImageLoadingListener imageLoadingListener = new FadeInImageListener();
		 boolean selectedFlag;

		 List<MyOrderDetailsBean.MyOrderDetails> items;

		 private LayoutInflater inflater;
		 private Context context;
		 /**
		  * A reference to the enclosing activity, held by the adapter.
		  */
		 final ModifyOrderActivity activity = ModifyOrderActivity.this;

		 public PriceEditState(Context context, List<MyOrderDetailsBean.MyOrderDetails> items) {
			 this.items = items;
			 this.context = context;
			 inflater = LayoutInflater.from(context);

			 // default_img is shown while loading, for an empty URI and on failure; images are
			 // cached in memory and on disk, and a corner radius of 0 is used.
			 displayOptions = new DisplayImageOptions.Builder()
					 .showStubImage(R.drawable.default_img)
					 .showImageForEmptyUri(R.drawable.default_img)
					 .showImageOnFail(R.drawable.default_img)
					 .cacheInMemory(true)
					 .cacheOnDisc(true)
					 .displayer(new RoundedBitmapDisplayer(0))
					 .build();
		 }

		 @Override
		 public int getCount() {
			 // A null list counts as zero rows.
			 return items == null ? 0 : items.size();
		 }

		 @Override
		 public Object getItem(int i) {
			 return null;
		 }

		 @Override
		 public long getItemId(int i) {
			 // The row position is used as the item id.
			 return i;
		 }

		 @Override
		 public View getView(final int position, View convertView, ViewGroup viewGroup) {
			 final ViewHolder holder;
			 // New row views are inflated with a ViewHolder stored in their tag; recycled views
			 // reuse the stored holder.
			 if (convertView == null) {
				 holder = new ViewHolder();
				 convertView = inflater.inflate(R.layout.order_cancel_item, null);
				 holder.skuImage = (ImageView) convertView.findViewById(R.id.iv_order_icon);
				 holder.modifyIcon = (ImageView) convertView.findViewById(R.id.iv_modify);
				 holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				 holder.skuDescView = (TextView) convertView.findViewById(R.id.sku_des);
				 holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
				 holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
				 holder.priceSaveButton = (Button) convertView.findViewById(R.id.bt_price_save);
				 holder.priceEditLayout = (RelativeLayout)convertView.findViewById(R.id.rl_et_price);
				 holder.priceTextLayout = (RelativeLayout)convertView.findViewById(R.id.rl_tv_price);
				 holder.postEdit = (EditText)convertView.findViewById(R.id.et_post);
				 holder.discountEdit = (EditText)convertView.findViewById(R.id.et_discount);

				 holder.postImage = (ImageView)convertView.findViewById(R.id.iv_modify_post);
				 holder.savePostButton = (Button)convertView.findViewById(R.id.bt_save_post);
				 holder.postDesView = (TextView)convertView.findViewById(R.id.tv_postdes);
				 holder.discountItemView = (TextView)convertView.findViewById(R.id.tv_discount_item);
				 holder.discountPriceEdit = (EditText)convertView.findViewById(R.id.et_discount_price);
				 // The tag on the save button is (skuPrice − 0.01) × quantity. For price 12.5 and
				 // number "3" it is 12.49 × 3 = 37.47.
				 holder.priceSaveButton.setTag(CommonUtils.multiply2(CommonUtils.subtract2(items.get(position).getSkuPrice(), 0.01), Double.parseDouble(items.get(position).getNumber())));



				 convertView.setTag(holder);
			 } else {
				 holder = (ViewHolder) convertView.getTag();
			 }

			 // The product image is requested again on every bind, using the shared options and
			 // fade-in listener.
			 imageLoader.displayImage(items.get(position).getGsPic(), holder.skuImage, displayOptions, imageLoadingListener);
			 holder.titleView.setText(items.get(position).getGsName());
			 holder.skuDescView.setText(items.get(position).getSkuDesc());
			 holder.priceView.setText("含税单价：¥" + CommonUtils.formatMoney(items.get(position).getSkuPrice()));
			 holder.numView.setText("X " + items.get(position).getNumber());

			 // 折后单价 = 小计 / 数量
			 MyOrderDetailsBean.MyOrderDetails details = items.get(position);
			 // skuTotal is recomputed on each bind as price × int quantity, which replaces any
			 // earlier value in the shared item.
			 items.get(position).setSkuTotal(items.get(position).getSkuPrice() * Integer.parseInt(items.get(position).getNumber()));
			 // The discounted unit price is the item's subtotal divided by quantity. For
			 // subAmountAr 35 and number "2" it is 17.5, and that value replaces the item's
			 // discount.
			 double discountPrice = CommonUtils.divide2(items.get(position).getSubAmountAr(), Double.parseDouble(items.get(position).getNumber()));
			 details.setDiscount(discountPrice);
			 holder.discountItemView.setText("折后单价：￥" + CommonUtils.formatMoney(discountPrice));
			 holder.discountPriceEdit.setText(CommonUtils.formatMoney(discountPrice) + "");

			 /// 优惠折扣
			 double discount = CommonUtils.multiply2(CommonUtils.divide2(discountPrice, items.get(position).getSkuPrice()), 10);
			 holder.discountEdit.setText(CommonUtils.formatMoney(discount) + "");

			 /// 运费
			 holder.postEdit.setText(CommonUtils.formatMoney(items.get(position).getSubFreight()) + "");

			 // These final copies are what the anonymous listeners below capture for this row.
			 final RelativeLayout priceEditLayout = holder.priceEditLayout;
			 final RelativeLayout priceTextLayout = holder.priceTextLayout;
			 final TextView discountItemView = holder.discountItemView;
			 final Button priceSaveButton = holder.priceSaveButton;
			 final ImageView modifyIcon = holder.modifyIcon;
			 final EditText discountPriceEdit = holder.discountPriceEdit;
			 final EditText discountEdit = holder.discountEdit;

			 // Tapping either field of the pair makes it focusable and the other not, so only one
			 // of the rate field and the unit-price field accepts typing at a time.
			 holder.discountEdit.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View view) {
					 /// 打开随改随算
					 discountEdit.setFocusableInTouchMode(true);
					 discountEdit.setFocusable(true);
					 discountPriceEdit.setFocusable(false);
					 discountPriceEdit.setFocusableInTouchMode(false);
				 }
			 });

			 holder.discountPriceEdit.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View view) {
					 discountEdit.setFocusable(false);
					 discountEdit.setFocusableInTouchMode(false);
					 discountPriceEdit.setFocusableInTouchMode(true);
					 discountPriceEdit.setFocusable(true);
				 }
			 });


			 // Each field's watcher receives the other field of the pair, the adapter and the row
			 // position.
			 holder.discountEdit.addTextChangedListener(new PriceTextWatcher(this, discountPriceEdit, position));
			 holder.discountPriceEdit.addTextChangedListener(new OrderPriceWatcher(this, discountEdit, position));

			 // The pencil icon swaps the read-only price layout for the editable one;
			 // DiscountConfirmClickListener receives both layouts.
			 holder.modifyIcon.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View view) {
					 priceEditLayout.setVisibility(View.VISIBLE);
					 priceTextLayout.setVisibility(View.GONE);
				 }
			 });

			 // The save listener receives both edit fields, the item, the display view, the
			 // position and both layouts.
			 holder.priceSaveButton.setOnClickListener(new DiscountConfirmClickListener(this, discountPriceEdit, discountEdit, details, discountItemView, position, priceEditLayout, priceTextLayout));

			 final Button savePostButton = holder.savePostButton;
			 final EditText postEdit = holder.postEdit;
			 final ImageView postImage = holder.postImage;
			 final TextView postDesView = holder.postDesView;

			 // The freight icon and save button share the row's freight edit field, save button,
			 // icon and description view.
			 holder.postImage.setOnClickListener(new AmountEditClickListener(this, postEdit, savePostButton, postImage, postDesView));

			 holder.savePostButton.setOnClickListener(new FreightConfirmClickListener(this, postEdit, postImage, savePostButton, postDesView, position));
			 return convertView;
		 }

		 /// 图片首次显示时淡入
		 private class FadeInImageListener extends SimpleImageLoadingListener {
			 /**
			  * Stores URIs that have already faded in. Because the list is shared by every row, an
			  * image fades only on its first completed load; scrolling back shows it without
			  * animation.
			  */
			 final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

			 @Override
			 public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
				 if (loadedBitmap != null) {
					 ImageView imageView = (ImageView) view;
					 boolean firstDisplay = !displayedUris.contains(imageUri);
					 if (firstDisplay) {
						 // The fade-in lasts 500 ms.
						 FadeInBitmapDisplayer.animate(imageView, 500);
						 displayedUris.add(imageUri);
					 }
				 }
			 }
		 }

		 /**
		  * Caches the row's child views so recycled rows skip the findViewById lookups.
		  */
		 final class ViewHolder {
			 ImageView skuImage;  /// 商品图片
			 ImageView modifyIcon; ///  修改图标
			 TextView titleView; /// 商品名称
			 TextView skuDescView; /// 商品描述
			 TextView priceView; /// 商品单价
			 TextView numView; /// 商品购买数量
			 EditText discountEdit; /// 单品折扣
			 EditText postEdit; /// 单品运费
			 EditText discountPriceEdit; /// 折后单价
			 EditText unusedEdit;
			 Button priceSaveButton; /// 保存单品总价折扣按钮
			 Button savePostButton; /// 保存单品运费按钮
			 TextView postDesView; /// 运费计算方式
			 TextView discountItemView; /// 折后单价
			 ImageView postImage; /// 修改运费图标
			 RelativeLayout priceEditLayout; /// 切换修改折后单价和折扣的父布局
			 RelativeLayout priceTextLayout; /// 切换折后单价和折扣的父布局
			 boolean checked;
		 }

	}
}
