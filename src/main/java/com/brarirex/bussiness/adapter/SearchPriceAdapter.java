/*
 * Shows a user's price enquiries as list rows and wires each row's controls to actions. getView
 * parses the status text into a number that picks the label from statusNames and sets the text and
 * visibility of both buttons. It then attaches fresh listeners that carry this adapter, the status
 * and the item. Those listeners call back into editEnquiry, repeatEnquiry, deleteEnquiry and
 * rescindEnquiry, and store confirmation dialogs in dialog.
 */
package com.brarirex.bussiness.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.JsonResult;
import com.brarirex.bean.SearchPriceBeanList.SearchPrice;
import com.brarirex.bussiness.activity.EnquiryPublishActivity;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPriceAdapter extends BaseAdapter{
	List<SearchPrice> priceList = new ArrayList<SearchPrice>();
	Activity activity;
	/**
	 * Indexed directly by status number, so index 0 is only filler; for example, status 2 maps to
	 * "报价中".
	 */
	private String statusNames[] =  {"","待审核","报价中","已截止"," 已撤销","审核未通过","已下单"};
	Dialog dialog;
	int pageSize = 10;
	int pageNumber = 1;
	int offset = 0 ;
	String userId ;

	// 供同包的监听器调用私有的删除方法
	static void callDeleteEnquiry(SearchPriceAdapter adapter, SearchPrice price, int position) {
		adapter.deleteEnquiry(price, position);
	}

	/**
	 * Keeps the caller's list itself, which replaces the empty list from the field initializer.
	 */
	public SearchPriceAdapter(Activity activity,List<SearchPrice> priceList,String userId) {
		this.activity = activity;
		this.priceList = priceList;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		return priceList.size();
	}

	@Override
	public Object getItem(int position) {
		return priceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class SearchPriceViewHolder {
		TextView statusText;
		TextView timeText;
		RelativeLayout centerLayout;
		TextView titleText;
		TextView offerText;
		Button primaryButton;
		Button secondaryButton;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchPriceViewHolder holder;
		if (convertView == null) {
			holder = new SearchPriceViewHolder();
			convertView = View.inflate(activity,
					R.layout.item_searching_source, null);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_top_left);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_top_right);
			holder.centerLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_center);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_center);
			holder.offerText = (TextView) convertView
					.findViewById(R.id.tv_bottom_left);
			holder.primaryButton = (Button) convertView
					.findViewById(R.id.bt_bottom_right);
			holder.secondaryButton = (Button) convertView
					.findViewById(R.id.bt_bottom_left);
			convertView.setTag(holder);
		} else {
			holder = (SearchPriceViewHolder) convertView.getTag();
		}
		// The listeners below are built anew on each bind, so a recycled row never acts on the
		// item it showed before.
		final SearchPrice price = priceList.get(position);
		// Status "2" parses to 2, which selects statusNames[2] and the case 2 buttons below.
		int statusNum = Integer.parseInt(price.getStatus());
		holder.titleText.setText(price.getTitle());
		holder.statusText.setText(statusNames[statusNum]);
		holder.timeText.setText("发布时间:" + price.getDtcreate());
		holder.offerText.setText("已有报价:" + price.getOfferNumber() + "条");
		holder.offerText.setOnClickListener(new ReceiverQuoteClickListener(this, price));
		
		// 复用的item可能隐藏过按钮,先恢复显示
		holder.secondaryButton.setVisibility(View.VISIBLE);
		holder.primaryButton.setVisibility(View.VISIBLE);
		//根据询价状态设置按钮显隐及文字
		switch (statusNum) {
		case 1:
			holder.secondaryButton.setVisibility(View.GONE);
			holder.primaryButton.setText("撤销寻源");
			break;
		case 2:
			// Both buttons stay only while there are no offers. A count of "0" or null shows
			// cancel and edit, while "3" hides both. "0".equals is false on null, so the null test
			// still catches that case.
			if("0".equals(price.getOfferNumber()) || price.getOfferNumber() == null){
				holder.secondaryButton.setText("撤销寻源");
				holder.primaryButton.setText("编辑");
			}else{
				holder.secondaryButton.setVisibility(View.GONE);
				holder.primaryButton.setVisibility(View.GONE);
			}
			break;
		case 3:
			holder.secondaryButton.setVisibility(View.GONE);
			holder.primaryButton.setVisibility(View.GONE);
			break;
		case 4:
			// 已撤销直接编辑
			holder.secondaryButton.setVisibility(View.GONE);
			holder.primaryButton.setText("编辑");
			break;
		case 5:
			holder.secondaryButton.setText("编辑");
			holder.primaryButton.setText("删除");
			break;
		case 6:
			holder.secondaryButton.setText("查看订单");
			holder.primaryButton.setText("再次询价");
			break;
		default:
			break;
		}
		
		//主操作按钮
		holder.primaryButton.setOnClickListener(new PriceStatusClickListener(this,statusNum, price, position));
		//中间区域的点击事件
		holder.centerLayout.setOnClickListener(new EnquiryClickListener(this, price));
		//次操作按钮
		holder.secondaryButton.setOnClickListener(new PriceActionClickListener(this, statusNum, price));
		return convertView;
	}
	public void  startActivity(Context context,Class<?> clz){
		Intent intent  = new Intent(context,clz);
		context.startActivity(intent);
	}

	/**
	 * Opens the publish screen with Flag "0", the enquiry id and a contactName extra;
	 * repeatEnquiry sends Flag "1" and no contactName.
	 */
	final void editEnquiry(SearchPrice price){
		 Intent intent = new Intent(activity, EnquiryPublishActivity.class);
		 intent.putExtra("Flag", "0");
		 intent.putExtra("pricesId", price.getPricesId());
		 intent.putExtra("contactName", "hasName");
		 activity.startActivity(intent);
	}
	
	final void repeatEnquiry(SearchPrice price){
			Intent intent = new Intent(activity, EnquiryPublishActivity.class);
			intent.putExtra("Flag", "1");
			intent.putExtra("pricesId", price.getPricesId());
			activity.startActivity(intent);
	}
	
	/**
	 * Puts the service name, the delEnquiry method, userId and the enquiry id into one JSON
	 * object, serialized into the single form field AR-WI. The parsed JsonResult goes to
	 * DeletePriceListener along with the row position.
	 */
	void deleteEnquiry(final SearchPrice price,final int position){
		JSONObject params = new JSONObject();
		  	try {
				params.put("AR-S", "MAS-S-OPS-PicSource");
				params.put("AR-S-M", "delEnquiry");
				params.put("userId", userId);
				params.put("pricesId", price.getPricesId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		  	RequestParams requestParams = new RequestParams();
			requestParams.put("AR-WI", params.toString());
			YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, requestParams, new DeletePriceListener(this,position));
	}
	
	/**
	 * Sends the same request as deleteEnquiry except for the method name rescindEnquiry; its
	 * callback gets no position.
	 */
	final void rescindEnquiry(SearchPrice price){
		JSONObject params = new JSONObject();
	  	try {
			params.put("AR-S", "MAS-S-OPS-PicSource");
			params.put("AR-S-M", "rescindEnquiry");
			params.put("userId", userId);
			params.put("pricesId", price.getPricesId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	  	RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, requestParams, new CancelPriceListener(this));
	}
	
	public List<SearchPrice> getPriceList() {
		return priceList;
	}
	/**
	 * The new userId is used by later delete and rescind requests.
	 */
	public void updateData(List<SearchPrice> priceList,String userId) {
		this.userId = userId;
		this.priceList = priceList;
		notifyDataSetChanged();
	}


}
