/*
 * Shows the user's subscribed categories in an expandable list with every group opened. Either the
 * title's right text or the subscribe button starts SelectSubscribeActivity in add mode. Each
 * onResume reloads the list. Without a logged-in user id, it reads CategoryFirstBean rows from
 * LitePal, highest id first, calling getCategorySeconds and each child's getCategoryThirds on the
 * way. With a user id, it asks CategoryRepository and applies the answer in onResult. The
 * categories list backs the adapter, so it is cleared and refilled in place and the adapter is
 * then notified.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.nearby.category.CategoryRepository;
import com.brarirex.nearby.callback.ResultCallback;
import com.brarirex.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SubscribeActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    public static final String EXTRA_FLAG = "flag";

    /**
     * REQUEST_LIST's value 10001 is the requestCode that onResult acts on.
     */
    public static final int REQUEST_ADD = 10000;
    public static final int REQUEST_LIST = 10001;

    /**
     * FLAG_ADD's value 1000 is the flag SelectSubscribeActivity checks to choose its first
     * fragment.
     */
    public static final int FLAG_ADD = 1000;
    public static final int FLAG_EDIT = 1001;

    private View loadingView;
    private View errorView;
    private TextView subscribeButton;
    private TextView rightText;
    private ExpandableListView expandableList;
    private SubscribeAdapter categoryAdapter;
    /**
     * Handed to the adapter once in initViews and only changed in place afterwards, so the adapter
     * always reads the current contents.
     */
    private List<CategoryFirstBean> categories = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearsupplier_subscribe);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        TitleBar titleBar = TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showRightText();
        titleBar.setTitleRes(R.string.my_subscirbe);
        rightText = titleBar.getRightText();
        rightText.setText(R.string.add);
        rightText.setOnClickListener(this);

        subscribeButton = (TextView) findViewById(R.id.btn_subscribe);
        subscribeButton.setOnClickListener(this);

        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);

        errorView = findViewById(R.id.subscription_error_layout);
        expandableList = (ExpandableListView) findViewById(R.id.expandable_listview);
        expandableList.setOnGroupClickListener(new GroupClickListener(this));
        categoryAdapter = new SubscribeAdapter(this, categories);
        expandableList.setAdapter(categoryAdapter);

        // At this point categories is still empty, so nothing expands; the call takes effect after
        // each reload.
        expandAllGroups();
    }

    public void expandAllGroups() {
        // Groups in an ExpandableListView start collapsed, so every index below the current size
        // is expanded again after each data change.
        int groupCount = categories.size();
        // 显示父条目
        for (int index = 0; index < groupCount; index++) {
            expandableList.expandGroup(index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 请求品类画面信息
        requestAreaList();
        // For the network path this still reflects the old list. onResult calls
        // updateEmptyState again once data arrives.
        updateEmptyState();
    }

    /**
     * The subscribe button's visibility is never changed here; only the add text and the error
     * layout swap depending on whether any category is present.
     */
    private void updateEmptyState() {
        if (categories.isEmpty()) {
            rightText.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 加载品类
     */
    @Override
    public void requestAreaList() {
        String userId = getLoginUserId();
        if (TextUtils.isEmpty(userId)) {
            // The return values of the getters below are discarded; each row and child is only
            // visited before the list is shown.
            List<CategoryFirstBean> categoryList = DataSupport.order("id desc").find(CategoryFirstBean.class);
            for (CategoryFirstBean categoryFirstBean : categoryList) {
                categoryFirstBean.getCategorySeconds();
                for (CategorySecondBean categorySecondBean : categoryFirstBean.getChildren()) {
                    categorySecondBean.getCategoryThirds();
                }
            }
            // Unlike onResult, this path does not call updateEmptyState itself; onResume does so
            // right after this method returns.
            if (!categories.isEmpty()) {
                categories.clear();
            }
            categories.addAll(categoryList);
            loadingView.setVisibility(View.GONE);
        } else {
            CategoryRepository.requestCategories(this, userId, this);
            // The loading view is shown after the request call; onResult hides it whether the
            // request succeeded or failed.
            loadingView.setVisibility(View.VISIBLE);
        }
        // categoryAdapter is null only if this runs before initViews has created it.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
            expandAllGroups();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first for every click routed here.
        super.onClick(v);
        switch (v.getId()) {
            // Both the title's right text and the subscribe button open the same add flow.
            case R.id.tv_title_activity_right_text:
            case R.id.btn_subscribe:
                Intent intent = new Intent(this, SelectSubscribeActivity.class);
                intent.putExtra(EXTRA_FLAG, FLAG_ADD);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResult(String userId, boolean succ, String message, Object response, int requestCode) {
        loadingView.setVisibility(View.GONE);
        if (succ) {
            switch (requestCode) {
                case 10001:
                    if (response != null) {
                        if (response instanceof List) {
                            // The cast is unchecked: the elements are assumed to be
                            // CategoryFirstBean objects.
                            List<CategoryFirstBean> categoryFirstBeens = (List<CategoryFirstBean>) response;
                            // The list is cleared even when the response is empty, so
                            // updateEmptyState then shows the error view and hides the add button.
                            categories.clear();
                            if (categoryFirstBeens != null && !categoryFirstBeens.isEmpty()) {
                                categories.addAll(categoryFirstBeens);
                            }
                            updateEmptyState();
                            categoryAdapter.notifyDataSetChanged();
                            expandAllGroups();
                        }
                    }
                    break;
            }
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
