/*
 * Handles a tap on one sub-category row of the goods category menu. It takes the row's SecondGoods
 * from the adapter's categories by group and child index and points the owning activity at that
 * category id. It then empties the activity's product list, closes the menu drawer of whichever
 * activity hosts the adapter and marks the row as selected.
 */
package com.brarirex.shop.activity;

import android.view.View;

import com.brarirex.activity.MyGoodsActivity;
import com.brarirex.bean.GoodsClassifyBean;
import com.yy.andui.menu.menudrawer.MenuDrawer;

 class CategoryClickListener implements View.OnClickListener {
    final int groupPosition;
    final int childPosition;
    final ProviderDetailsActivity.GoodsCategoryAdapter menuAdapter;

    CategoryClickListener(ProviderDetailsActivity.GoodsCategoryAdapter menuAdapter, int groupPosition, int childPosition) {
        this.menuAdapter = menuAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // groupPosition and childPosition must still index categories and that group's rows when
        // the tap arrives, or get throws.
        GoodsClassifyBean.SecondGoods child = menuAdapter.categories.get(groupPosition).getRows()
                .get(childPosition);
        menuAdapter.activity.classId=child.getSdcategoryId();
        // Clearing products and resetting currentPage to 1 means the next load starts from the first
        // page of the new category.
        menuAdapter.activity.products.clear();
        menuAdapter.activity. currentPage = 1;
        MenuDrawer menu;
        // The drawer is fetched from the adapter's context, which is checked against the two
        // activity types that expose getMenuDrawer.
        if (menuAdapter.context instanceof ProviderDetailsActivity) {
            menu = ((ProviderDetailsActivity) menuAdapter.context).getMenuDrawer();
        } else if (menuAdapter.context instanceof MyGoodsActivity){
            menu = ((MyGoodsActivity) menuAdapter.context).getMenuDrawer();
        }
        else {
            menu = null;
        }
        menu.closeMenu();
        // The selection is stored before notifyDataSetChanged so the redraw highlights the tapped
        // row.
        menuAdapter.setSelectedPosition(groupPosition, childPosition);
        menuAdapter.notifyDataSetChanged();
    }
}
