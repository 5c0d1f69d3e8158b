/*
 * Handles the keyboard search action in BusinessListActivity's search field. It hides the soft
 * keyboard, reloads the list through setupByMode and then hides the search bar.
 */
package com.brarirex.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
	
	final BusinessListActivity activity;
	
	SearchEditorActionListener(BusinessListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			String keyString = activity.searchEdit.getText().toString().trim();
			activity.setupByMode();
			activity.hideSearchBar();
			// Returning true consumes the search action. Any other action returns false, so the
			// editor's default handling still runs.
			return true;
		}
		return false;
	}
}
