/*
 * Handles a tap on one supplier's radio button in SupplierGroupAdapter by flipping that child's
 * entry in the adapter's checkStates between 0 and 1 and keeping the adapter's selectedSuppliers
 * list in step. The listener holds the group and child positions from the bind that created it,
 * plus the row's holder, so the button can be set at once.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class ChildCheckClickListener implements View.OnClickListener {
	int groupPosition;
	int childPosition;
	SupplierGroupAdapter.ChildHolder holder;
    SupplierGroupAdapter adapter;
	public ChildCheckClickListener(SupplierGroupAdapter adapter, int groupPosition,
								   int childPosition, SupplierGroupAdapter.ChildHolder holder) {
		this.adapter=adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// toggle the child's check state and keep the selected suppliers in sync
		if (adapter.checkStates.get(groupPosition).get(childPosition) == 0) {
			holder.radioButton.setChecked(true);
            adapter.checkStates.get(groupPosition).set(childPosition, 1);
            adapter.selectedSuppliers.add(adapter.groups.get(groupPosition).getSuppliersList().get(childPosition));
		} else if (adapter.checkStates.get(groupPosition).get(childPosition) == 1) {

			holder.radioButton.setChecked(false);
            adapter.checkStates.get(groupPosition).set(childPosition, 0);
			// Removal matches by shop id rather than by object and stops at the first match, so
			// only one entry goes even if the list holds that id twice.
			for(int i=0;i<adapter.selectedSuppliers.size();i++){
				if(adapter.selectedSuppliers.get(i).getShopId().equals(adapter.groups.get(groupPosition).getSuppliersList().get(childPosition).getShopId())){
                    adapter.selectedSuppliers.remove(i);
					break;
				}
			}
		}
      adapter.notifyDataSetChanged();
	}

}
