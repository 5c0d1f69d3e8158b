/*
 * Toggles a category row in PurchaseCategoryActivity, with at most three picks. checkStates holds
 * 0 or 1 for each row, dataList holds the chosen beans and total counts them. The adapter is
 * redrawn after every tap.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.CategoryFirstBean;

class PurchaseCategoryClickListener implements View.OnClickListener
{
	
	final PurchaseCategoryActivity.CategoryAdapter holder;
	final int position;
	
	PurchaseCategoryClickListener(PurchaseCategoryActivity.CategoryAdapter holder, int position)
	{
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View view)
	{
		int state = holder.owner.checkStates.get(position);
		if (state == 0)
		{
			// A new pick is allowed only while total is below 3, e.g. with three chosen a fourth
			// tap shows a toast and the row stays 0.
			if (holder.owner.total < 3)
			{
				holder.owner.checkStates.set(position, 1);
				holder.owner.dataList.add(holder.owner.categories.get(position));
				holder.owner.total += 1;
			}
			else
			{
				Toast.makeText(holder.owner, "最多可以选择3类采购项目", Toast.LENGTH_SHORT).show();
			}
		}
		else if (holder.owner.checkStates.get(position) == 1)
		{
			holder.owner.checkStates.set(position, 0);
			CategoryFirstBean bean = holder.owner.categories.get(position);
			// Removal matches on mktCatId and not on object identity, and each match removed
			// lowers total by one.
			for (int i = 0; i < holder.owner.dataList.size(); i++)
			{
				if (holder.owner.dataList.get(i).getMktCatId().equals(bean.getMktCatId()))
				{
					holder.owner.dataList.remove(i);
					holder.owner.total -= 1;
				}
			}
		}
		holder.notifyDataSetChanged();
		
	}
}
