/*
 * Runnable that reloads the category tree from the repository and rewrites the current user's
 * stored categories. It clears them, then saves one entry per top-level category with its children
 * serialized to JSON. The user id is read from the owner activity's prefs.
 */
package com.brarirex.me;

import com.google.gson.Gson;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.nearby.category.CategoryRepository;

import java.util.List;

/* package */ class CategorySaveTask implements Runnable {
    final MainFragmentActivity.LoginStateReceiver owner;
    final CategoryRepository loader;

    /* package */ CategorySaveTask(MainFragmentActivity.LoginStateReceiver owner, CategoryRepository loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public void run() {
        List<CategoryFirstBean> firstCategoryList = loader.loadCategories();
        // A null list skips everything and leaves the stored categories as they were; an empty
        // list still clears them and saves nothing.
        if (firstCategoryList != null) {
            String userId = owner.activity.prefs.getString("userId", "");
            // The user's stored categories are cleared first, so the saves below replace them.
            com.brarirex.nearby.db.CategoryDao.clearCategories(owner.activity, userId, null);
            for (CategoryFirstBean bean : firstCategoryList) {
                // Only the children are serialized; id, code and name go in as separate arguments,
                // and the fourth string is passed empty.
                String json = new Gson().toJson(bean.getChildren());
                com.brarirex.nearby.db.CategoryDao.saveMktCategory(owner.activity, userId, bean.getMktCatId(), bean.getMktCatCode(),
                        bean.getMktCatName(), "", json, null);
            }
        }
    }
}
