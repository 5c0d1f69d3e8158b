/*
 * Turns a brand-filter response into state on SearchShopListActivity. When execSuccess is true,
 * Gson parses retDatas into activity.filter and the category text is refreshed. Then
 * activity.brands is rebuilt from retDatas.brands, an object keyed by letter. Walking LETTERS in
 * order groups the SortModel entries by letter in that order, and letters absent from the object
 * are skipped. A JSONException at any step is printed and ends the parse, so brands may be left
 * partly rebuilt.
 */
package com.brarirex.search.activity;

import android.util.Log;

import com.brarirex.bean.SearchProductFilter;
import com.brarirex.bean.SortModel;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//品牌获取监听
class BrandRequestListener implements RequestListener{
	final SearchShopListActivity activity; 
	final String keyword;
	BrandRequestListener(SearchShopListActivity act,String keyword){
		this.activity =act;
		this.keyword = keyword;
	}
	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if(json.getBoolean("execSuccess")){
				// Subclassing TypeToken keeps the generic SearchShopFilter type available at
				// runtime for Gson; the listener passed in is only stored.
				Type type = new BrandFilterType(BrandRequestListener.this).getType();
				Gson gsonParser = new Gson();	//把retDatas解析为SearchShopFilter
				activity.filter = gsonParser.fromJson(json.getString("retDatas"), type);
				
				activity.updateCategoryText(keyword,activity.filter);
				// Cleared before refilling, so a repeated response replaces the list instead of
				// appending to it.
				activity.brands.clear();
				JSONObject retDatas = json.getJSONObject("retDatas");
				JSONObject array = retDatas.getJSONObject("brands");
				for (int i = 0; i < activity.LETTERS.length; i++) {
					if(array.has(activity.LETTERS[i])){
						JSONArray letterArray = array.getJSONArray(activity.LETTERS[i]);
						if(letterArray !=null && letterArray.length()>0){
							for (int j = 0; j < letterArray.length(); j++) {
								JSONObject brand = letterArray.getJSONObject(j);
								SortModel sm = new SortModel();
								sm.setSortLetters(activity.LETTERS[i]);
								SearchProductFilter spf = new SearchProductFilter();
								// Brand is an inner class, so an enclosing SearchProductFilter
								// instance is needed to create it.
								SearchProductFilter.Brand b = spf.new Brand();
								b.setBrandCode(brand.getString("brandCode"));
								b.setBrandId(brand.getString("brandId"));
								b.setBrandLink(brand.getString("brandLink"));
								b.setBrandName(brand.getString("brandName"));
								b.setBrandType(brand.getString("brandType"));
								b.setIconId(brand.getString("iconId"));
								b.setBrandLogo(brand.getString("brandLogo"));
								sm.setBrand(b);
								activity.brands.add(sm);
							}
						}
					}
				}
			}else{
				json.getString("execMsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		Log.i("abk","");
		error.getMessage();
	}

	@Override
	public void dismissProgress() {
		
	}

}
