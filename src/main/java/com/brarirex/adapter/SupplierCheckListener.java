/*
 * Toggles one supplier row between checked and unchecked. It keeps three things in the adapter
 * consistent: the radio button, the 0/1 flag in checkStates for that position, and the
 * selectedSuppliers list. The list is then redrawn.
 */
package com.brarirex.adapter;

import android.view.View;

class SupplierCheckListener implements View.OnClickListener {
    final int position;
    final SupplierAdapter.SupplierViewHolder holder;
    final SupplierAdapter adapter;

    SupplierCheckListener(SupplierAdapter adapter, int position, SupplierAdapter.SupplierViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A state of 0 means unchecked: the supplier at this position is appended to
        // selectedSuppliers.
        if (adapter.checkStates.get(position) == 0){
            holder.radioButton.setChecked(true);
            adapter.checkStates.set(position, 1);
            adapter.selectedSuppliers.add(adapter.suppliers.get(position));
        }else if (adapter.checkStates.get(position) == 1){
            holder.radioButton.setChecked(false);
            adapter.checkStates.set(position, 0);
            // Unchecking removes only the first selected entry whose shop id matches this row's,
            // then stops.
            for (int i = 0; i < adapter.selectedSuppliers.size(); i++) {
                if (adapter.selectedSuppliers.get(i).getShopId().equals(adapter.suppliers.get(position).getShopId())){
                    adapter.selectedSuppliers.remove(i);
                    break;
                }
            }
        }
        // Any state other than 0 or 1 changes nothing, but the list is still redrawn.
        adapter.notifyDataSetChanged();
    }
}
