/*
 * Passes the tapped row's position straight to CommitQuoteActivity.showItem, so the activity alone
 * decides what selecting a quoted item does.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;

class QuoteItemClickListener implements AdapterView.OnItemClickListener {
	final CommitQuoteActivity activity;
    
    QuoteItemClickListener(CommitQuoteActivity activity){
    	this.activity = activity;
    }
        public void onItemClick(AdapterView parent, View view, int position, long id)
        {
            activity.showItem(position);
        }

}
