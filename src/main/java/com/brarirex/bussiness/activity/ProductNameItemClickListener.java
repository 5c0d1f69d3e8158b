/*
 * Returns the tapped goods item to the calling activity when its seller group flag is "0". Any
 * other flag shows a toast saying the item's group differs from the dealer's, and the list stays
 * open.
 */
package com.brarirex.bussiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brarirex.bean.SearchGoodsBean;

class ProductNameItemClickListener implements AdapterView.OnItemClickListener {
    final ProductNameActivity activity;

    ProductNameItemClickListener(ProductNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the list header row; a tap on the header would give -1.
        SearchGoodsBean good = activity.goodsList.get(position - 1);
        if ("0".equals(good.getSeller_group_flag())) {
            // The launching intent is reused to carry the result, so its original extras go back
            // together with "good".
            Intent intent = activity.getIntent();
            intent.putExtra("good", good);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, "货品所在分组与该经销商分组不一致，请选择其他货品报价", Toast.LENGTH_SHORT).show();
        }
    }
}
