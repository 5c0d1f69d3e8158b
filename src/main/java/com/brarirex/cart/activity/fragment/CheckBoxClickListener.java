/*
 * Sends the check box's new state to the server through CartGoodsApi, with the fragment as
 * callback and its loading dialog shown meanwhile.
 */
package com.brarirex.cart.activity.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.brarirex.cart.activity.helper.CartGoodsApi;

import org.json.JSONArray;

class CheckBoxClickListener implements View.OnClickListener {
    final NewPurchaseFragment fragment;

    CheckBoxClickListener(NewPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            // 更新选中状态
            CheckBox checkBox = (CheckBox) v;
            // A CheckBox toggles itself before onClick runs, so checked is the state the user just
            // asked for; the next line puts the box back to its previous state.
            boolean checked = checkBox.isChecked();
            checkBox.setChecked(!checked);
            JSONArray jsn = null;
            // A checked box sends the JSON built from fragment.shopList; an unchecked one sends an
            // empty array.
            if (checked) {
                jsn = fragment.buildCheckedItemsJson(fragment.shopList);
            } else {
                jsn = new JSONArray();
            }

            String id = fragment.preferences.getString("userId", "");
            // Without a stored userId nothing is sent and no loading dialog appears.
            if (!TextUtils.isEmpty(id)) {
                fragment.loadingDialog.show();
                CartGoodsApi.updateCheckState(fragment.getActivity(), fragment, id, jsn);
            }
        }

    }
}
