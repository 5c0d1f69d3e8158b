/*
 * Shows a category-picking screen: onCreate sets its layout, and initViews sets up the shared
 * title bar with the title 选择品类 and a hidden right-hand text. Its listener and data hooks are
 * empty.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.view.TitleBar;

/**
 * 选择品类
 */
public class ChooseCategoryActivity extends BaseActivity {

    private TextView titleView;
    private TitleBar titleBar;
    private TextView categoryHint;
    private TextView categoryTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearsupplier_choosecategory);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        titleBar=TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showRightText();
        titleBar.setTitle("选择品类");
        titleView=titleBar.getRightText();
        // The right text is first shown and then hidden, so the title bar ends up with no visible
        // right-side action.
        titleView.setVisibility(View.GONE);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }
}
