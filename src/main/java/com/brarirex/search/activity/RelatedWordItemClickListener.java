/*
 * Runs a search for the tapped suggestion on the business list screen. The keyword is read from
 * searchRelatedWords at the clicked position, so that list must match what the adapter shows. A
 * blank keyword becomes "" and is not saved; any other keyword is added to history. searchType 0
 * opens the product list and keeps this screen, 1 opens the shop list and finishes, and 2
 * refreshes this screen's pages in place.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

//关联关键词列表：点击关联关键词item即触发搜索
class RelatedWordItemClickListener implements AdapterView.OnItemClickListener{
	final SearchingBussinessListActivity activity;
	RelatedWordItemClickListener(SearchingBussinessListActivity act){
		this.activity = act;
	} 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.keyword = activity.searchRelatedWords.get(position).getKeyword();
		// Null is replaced by "", so the keyword put into the intent is never null.
		if (activity.keyword == null || activity.keyword.length() == 0) {
			activity.keyword = "";
		}else{
			activity.saveSearchHistory(activity.keyword, activity.maxHistorySize);
		}
		Intent intent = null;
		switch (activity.searchType) {
		case 0:
			activity.showResultContent();
			activity.searchType = 0;
			activity.tvPop.setText("商机");
			if (activity.isPhoneLayout) {
				activity.etSearchContent.setHint("北京路商圈搜索/商机");
			} else {
				activity.etSearchContent.setHint("请输入商机名称");
			}
			intent = new Intent(activity,
					SearchProductListActivity.class);
			intent.putExtra("keyword", activity.keyword);
			activity.startActivity(intent);
			break;
		case 1:
			activity.showResultContent(); // 切换界面层
			activity.searchType = 0;
			activity.tvPop.setText("商机");
			if (activity.isPhoneLayout) {
				activity.etSearchContent.setHint("北京路商圈搜索/商机");
			} else {
				activity.etSearchContent.setHint("请输入商机名称");
			}
			intent = new Intent(activity, SearchShopListActivity.class);
			intent.putExtra("keyword", activity.keyword);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2:
			activity.showResultContent(); // 切换界面层
			activity.refreshPagesWithKeyword();
			break;
		}
	} 
}
