/*
 * Base support-library fragment that opens a private preference store on create, builds its view
 * through the subclass's createContentView, and runs the subclass's initData once the host
 * activity exists. It also offers helpers that start an activity, optionally attaching a Bundle
 * under a key, using either a given context or the host activity.
 */
package com.brarirex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.util.CommonUtils;
import com.yy.utils.MSharedPreferences;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Opened in onCreate, so it is null before that; createContentView and initData both run later
     * in the lifecycle and can read it.
     */
    public MSharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new MSharedPreferences(getActivity(),
                "userInit", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views built by createContentView already exist when
        // initData runs.
        initData();
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    private void initListeners() {
    }

    public void navigateToWithExtras(Context context, Class<?> cls, String key, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // navigateTo passes a null key and a null Bundle, so bundle == null makes this branch run
        // and putExtra receives null for both.
        if (CommonUtils.isNotBlank(key) || bundle == null) {
            intent.putExtra(key, bundle);
        }
        startActivity(intent);
    }

    public void navigateToWithExtras(Class<?> cls, String key, Bundle bundle) {
        // getActivity() is null while the fragment is detached, so these helpers need an attached
        // fragment.
        Context context = getActivity();
        navigateToWithExtras(context, cls, key, bundle);
    }

    public void navigateTo(Context context, Class<?> cls) {
        navigateToWithExtras(context, cls, null, null);
    }

    public void navigateTo(Class<?> cls) {
        Context context = getActivity();
        navigateTo(context, cls);
    }

    /**
     * Empty by default; a click routed to this fragment has no effect unless a subclass overrides
     * it.
     */
    @Override
    public void onClick(View v) {

    }
}
