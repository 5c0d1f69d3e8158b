/*
 * Handles a tap on one SKU's checkbox. It stores the new state on the SKU, updates the adapter's
 * shared check-state map, and sends every entry whose value is true to the server. The entries go
 * as an array of cartItemId and checkState objects through updateCheckState.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.brarirex.bean.SkuMV;
import com.brarirex.im.sns.log.AppLog;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SkuCheckListener implements View.OnClickListener {
    final SkuListAdapter adapter;
    final SkuMV sku;
    final List skuList;

    SkuCheckListener(SkuListAdapter adapter, SkuMV sku, List skuList) {
        this.adapter = adapter;
        this.sku = sku;
        this.skuList = skuList;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        boolean checked = cb.isChecked();
        sku.setCheckState(checked);
        JSONArray checkJSON = new JSONArray();
        // When checking, each checked SKU in the list is passed to refreshCallback.setFlag, and
        // each unchecked one is put in the map as false.
        if (checked && adapter.checkStates != null) {
            for (int i = 0; i < skuList.size(); i++) {
                AppLog.logError(getClass(), "listSkuMVs.get(i).isCheckState():" + ((SkuMV)skuList.get(i)).isCheckState());
                if (((SkuMV)skuList.get(i)).isCheckState()) {
                    adapter.refreshCallback.setFlag(((SkuMV)skuList.get(i)).getCartItemId(), ((SkuMV)skuList.get(i)).isCheckState());
                } else {
                    adapter.checkStates.put(((SkuMV)skuList.get(i)).getCartItemId(), false);
                }
            }
        } else {
            // When unchecking, this item's entry is removed instead of set to false.
            adapter.checkStates.remove(sku.getCartItemId());
        }
        Set<Map.Entry<String, Boolean>> entrySet = adapter.checkStates.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            AppLog.logError(getClass(), "iterable_element.getValue():" + entry.getValue());
            // Only true entries are sent, so false entries and removed items are both left out. A
            // map with no true values sends an empty array.
            if (entry.getValue()) {
                JSONObject js = new JSONObject();
                try {
                    js.put("cartItemId", entry.getKey());
                    js.put("checkState", entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                checkJSON.put(js);
            }
        }
        adapter.updateCheckState(checkJSON);
    }
}
