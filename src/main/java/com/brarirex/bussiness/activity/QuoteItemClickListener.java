package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;

class QuoteItemClickListener implements AdapterView.OnItemClickListener {
	final CommitQuoteActivity activity;
    
    QuoteItemClickListener(CommitQuoteActivity activity){
    	this.activity = activity;
    }
        /**
         * Shows the quoted item at the clicked position.
         */
        public void onItemClick(AdapterView adapterview, View view, int i, long l)
        {
            activity.showItem(i);
        }

}
