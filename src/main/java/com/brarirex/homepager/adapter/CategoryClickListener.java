/*
 * Click handler for one category cell that opens CategoryActivity, passing the tapped position
 * under the "mSelectPosition" extra.
 */
package com.brarirex.homepager.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.goods.activity.CategoryActivity;

class CategoryClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;

    //此图标的位置
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity, CategoryActivity.class);
        // The position is the cell's index in the adapter's list, so CategoryActivity can select
        // the matching category.
        intent.putExtra("mSelectPosition",position);
        adapter.activity.startActivity(intent);
    }

}
