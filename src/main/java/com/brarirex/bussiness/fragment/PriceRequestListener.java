/*
 * Handles the server reply to FindPriceFragment.requestData, writing straight into that fragment's
 * fields. Each callback clears loading and stops the list indicators, so the next pull can send a
 * request. A reply with execSuccess true adds the retDatas page to priceList and advances
 * pageIndex.
 */
package com.brarirex.bussiness.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.brarirex.bean.UnRespondPriceBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PriceRequestListener implements RequestListener{
		
		final FindPriceFragment fragment;
		
		PriceRequestListener(final FindPriceFragment f){
			fragment = f;
		}

		@Override
		public void requestSuccess(String response) {
			
			fragment.loading = false;
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			fragment.listView.setRefreshTime("刚刚");
			
			try {
				JSONObject object = new JSONObject(response);
				if(object.getBoolean("execSuccess")){
					// The list is cleared only once a successful reply has arrived, so old rows
					// stay on screen when a refresh fails.
					if(fragment.refreshing){
						fragment.priceList.clear();
					}
					Type type = new PriceListTypeToken(this).getType();
					List<UnRespondPriceBean> temppriceList = new Gson().fromJson(object.getString("retDatas"), type);
					if(temppriceList != null && temppriceList.size()>0){
						for(int i = 0 ; i < temppriceList.size() ; i++){
							fragment.priceList.add(temppriceList.get(i));
						}
						fragment.adapter.setItems(fragment.priceList);
						// The page number advances only when the page held rows. After an empty
						// page, the next load-more asks for the same page again.
						fragment.pageIndex ++;
					}else{
						// On a refresh the list was already cleared above, so the adapter is
						// handed the empty list before the toast. On load-more the existing rows
						// stay and only a toast appears.
						if(fragment.refreshing){
							fragment.adapter.setItems(fragment.priceList);
							Toast.makeText(fragment.activity, "没有数据,请稍后重试!", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
						}
					}
					
				}else{
					object.getString("execMsg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void requestError(VolleyError error) {
			
			fragment.loading = false;
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			fragment.listView.setRefreshTime("刚刚");
			error.getMessage();
		}

		@Override
		public void dismissProgress() {
			
			fragment.loading = false;
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			fragment.listView.setRefreshTime("刚刚");
		}
		
	}
