/*
 * Click on a suggested word in SearchShopListActivity. It takes the word at the clicked position
 * in relatedWords as keyword and saves it to history when non-empty. It then dispatches on
 * searchMode with the same three branches as the keyboard search action: mode 1 searches in place,
 * and modes 0 and 2 open the product list or business list screen.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopRelatedWordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchShopListActivity activity;

    ShopRelatedWordItemClickListener(SearchShopListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes relatedWords directly, so that list must match what the adapter shows;
        // RelatedWordRequestListener sets both together.
        activity.keyword = activity.relatedWords.get(position).getKeyword();
        // A null word becomes "", so later intents never carry null.
        if(activity.keyword == null || activity.keyword.length() == 0){
            activity.keyword = "";
        }else{
            activity.saveHistory(activity.keyword, activity.maxHistory);
        }
        switch(activity.searchMode){
        case 0:
            activity.showSearchResults();
            activity.searchMode = 0;
            activity.popTextView.setText("商机");
            activity.searchEditText.setHint("请输入商机名称");
            Intent intent = new Intent(activity, SearchProductListActivity.class);
            intent.putExtra("keyword", activity.keyword);
            activity.startActivity(intent);
            // Mode 0 leaves this screen open, while mode 2 below finishes it.
            break;

        case 1:
            activity.showSearchResults();
            // Searches inside this screen; no new activity starts.
            activity.search("", true);
            break;

        case 2:
            activity.showSearchResults();
            activity.searchMode = 0;
            activity.popTextView.setText("商机");
            activity.searchEditText.setHint("请输入商机名称");
            Intent intent2 = new Intent(activity, SearchingBussinessListActivity.class);
            intent2.putExtra("keyword", activity.keyword);
            activity.startActivity(intent2);
            activity.finish();
            break;

        default:
            break;
        }
	}
}
