/*
 * Keeps at most one category group open in MyGoodsActivity. Expanding a group collapses every
 * other index, e.g. expanding 2 of 4 groups collapses 0, 1 and 3.
 */
package com.brarirex.activity;

import android.widget.ExpandableListView;

class GoodsGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	
	final MyGoodsActivity activity;
	
	GoodsGroupExpandListener(MyGoodsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGroupExpand(int groupPosition)
	{
		for (int i = 0; i < activity.categoryAdapter.getGroupCount(); i++)
		{
			if (groupPosition != i)
			{
				activity.categoryListView.collapseGroup(i);
			}
		}
	}
}
