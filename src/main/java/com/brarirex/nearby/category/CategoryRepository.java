/*
 * Stores and removes a three-level category tree (first, second and third level beans) in a local
 * LitePal database through DataSupport's static calls, and reports outcomes as int codes. Saving
 * writes children before parents: third-level lists, then second-level lists, then first-level
 * beans. Single saves first delete stored rows with the same mktcatid, and clearAll empties the
 * first- and second-level tables. One shared instance comes from getInstance.
 */
package com.brarirex.nearby.category;

import android.content.Context;
import android.text.TextUtils;

import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.nearby.callback.ResultCallback;
import com.brarirex.nearby.db.CategoryDao;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CategoryRepository {
    public static final int ERR_CHILD_SAVE_FAILED = 1000;
    public static final int RESULT_SAVED = 1001;
    public static final int RESULT_NULL_BEAN = 1002;

    public static final int RESULT_CLEAR_BASE = 2000;
    /**
     * Equals 2001.
     */
    public static final int RESULT_DELETED = RESULT_CLEAR_BASE + 1;

    public static final int RESULT_CLEAR_FAILED = 3000;
    public static final int RESULT_CLEAR_OK = 3001;

    private CategoryRepository() {
    }

    private static CategoryRepository instance;

    /**
     * The instance is created on the first call and then returned on every later call.
     */
    public static CategoryRepository getInstance() {
        if (instance == null) {
            instance = new CategoryRepository();
        }
        return instance;
    }

    public int clearAll() {
        // Second-level rows are deleted before first-level ones. The result is RESULT_CLEAR_OK
        // only if both counts are above zero, so a table that was already empty gives
        // RESULT_CLEAR_FAILED; e.g. 5 second-level rows and 0 first-level rows deleted gives 3000.
        int countCategorySecondBean = DataSupport.deleteAll(CategorySecondBean.class);
        int countCategoryFirstBean = DataSupport.deleteAll(CategoryFirstBean.class);
        if (countCategorySecondBean > 0 && countCategoryFirstBean > 0) {
            return RESULT_CLEAR_OK;
        } else {
            return RESULT_CLEAR_FAILED;
        }
    }

    public int deleteCategory(CategoryFirstBean category) {
        if (category != null) {
            // Looks up the stored first-level row by mktcatid and takes the first match, if any.
            List<CategoryFirstBean> categoryFirstBeans = DataSupport.where("mktcatid = ?", category.getMktCatId()).find(CategoryFirstBean.class);
            CategoryFirstBean stored = null;
            if (categoryFirstBeans != null && categoryFirstBeans.size() > 0) {
                stored = categoryFirstBeans.get(0);
            }
            if (stored != null) {
                // 删除分类下的二级类目
                stored.getCategorySeconds();
                List<CategorySecondBean> children = stored.getChildren();
                for (CategorySecondBean categorySecondBean : children) {
                    categorySecondBean.getCategoryThirds();
                    // Deletes every stored second-level row whose mktcatid equals this child's;
                    // the count is only logged.
                    int countCategorySecondBean = DataSupport.deleteAll(CategorySecondBean.class, "mktcatid = ?", categorySecondBean.getMktCatId());
                    AppLog.logInfo(getClass(), "countCategorySecondBean: " + countCategorySecondBean);

                }
                // 删除一级分类
                int count = stored.delete();
                if (count > 0) {
                    return RESULT_DELETED;
                } else {
                    AppLog.logInfo(getClass(), "count: " + count);
                }
            }
        }
        // Every path returns RESULT_DELETED (2001): a null argument, no stored match and a zero
        // delete count included; only the log records a zero count.
        return RESULT_DELETED;
    }

    public int saveCategory(CategoryFirstBean category, int clearAll) {
        if (category != null) {
            // Only the value 1 clears both tables before saving; the result of clearAll is not
            // checked.
            if (clearAll == 1) {
                clearAll();
            }
            List<CategorySecondBean> children = category.getChildren();
            // 添加分类下的二级类目列表
            for (CategorySecondBean categorySecondBean : children != null ? children : Collections.<CategorySecondBean>emptyList()) {
                // 添加二级类目下的三级类目列表
                List childrens = categorySecondBean.getChildren();
                // Each second-level child needs a non-empty third-level list. Otherwise the method
                // returns ERR_CHILD_SAVE_FAILED (1000) at once: with two children where the second
                // has none, the first child's third-level rows are saved and its old row deleted,
                // but no second-level row and no category is saved.
                if (childrens != null && !childrens.isEmpty()) {
                    DataSupport.saveAll(childrens);

                    String mktCatId = categorySecondBean.getMktCatId();
                    if (!TextUtils.isEmpty(mktCatId)) {
                        // Removes the stored second-level row with the same id before saveAll
                        // below writes the new one.
                        DataSupport.deleteAll(CategorySecondBean.class, "mktcatid = ?", mktCatId);
                    }
                } else {
                    return ERR_CHILD_SAVE_FAILED;
                }
            }
            // 添加二级类目列表，再添加一级类目
            if (children != null && !children.isEmpty()) {
                DataSupport.saveAll(children);
            }
            String mktCatId = category.getMktCatId();
            if (!TextUtils.isEmpty(mktCatId)) {
                // Removes the stored first-level row with the same id, so saveThrows adds one row
                // for this category.
                DataSupport.deleteAll(CategoryFirstBean.class, "mktcatid = ?", mktCatId);
            }

            // saveThrows reports a failure by throwing instead of by a return value, so
            // RESULT_SAVED means the save completed.
            category.saveThrows();
            return RESULT_SAVED;
        } else {
            return RESULT_NULL_BEAN;
        }
    }

    public void saveCategories(List<CategoryFirstBean> categories, int clearAll) {
        // A null or empty list does nothing, and then clearAll is not run even when clearAll is 1.
        if (categories != null && !categories.isEmpty()) {
            if (clearAll == 1) {
                clearAll();
            }
            // Unlike saveCategory, no stored rows are deleted before these saves.
            for (CategoryFirstBean category : categories) {
                List<CategorySecondBean> categorySecondBeans = category.getChildren();
                // 添加分类下的二级类目列表
                for (CategorySecondBean categorySecondBean : categorySecondBeans) {
                    // 添加二级类目下的三级类目列表
                    DataSupport.saveAll(categorySecondBean.getChildren());
                }
                // 添加二级类目列表
                DataSupport.saveAll(categorySecondBeans);
            }
            // 添加一级类目列表
            DataSupport.saveAll(categories);
        }
    }

    public List<CategoryFirstBean> loadCategories() {
        // The list from findAll is returned as it is, whether empty or not; the loop only calls
        // getCategorySeconds on each first-level bean and getCategoryThirds on each of its
        // children before returning.
        List<CategoryFirstBean> categories = DataSupport.findAll(CategoryFirstBean.class);
        if (categories != null && !categories.isEmpty()) {
            for (CategoryFirstBean category : categories) {
                // 获取一级类目下的二级
                category.getCategorySeconds();
                // 获取分类下的二级类目列表
                for (CategorySecondBean categorySecondBean : category.getChildren()) {
                    // 获取二级类目下的三级类目列表
                    categorySecondBean.getCategoryThirds();
                }
            }
        }
        return categories;
    }

    /**
     * The logged-in user's subscribed categories, answered to callback with request code 10001.
     */
    public static void requestCategories(Context context, String userId, ResultCallback callback) {
        CategoryDao.queryMktCategories(context, userId, callback);
    }
}
