/*
 * Runs when the clear-cache confirmation is accepted: it deletes the image cache, search history,
 * shop data and persons, resets the cache row to zero and toasts success.
 */
package com.brarirex.member.setting.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.util.AppUtils;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingsOtherActivity activity;

    ClearCacheClickListener(SettingsOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            AppUtils.clearImageCache();
            AppUtils.clearSearchHistory();
            AppUtils.deleteAllShopData();
            AppUtils.deleteAllPersons();
            // SettingsOtherActivity compares against this exact text to skip the confirmation when
            // the cache already shows as empty.
            String value = activity.getString(R.string.current_cache) + "0.00M";
            activity.updateItem(SettingsOtherActivity.ITEM_CACHE, value, 1);
            Toast.makeText(activity.getApplicationContext(), "清除缓存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.clearCacheDialog.dismiss();
    }
}
