/*
 * List adapter for pic-source entries: it maps each entry's numeric status to a label and to which
 * bottom buttons show, and binds click listener objects per row. The listeners record the tapped
 * entry in selected, then act directly or start a permission check through UserAuthRequester with
 * this adapter as ResultCallback. onResult uses the tag to open the publish or edit screen, show a
 * rescind dialog, or open the order list. Delete and rescind post a JSON command, and their reply
 * listeners reload through the owning SearchingSourceActivity using keyword. selected and dialog
 * hold one entry and one dialog at a time, and every row shares them.
 */
package com.brarirex.bussiness.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.JsonResult;
import com.brarirex.bean.SearchSourceBeanList;
import com.brarirex.bussiness.activity.PublishSourcing;
import com.brarirex.orders.activity.MyOrderAllActivity;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.DialogFactory;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceListAdapter extends BaseAdapter implements ResultCallback {

	/**
	 * Must be a SearchingSourceActivity, because the delete and rescind reply listeners cast it to
	 * that type.
	 */
	Activity activity;
	String userId;
	/**
	 * Null after the one-argument constructor. getCount treats null as empty, but the click
	 * listeners index it directly.
	 */
	List<SearchSourceBeanList.SearchSource> sources;
	/**
	 * Indexed directly by the parsed status code, so codes outside 0 to 8 throw
	 * ArrayIndexOutOfBoundsException in getView.
	 */
	private String[] statusNames = {"", "待审核", "报价中", "已截止", "已撤销", "审核未通过", "", "已失效", "已冻结"};
	/**
	 * Last row touched by a click listener; onResult and the rescind listeners read
	 * the picId from it, so it must be set right before an auth check starts.
	 */
	SearchSourceBeanList.SearchSource selected;
	/**
	 * The last confirmation dialog shown; its confirm listeners cancel it through this field.
	 */
	Dialog dialog;
	/**
	 * Passed back to loadSources after a delete or rescind, so the reload uses the same keyword.
	 */
	String keyword;

	// Lets the separate listener classes reach the private methods.
	static void callRequestPublish(SourceListAdapter adapter, SearchSourceBeanList.SearchSource source) {
		adapter.requestPublish(source);
	}

	/**
	 * Bridge to the private deleteSource, used by DeleteSourceDialogListener.
	 */
	static void callDeleteSource(SourceListAdapter adapter, SearchSourceBeanList.SearchSource source, int position) {
		adapter.deleteSource(source, position);
	}

	/**
	 * Leaves sources, userId and keyword null until updateSources and setKeyword fill them;
	 * updateSources does not set keyword.
	 */
	public SourceListAdapter(Activity activity){
		this.activity = activity;
	}
	public SourceListAdapter(Activity activity, List<SearchSourceBeanList.SearchSource> sources, String userId, String keyword) {
		this.activity = activity;
		this.sources = sources;
		this.userId = userId;
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return (sources == null ? 0 : sources.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry; use getSources to get the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SourceViewHolder holder;
		// Child lookups happen once per inflated row; a recycled row reuses the holder from its
		// tag.
		if(convertView == null){
			holder = new SourceViewHolder();
			convertView = View.inflate(activity, R.layout.item_searching_source, null);
			holder.topLeftText = (TextView) convertView.findViewById(R.id.tv_top_left);
			holder.topRightText = (TextView) convertView.findViewById(R.id.tv_top_right);
			holder.centerText = (TextView) convertView.findViewById(R.id.tv_center);
			holder.bottomText = (TextView) convertView.findViewById(R.id.tv_bottom_left);
			holder.bottomRightButton = (Button) convertView.findViewById(R.id.bt_bottom_right);
			holder.bottomLeftButton = (Button) convertView.findViewById(R.id.bt_bottom_left);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_center);
			convertView.setTag(holder);
		} else {
			holder = (SourceViewHolder) convertView.getTag();
		}
		// A local entry for this bind, so the field keeps the entry last clicked until onResult.
		final SearchSourceBeanList.SearchSource selected = sources.get(position);
		// A null or empty status skips the label, the button setup and both button listeners.
		if(!TextUtils.isEmpty(selected.getPicsource_status())){
			// parseInt throws NumberFormatException on a non-numeric status.
			final int status = Integer.parseInt(selected.getPicsource_status());
			holder.topLeftText.setText(statusNames[status]);
			switch(status){
				case 1:
					holder.bottomLeftButton.setVisibility(View.VISIBLE);
					holder.bottomRightButton.setVisibility(View.VISIBLE);
					holder.bottomRightButton.setText("撤销");
					holder.bottomLeftButton.setText("编辑");
					break;
				case 2:
					// Edit and rescind stay available only while offerNumber is "0" or null; for
					// example "3" hides both buttons.
					if("0".equals(selected.getOfferNumber())||selected.getOfferNumber() == null){
						holder.bottomLeftButton.setVisibility(View.VISIBLE);
						holder.bottomRightButton.setVisibility(View.VISIBLE);
						holder.bottomRightButton.setText("撤销");
						holder.bottomLeftButton.setText("编辑");
					}else{
						holder.bottomLeftButton.setVisibility(View.GONE);
						holder.bottomRightButton.setVisibility(View.GONE);
					}
					break;
				case 3:
					holder.bottomLeftButton.setVisibility(View.GONE);
					holder.bottomRightButton.setVisibility(View.GONE);
					break;
				case 4:
					holder.bottomLeftButton.setVisibility(View.GONE);
					holder.bottomRightButton.setVisibility(View.VISIBLE);
					holder.bottomRightButton.setText("编辑");
					break;
				case 5:
					holder.bottomLeftButton.setVisibility(View.VISIBLE);
					holder.bottomRightButton.setVisibility(View.VISIBLE);
					holder.bottomLeftButton.setText("编辑");
					holder.bottomRightButton.setText("删除");
					break;
				case 6:
					holder.bottomLeftButton.setVisibility(View.GONE);
					holder.bottomRightButton.setVisibility(View.VISIBLE);
					holder.bottomLeftButton.setText("");
					holder.bottomRightButton.setText("查看");
					break;
				case 7:
					holder.bottomLeftButton.setVisibility(View.GONE);
					holder.bottomRightButton.setVisibility(View.GONE);
					holder.bottomLeftButton.setText("");
					holder.bottomRightButton.setText("查看");
					break;
				case 8:
					holder.bottomLeftButton.setVisibility(View.GONE);
					holder.bottomRightButton.setVisibility(View.GONE);
					holder.bottomLeftButton.setText("");
					holder.bottomRightButton.setText("查看");
					break;
			}
			// Both listeners capture position and status at bind time and branch on the same
			// status codes used in this switch.
			holder.bottomLeftButton.setOnClickListener(new SourceStatusClickListener(this, position, status));
			holder.bottomRightButton.setOnClickListener(new SourceActionClickListener(this, position, status));

		}

		holder.topRightText.setText("发布时间:" + selected.getDtcreate());
		holder.centerText.setText(selected.getTitle());
		// Only the exact string "0" removes the tap target. Any other count, for example "3",
		// shows the count and opens the quotes screen. The listener is cleared so that a recycled
		// row does not keep an old one.
		if("0".equals(selected.getOfferNumber())){
			holder.bottomText.setText("未收到报价");
			holder.bottomText.setOnClickListener(null);
		}else{
			holder.bottomText.setText("已有报价:" + selected.getOfferNumber() + "条");
			holder.bottomText.setOnClickListener(new SourceQuotesClickListener(this, position));
		}

		holder.container.setOnClickListener(new SourceDetailClickListener(this, position));

		return convertView;
	}

	/**
	 * Sets selected for onResult, where tag 1 opens PublishSourcing with Flag "0".
	 */
	private void requestPublish(SearchSourceBeanList.SearchSource source) {
		selected = source;
		UserAuthRequester.checkUserAuth(activity, userId, "buy", "MAS-S-OPS-PicSource", "changePicSource", this, 1);
	}

	/**
	 * The same check as requestPublish but with tag 5, which opens PublishSourcing with Flag "1".
	 */
	final void requestEdit(SearchSourceBeanList.SearchSource source) {
		selected = source;
		UserAuthRequester.checkUserAuth(activity, userId, "buy", "MAS-S-OPS-PicSource", "changePicSource", this, 5);
	}

	/**
	 * Builds the command as JSON (service, method, user and picId) and sends it as the single
	 * AR-WI form field. DeleteSourceListener later removes position from sources on success.
	 */
	private void deleteSource(SearchSourceBeanList.SearchSource source, int position) {
		JSONObject params = new JSONObject();
		try{
			params.put("AR-S", "MAS-S-OPS-PicSource");
			params.put("AR-S-M", "delPicSource");
			params.put("userId", userId);
			params.put("picId", source.getPicId());
		}catch(JSONException e){
			// A JSONException is only printed, and the request is still sent with whatever keys
			// were set.
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		YYRequest.post(activity, "https://backend.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class,
				requestParams, new DeleteSourceListener(this, position));
	}

	/**
	 * The same command shape as deleteSource but with the rescindPicSource method. No position is
	 * needed, because RescindSourceListener only reloads.
	 */
	final void rescindSource(SearchSourceBeanList.SearchSource source) {
		JSONObject params = new JSONObject();
		try{
			params.put("AR-S", "MAS-S-OPS-PicSource");
			params.put("AR-S-M", "rescindPicSource");
			params.put("userId", userId);
			params.put("picId", source.getPicId());
		}catch(JSONException e){
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		YYRequest.post(activity, "https://backend.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class,
				requestParams, new RescindSourceListener(this));
	}

	public List<SearchSourceBeanList.SearchSource> getSources() {
		return this.sources;
	}

	/**
	 * Replaces the list and user id and redraws; keyword is left as it was.
	 */
	public void updateSources(List<SearchSourceBeanList.SearchSource> sources, String userId) {
		this.userId = userId;
		this.sources = sources;
		this.notifyDataSetChanged();
	}

	class SourceViewHolder{
		TextView topLeftText;
		TextView topRightText;
		Button bottomLeftButton;
		Button bottomRightButton;
		TextView bottomText;
		TextView centerText;
		RelativeLayout container;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void onResult(boolean result, String errorMessage, int tag) {
		if (result){
			Intent i = null;
			switch (tag){
				case 1:
					i = new Intent(activity, PublishSourcing.class);
					i.putExtra("Flag" , "0");
					i.putExtra("picId", selected.getPicId());
					activity.startActivity(i);
					break;
				case 5:
					i = new Intent(activity, PublishSourcing.class);
					i.putExtra("Flag", "1");
					i.putExtra("picId", selected.getPicId());
					activity.startActivity(i);
					break;
				case 2:
					// Tags 2 and 3 show the same prompt and differ only in the confirm listener
					// class; both listeners rescind selected.
					dialog = DialogFactory.showMessageDialog(activity, "您确定撤销此条信息吗？", new RescindSourceDialogListener(this));
					break;
				case 3:
					dialog = DialogFactory.showMessageDialog(activity, "您确定撤销此条信息吗？", new RescindSourceConfirmListener(this));
					break;
				case 4:
					Intent intent = new Intent(activity, MyOrderAllActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("currentItem", 0);
					intent.putExtra("me365", bundle);
					activity.startActivity(intent);
					break;
				default:
					break;
			}
		}
	}

}
