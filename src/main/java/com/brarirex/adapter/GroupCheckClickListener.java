/*
 * Applies a shop checkbox click to every SKU of that shop, sends the checked items, and redraws
 * the list.
 */
package com.brarirex.adapter;

import android.view.View;
import android.widget.CheckBox;

class GroupCheckClickListener implements View.OnClickListener {
  final PurchaseExpandableAdapter adapter;
  final int groupPosition;

  GroupCheckClickListener(PurchaseExpandableAdapter adapter, int groupPosition) {
    this.adapter = adapter;
    this.groupPosition = groupPosition;
  }

  @Override
  public void onClick(View v) {
    // isChecked already reflects the toggle that this click caused.
    boolean targetState = ((CheckBox) v).isChecked();
    adapter.updateCheckState(PurchaseExpandableAdapter.extraShopList, targetState, groupPosition);
    adapter.notifyDataSetChanged();
  }
}
