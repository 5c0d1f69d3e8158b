/*
 * Base fragment that inflates a layout chosen by the subclass, runs view injection on it, then
 * hands it to the subclass's initViews. It keeps the host activity through a weak reference set on
 * attach, and uses it to pass a title to the top bar when the host is a SimpleTopbarActivity.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.activity.SimpleTopbarActivity;
import com.brarirex.h.inject.ViewInjector;

import java.lang.ref.WeakReference;

public abstract class BaseImFragment extends Fragment {
    private WeakReference<FragmentActivity> activityRef;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of zero means no view: null is returned and both injection and initViews are
        // skipped.
        if (getLayoutId() == 0) {
            return null;
        }
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // Injection runs before initViews, so initViews sees whatever the injector has filled in.
        ViewInjector.getInstance().injectFragment(this, contentView);
        initViews(inflater, contentView);
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only FragmentActivity hosts are stored; any other host leaves activityRef unset.
        if (activity instanceof FragmentActivity) {
            setHostActivity((FragmentActivity) activity);
        }
    }

    protected abstract int getLayoutId();
    protected abstract void initViews(LayoutInflater inflater, View contentView);

    public void setHostActivity(FragmentActivity activity) {
        activityRef = new WeakReference<FragmentActivity>(activity);
    }

    public FragmentActivity getHostActivity() {
        // activityRef is assigned only in setHostActivity (normally from onAttach), so calling
        // this earlier throws; get() can also return null once the activity is collected.
        return activityRef.get();
    }

    public void setTitle(String title) {
        FragmentActivity activity = getHostActivity();
        // A null or non-top-bar host fails the instanceof check, so the title is silently ignored.
        if (activity instanceof SimpleTopbarActivity) {
            ((SimpleTopbarActivity) activity).setTopbarTitle(title);
        }
    }
}
