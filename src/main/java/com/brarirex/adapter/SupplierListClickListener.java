/*
 * Opens ShowSupplierListActivity and passes the owner's supplier list as the "datas" extra; the
 * cast needs the list's runtime class to be Serializable, or the click throws.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bussiness.activity.ShowSupplierListActivity;

import java.io.Serializable;

class SupplierListClickListener implements View.OnClickListener{

	final SelectedSupplierAdapter owner;
	SupplierListClickListener(SelectedSupplierAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(owner.context, ShowSupplierListActivity.class);
		i.putExtra("datas", (Serializable)owner.suppliers);
		owner.context.startActivity(i);
	}
}
