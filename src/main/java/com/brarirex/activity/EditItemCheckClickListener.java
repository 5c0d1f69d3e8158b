/*
 * Handles a tap on a row of EditItemCheckBoxActivity's company-type list as a single choice. It
 * flags that a selection was made. If the row was unchecked, it becomes the only index set to 1 in
 * checkStates. The row's name and code are then copied to selectedName and selectedCode, taken
 * from numList when the adapter type is 4 and from propertyList otherwise. Finally the list is
 * redrawn.
 */
package com.brarirex.activity;

import android.view.View;

class EditItemCheckClickListener implements View.OnClickListener
{
	
	final EditItemCheckBoxActivity.CompanyTypeAdapter holder;
	final int position;
	
	EditItemCheckClickListener(EditItemCheckBoxActivity.CompanyTypeAdapter holder, int position)
	{
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		holder.owner.defaultSelected = true;
		int state = holder.owner.checkStates.get(position);
		if (state == 0)
		{
			// Clearing every other index makes the states behave like radio buttons, e.g. states
			// 1,0,0 become 0,0,1 after a tap on position 2.
			for (int i = 0; i < holder.owner.checkStates.size(); i++)
			{
				if (i == position)
				{
					holder.owner.checkStates.set(position, 1);
				}
				else
				{
					holder.owner.checkStates.set(i, 0);
				}
			}
			if (holder.type == 4)
			{
				holder.owner.selectedName = holder.numList.get(position).getCorpNumName();
				holder.owner.selectedCode = holder.numList.get(position).getCorpNumCode();
			}
			else
			{
				holder.owner.selectedName = holder.propertyList.get(position).getCorpPropertyName();
				holder.owner.selectedCode = holder.propertyList.get(position).getCorpPropertyCode();
			}
		}
		else if (holder.owner.checkStates.get(position) == 1)
		{
		}
		// Runs whatever the prior state was, so tapping a row that is already selected keeps it
		// selected and re-copies its name and code.
		if (holder.type == 4)
		{
			holder.owner.selectedName = holder.numList.get(position).getCorpNumName();
			holder.owner.selectedCode = holder.numList.get(position).getCorpNumCode();
		}
		else
		{
			holder.owner.selectedName = holder.propertyList.get(position).getCorpPropertyName();
			holder.owner.selectedCode = holder.propertyList.get(position).getCorpPropertyCode();
		}
		holder.notifyDataSetChanged();
	}
}
