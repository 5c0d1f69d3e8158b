/*
 * Drives an expandable purchase list: one group per shop in extraShopList, each with a child row
 * per goods item, plus one trailing group that embeds the goods of a shopList entry in a nested
 * list. Group and child rows bind names, images and nested SKU lists, and shop checkboxes push SKU
 * check states to the server through submitCheckState. Both lists are static, so each setData call
 * changes them for every instance and for the click listeners that read them. The SkuCheckCallback
 * handed to nested SKU adapters records flags in checkedStates and forwards resets to
 * shopListener.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.ShopMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.NoScrollListview;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseExpandableAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Used to inflate rows, read preferences, post requests and start activities; setData may
	 * replace the one given to the constructor.
	 */
	Context context;
	/**
	 * Receives reset() after a successful check-state submit and whenever a nested SKU adapter
	 * resets through SkuCheckCallback.
	 */
	ValueCallback<ShopMV> shopListener;
	/**
	 * When non-empty, adds one trailing group that lists the goods of one of its entries.
	 */
	public static ArrayList<ShopMV> shopList;
	/**
	 * One group per entry, in order; the goods of each entry are that group's children.
	 */
	public static ArrayList<ShopMV> extraShopList;
	public CheckBox checkBox;
	
	/**
	 * Shared by all instances: the default drawable shows while loading, for an empty URI and on
	 * failure; images are cached in memory and on disk and drawn with corners of radius 20.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_img)
	.showImageForEmptyUri(R.drawable.default_img)
	.showImageOnFail(R.drawable.default_img)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.displayer(new RoundedBitmapDisplayer(20))
	.build();

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageListener = new FadeInImageListener();
	/**
	 * Filled through SkuCheckCallback.setFlag; the same map is handed to every PurchaseSkuAdapter
	 * made in bindChild.
	 */
	private HashMap<String, Boolean> checkedStates;
	/**
	 * Created in setData, so it is null until then.
	 */
	private SkuCheckCallback callback;
	
	public PurchaseExpandableAdapter(ValueCallback<ShopMV> shopListener, CheckBox checkBox, Context context){
		this.context = context;
		this.shopListener = shopListener;
		this.checkedStates = new HashMap<String, Boolean>();
		this.checkBox = checkBox;
	}
	
	@SuppressWarnings("unchecked")
	public void setData(Context context,ArrayList<ShopMV> extraShopList,ArrayList<ShopMV> shopList){
		this.context = context;
		this.callback = new SkuCheckCallback();
		this.shopList = shopList;
		this.extraShopList = extraShopList;
	}

	@Override
	public int getGroupCount() {
		// Worked example: 3 shops and a non-empty shopList give 4 groups, the last showing
		// shopList; only shopList non-empty gives 1; both null or empty give 0.
		if(extraShopList!= null && extraShopList.size() > 0 && shopList!= null && shopList.size() > 0){
			return extraShopList.size()+1;
		}else if(extraShopList!= null && extraShopList.size() > 0){
			return extraShopList.size();
		}else if(shopList!= null && shopList.size() > 0){
			return 1;
		}else{
			return 0;
		}
	}

	@Override
	public int getChildrenCount(int groupPosition){
		try {
			if(extraShopList!= null && extraShopList.size() > 0 && shopList!= null && shopList.size() > 0){
				 int position = groupPosition;
				 // With 3 shops, group 3 is the trailing shopList group and has no children.
				 if(position >= extraShopList.size()){
					 return 0;
				 }
				return extraShopList.get(position).getGoodsList().size();
			}else if(shopList!= null && shopList.size() > 0){
				Log.i("Adapter","ChildrenCount 1 :"+0);
				return 0;
			}else{
				// Reached when shopList is null or empty; a null extraShopList or an out-of-range
				// position throws and the catch returns 0.
				if(extraShopList.get(groupPosition).getGoodsList().size()>0){
					Log.i("Adapter","ChildrenCount 2 :"+extraShopList.get(groupPosition).getGoodsList().size());
					return extraShopList.get(groupPosition).getGoodsList().size();
				}else{
					Log.i("Adapter","ChildrenCount 3:"+0);
					return 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Adapter","ChildrenCount 4:"+0);
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return extraShopList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return extraShopList.get(groupPosition).getGoodsList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so rows are not tracked by id across
		// data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		// One layout serves both shop headers and the trailing goods list; visibility toggles
		// choose which part shows, and views are recycled through the holder tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase, null);
			viewHolder = new GroupViewHolder();
			viewHolder.showLayout = (LinearLayout) convertView.findViewById(R.id.viewShow);
			viewHolder.merchantCheckBox = (CheckBox) convertView.findViewById(R.id.merchant_name);
			viewHolder.merchantName = (TextView) convertView.findViewById(R.id.merchant_tv_name);
			viewHolder.goodsListView  = (NoScrollListview) convertView.findViewById(R.id.mListView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		// Shop group. extraShopList must be non-null here, since size() is called without a check.
		if(extraShopList.size() > groupPosition){
			viewHolder.goodsListView.setVisibility(View.GONE);
			viewHolder.merchantCheckBox.setVisibility(View.VISIBLE);
			viewHolder.merchantName.setVisibility(View.VISIBLE);
			bindGroup(groupPosition, viewHolder);
		}else if(shopList!= null && shopList.size() > 0){
			viewHolder.goodsListView.setVisibility(View.VISIBLE);
			viewHolder.merchantCheckBox.setVisibility(View.GONE);
			viewHolder.merchantName.setVisibility(View.GONE);
			int position = groupPosition % shopList.size();
			// A new goods list adapter is built on each bind and shares this adapter's
			// SkuCheckCallback.
			PurchaseGoodsListAdapter adapter = new PurchaseGoodsListAdapter(context, shopList.get(position).getGoodsList(),callback);
			viewHolder.goodsListView.setAdapter(adapter);
		}else{
			viewHolder.goodsListView.setVisibility(View.VISIBLE);
			viewHolder.merchantCheckBox.setVisibility(View.GONE);
			viewHolder.merchantName.setVisibility(View.GONE);
		}
		return convertView;
	}

	@SuppressWarnings("unchecked")
	private void bindGroup(final int groupPosition, final GroupViewHolder gvHolder) {

		// Both listeners are replaced on every bind, so a recycled header acts on its current
		// position.
		gvHolder.merchantName.setText(extraShopList.get(groupPosition).getShopName());
		gvHolder.merchantName.setOnClickListener(new ProviderDetailsClickListener(this, groupPosition));
		// The first group hides showLayout; every later group shows it.
		if(groupPosition == 0){
			gvHolder.showLayout.setVisibility(View.GONE);
		}else{
			gvHolder.showLayout.setVisibility(View.VISIBLE);
		}
		// isGroupChecked reads flags that bindChild refreshes, so the box is only as current as
		// the last child bind of this shop.
		gvHolder.merchantCheckBox.setChecked(isGroupChecked(groupPosition, extraShopList));
		gvHolder.merchantCheckBox.setOnClickListener(new GroupCheckClickListener(this, groupPosition));
	}
	
	/**
	 * 店铺选中状态切换时，改变商品的选中状态。
	 */
	@SuppressWarnings("unchecked")  
	void updateCheckState(List<ShopMV> elements, boolean targetState,  
			int groupPosition) {
		// Builds the full set of checked cart items across all shops, not just the changed one: in
		// the clicked group each SKU is first set to targetState, in other groups only goods
		// flagged all-SKU-checked are scanned. Each checked SKU adds {cartItemId, checkState}.
		// Example: unchecking group 0 while group 1 has one fully checked goods item with two SKUs
		// sends two entries.
		JSONArray array = new JSONArray();
		for (int i = 0; i < elements.size(); i++) {
			for (int j = 0; j < elements.get(i).getGoodsList().size(); j++) {
				for (int k = 0; k < elements.get(i).getGoodsList().get(j).getSkuList().size(); k++) {
					if (groupPosition == i || elements.get(i).getGoodsList().get(j).isGoodsMV()) {
						if (groupPosition == i) {
							elements.get(i).getGoodsList().get(j).getSkuList().get(k).setCheckState(targetState);
						}
						// Unchecked SKUs are left out of the array.
						if(elements.get(i).getGoodsList().get(j).getSkuList().get(k).isCheckState()){
							JSONObject object = new JSONObject();
							try {
								object.put("cartItemId", elements.get(i).getGoodsList().get(j).getSkuList().get(k).getCartItemId());
								object.put("checkState", elements.get(i).getGoodsList().get(j).getSkuList().get(k).isCheckState());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The object is added even if a put above threw, holding whatever
							// fields were set.
							array.put(object);
						}
					}
				}
			}
		}
		// Sent even when the array is empty, such as after unchecking the only checked shop.
		submitCheckState(array);
	}  
	
	/**
	 * 提交选择的状态
	 */
	private void submitCheckState(JSONArray cartItemList){
		// The user id comes from the userInit preferences; when blank nothing is sent, though the
		// SKU states set by updateCheckState stay changed locally.
		String userId = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE).getString("userId", "");
		Log.i("TAG", "用户名： "+userId);
		if (CommonUtils.isNotBlank(userId)) {
			// Service name, method name, user id and item array travel as one JSON string in the
			// AR-WI form parameter.
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-CART-ShoppingCart");
				object.put("AR-S-M", "updateCheckState");
				object.put("userId", userId);
				object.put("cartItemList", cartItemList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			System.out.println(object.toString());
			// Only a successful response has an effect, through CartSubmitListener.
			YYRequest.post(context, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CartSubmitListener(this));
		}
	}
	
	@SuppressWarnings("unchecked")
	private boolean isGroupChecked(int groupPosition, List<ShopMV> elements) {
		// True unless some goods item of the group has its all-SKU-checked flag cleared; a shop
		// with no goods counts as checked.
		boolean success = true;
		if(elements.size() >= groupPosition){
			for (int i = 0; i < elements.get(groupPosition).getGoodsList().size(); i++) {
				if(!elements.get(groupPosition).getGoodsList().get(i).isGoodsMV()){
					success = false;
					break;
				}
			}
		}
		return success;
	}  
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		// Child rows use their own layout but the same holder type, filling only the goods fields;
		// positions without data collapse to GONE rather than being removed.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_add, null);
			viewHolder = new GroupViewHolder();
			viewHolder.goodsName = (TextView) convertView.findViewById(R.id.purchase_goods_name);
			viewHolder.productList = (ListView) convertView.findViewById(R.id.purchase_product_list);
			viewHolder.goodsCheckBox = (CheckBox) convertView.findViewById(R.id.purchase_goods_checkbox);
			viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.purchase_goods_Img);
			viewHolder.priceLadderLayout = (LinearLayout) convertView.findViewById(R.id.priceladdermark_layout);
			viewHolder.priceLadderName = (TextView) convertView.findViewById(R.id.priceladdermark_name);
			viewHolder.checkedNumText = (TextView) convertView.findViewById(R.id.ischeckedNum_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		if(extraShopList.size() > groupPosition ){
			if(extraShopList.get(groupPosition).getGoodsList().size() > childPosition){
				viewHolder.goodsName.setVisibility(View.VISIBLE);
				viewHolder.productList.setVisibility(View.VISIBLE);
				// The goods checkbox is INVISIBLE in every branch, so it keeps its space but never
				// shows.
				viewHolder.goodsCheckBox.setVisibility(View.INVISIBLE);
				viewHolder.goodsImage.setVisibility(View.VISIBLE);
				bindChild(groupPosition, childPosition, convertView, viewHolder, extraShopList);
			}else{
				viewHolder.goodsName.setVisibility(View.GONE);
				viewHolder.productList.setVisibility(View.GONE);
				viewHolder.goodsCheckBox.setVisibility(View.INVISIBLE);
				viewHolder.goodsImage.setVisibility(View.GONE);
			}
		}else{
			viewHolder.goodsName.setVisibility(View.GONE);
			viewHolder.productList.setVisibility(View.GONE);
			viewHolder.goodsCheckBox.setVisibility(View.INVISIBLE);
			viewHolder.goodsImage.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	private void bindChild(int groupPosition, final int childPosition,final View itemView, final GroupViewHolder cHolder, final ArrayList<ShopMV> shopGoodsList) {
		// Besides binding, refreshes this goods item's all-SKU-checked flag from its SKUs, which
		// isGroupChecked and updateCheckState later read.
		GoodsMV goods = shopGoodsList.get(groupPosition).getGoodsList().get(childPosition);
		itemView.setOnClickListener(new GoodsDetailsClickListener(this,shopGoodsList,groupPosition,childPosition));
		cHolder.goodsName.setText(goods.getGoodsName());

		AppLog.logError(getClass(),"MOQ:"+goods.getMoq()+"\nPriceladdermark:"+goods.getPriceladderMark());
		//判断是否已经加入阶梯购物车，显示相关
		if("Y".equals(goods.getPriceladderMark())){
			cHolder.priceLadderLayout.setVisibility(View.VISIBLE);
			cHolder.priceLadderName.setText("起订量："+goods.getMoq());
			cHolder.checkedNumText.setText("已选："+goods.getIscheckedNum());
		}else{
			cHolder.priceLadderLayout.setVisibility(View.GONE);
		}
		this.imageLoader.displayImage(shopGoodsList.get(groupPosition).getGoodsList().get(childPosition).getGoodsPic(), cHolder.goodsImage, displayOptions, imageListener);
		//判断此商品的 skuinfoset 是选中
		GoodsMV skuGoods = shopGoodsList.get(groupPosition).getGoodsList().get(childPosition);
		// Writes into extraShopList rather than shopGoodsList; getChildView only passes
		// extraShopList, so both name the same goods item.
		extraShopList.get(groupPosition).getGoodsList().get(childPosition).setGoodsMV(isAllSkuChecked(skuGoods));
		if(skuGoods.getSkuList() != null && skuGoods.getSkuList().size() > 0){
			// A fresh SKU adapter per bind shares checkedStates and the SkuCheckCallback; setUp
			// runs after it is attached, and it gets this adapter as its cart listener.
			PurchaseSkuAdapter adapter = new PurchaseSkuAdapter(context,callback);
			cHolder.productList.setAdapter(adapter);
			adapter.setUp(context, skuGoods, checkedStates);
			adapter.setCartListener(this);
		}
		CommonUtils.setListViewHeight(cHolder.productList);
	}

	private boolean isAllSkuChecked(GoodsMV goods){
		// A null or empty SKU list yields true; otherwise the loop stops at the first unchecked
		// SKU.
		boolean success = true;
		for (int i = 0; goods.getSkuList() != null && i < goods.getSkuList().size(); i++) {
			if(!goods.getSkuList().get(i).isCheckState()){
				success = false;
				break;
			}
		}
		return success;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Group rows fill the header fields, child rows the goods fields.
	 */
	class GroupViewHolder {  
		public LinearLayout showLayout;
		public CheckBox merchantCheckBox;
		public TextView merchantName;
		public TextView nameView;  
		public TextView priceView;
		public NoScrollListview goodsListView;
		public TextView goodsName;
		public CheckBox goodsCheckBox;
		public CheckBox extraCheckBox;   
	  	public TextView countView;
		public LinearLayout priceLadderLayout;
		public TextView priceLadderName;
		public TextView checkedNumText;
		public ListView productList;
		public ImageView goodsImage;
	}  
	
	/**
	 * 图片首次显示时淡入
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {  
		/**
		 * Static, so every instance of this class shares it for the life of the process; entries
		 * are never removed.
		 */
		static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());  
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {  
			// A null bitmap or an already listed URL skips the 500 ms fade.
			if (loadedBitmap != null) {  
				ImageView imageView = (ImageView) view;  
				boolean firstDisplay = !loadedUrls.contains(imageUri);  
				if (firstDisplay) {  
					FadeInBitmapDisplayer.animate(imageView, 500);  
					loadedUrls.add(imageUri);  
				}  
			}  
		}  
	}  
	
	/**
	 * Inner so it can write checkedStates and reach shopListener; setValue and setProgress do
	 * nothing.
	 */
	class SkuCheckCallback implements ValueCallback<SkuMV>{

		@Override
		public void setValue(SkuMV value) {
		}

		@Override
		public void setProgress(double value) {
		}

		@Override
		public void setFlag(String key, boolean value) {
			checkedStates.put(key, value);
		}

		@Override
		public void reset() {
			shopListener.reset();
		}
		
	}
	
}
