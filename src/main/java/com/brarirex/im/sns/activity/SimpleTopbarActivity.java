/*
 * Base for screens with a top bar made of a title and pluggable left, middle and right function
 * buttons. Once the content view is set, it finds the bar's views and turns the classes a subclass
 * chooses into BaseTopFunc objects whose views are placed in the bar. Each func is stored in
 * funcMap under its id, and onClick sends a click on any of those views to the func registered
 * under that view's id. Subclasses override getLeftFuncClass, getMiddleFuncClass,
 * getRightFuncClasses and getTitleResOrText to configure the bar.
 */
package com.brarirex.im.sns.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.ui.component.topbar.BaseTopFunc;
import com.brarirex.im.sns.ui.component.topbar.CommonBackTopBtnFunc;

import java.util.Hashtable;
import java.util.Map;

public abstract class SimpleTopbarActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Keyed by getFuncId, so a later func with the same id replaces the earlier one. Funcs stay
     * here even when their view could not be built.
     */
    protected Hashtable<Integer, BaseTopFunc> funcMap = new Hashtable();


    /**
     * 获取左侧功能，默认有返回键
     */
    protected Class<?> getLeftFuncClass() {
        return CommonBackTopBtnFunc.class;
    }


    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        titleView = (TextView) findViewById(R.id.topbar_title);
        leftFuncLayout = (LinearLayout) findViewById(R.id.left_func);
        rightFuncLayout = (LinearLayout) findViewById(R.id.right_func);
        middleFuncLayout = (LinearLayout) findViewById(R.id.topbar_middle);

        // A middle func replaces the title. Otherwise the title comes from getTitleResOrText,
        // where a non-zero Integer is a string resource and a String is used as is, so the default
        // empty string leaves a blank title.
        if (getMiddleFuncClass() != null) {
            titleView.setVisibility(View.GONE);
            initMiddleFunc();
        } else {
            titleView.setVisibility(View.VISIBLE);
            if ((getTitleResOrText() instanceof Integer)) {
                int resId = ((Integer) getTitleResOrText()).intValue();
                if (resId != 0) {
                    titleView.setText(resId);
                }
            } else if ((getTitleResOrText() instanceof String)) {
                String title = (String) getTitleResOrText();
                titleView.setText(title);
            }
        }

        initLeftFunc();

        initRightFuncs();
    }


    /**
     * 设置基本头部标题
     */
    protected void setTopbarTitle(int resId) {
        // titleView is assigned in onContentViewSet, so both title setters need that to have run
        // first.
        this.titleView.setText(resId);
    }

    /**
     * 设置基本头部标题
     */
    public void setTopbarTitle(String title) {
        this.titleView.setText(title);
    }


    /**
     * 添加标题属性
     */
    protected Object getTitleResOrText() {
        return "";
    }

    private TextView titleView;

    private LinearLayout leftFuncLayout;
    private LinearLayout rightFuncLayout;
    private LinearLayout middleFuncLayout;

    public void onClick(View view) {
        // A view reaches its func only if its id equals the key that func's getFuncId returned.
        BaseTopFunc topFunc = (BaseTopFunc) this.funcMap.get(Integer.valueOf(view.getId()));
        if (topFunc != null) {
            topFunc.onclick(view);
        }
    }

    /**
     * 获取中间功能，默认没有
     */
    protected Class<?> getMiddleFuncClass() {
        return null;
    }

    private void initMiddleFunc() {
        Class<?> clazz = getMiddleFuncClass();

        View view = createFuncView(getLayoutInflater(), clazz);

        if (view != null) {
            view.setOnClickListener(this);
            this.middleFuncLayout.addView(view);
            this.middleFuncLayout.setVisibility(View.VISIBLE);
        } else {
            this.middleFuncLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化左边视图
     */
    private void initLeftFunc() {
        Class<?> clazz = getLeftFuncClass();

        // A null class leaves the left layout's visibility as the layout declares it.
        if (clazz == null) {
            return;
        }

        View view = createFuncView(getLayoutInflater(), clazz);

        if (view != null) {
            view.setOnClickListener(this);
            this.leftFuncLayout.addView(view);
            this.leftFuncLayout.setVisibility(View.VISIBLE);
        } else {
            this.leftFuncLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取右侧功能，默认没有
     */
    protected Class<?>[] getRightFuncClasses() {
        return null;
    }

    private void initRightFuncs() {
        Class<?>[] classes = getRightFuncClasses();

        if ((classes == null) || (classes.length == 0)) {
            this.rightFuncLayout.setVisibility(View.GONE);

            return;
        }

        // Funcs whose view is null are skipped, and the layout is still made visible even if every
        // one was skipped.
        for (Class clazz : classes) {
            View view = createFuncView(getLayoutInflater(), clazz);

            if (view == null) {
                continue;
            }

            view.setOnClickListener(this);

            this.rightFuncLayout.addView(view);

        }

        this.rightFuncLayout.setVisibility(View.VISIBLE);
    }

    private View createFuncView(LayoutInflater inflater, Class<?> claz) {
        // A null func registers nothing, and the caller then hides or skips its slot.
        BaseTopFunc func = BaseTopFunc.newInstance(claz, this);
        if (func == null) {
            return null;
        }

        this.funcMap.put(Integer.valueOf(func.getFuncId()), func);

        return func.initFuncView(inflater);
    }

    public void refreshFuncViews() {
        // Calls reView on every registered func, including those whose view came back null.
        for (Map.Entry entry : this.funcMap.entrySet()) {
            ((BaseTopFunc) entry.getValue()).reView();
        }
    }
}
