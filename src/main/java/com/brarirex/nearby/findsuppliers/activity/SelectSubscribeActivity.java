/*
 * Hosts one subscription-selection fragment chosen from the launching intent. Flag 1000 shows
 * SelectSubscribeFragmentOne. Any other value, including the default 0 when the extra is missing,
 * shows SelectSubscribeFragmentTwo with the "check_flag_id" and "check_flag_name" extras forwarded
 * as its arguments.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.nearby.findsuppliers.fragment.SelectSubscribeFragmentOne;
import com.brarirex.nearby.findsuppliers.fragment.SelectSubscribeFragmentTwo;

public class SelectSubscribeActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the fragment container exists for any setup
        // run from the superclass.
        setContentView(R.layout.activity_selectsubscribe);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Fragment fragment;
        flag = intent.getIntExtra("flag", 0);

        // 1000 is the value SubscribeActivity sends as FLAG_ADD when opening this screen for
        // adding.
        if (flag == 1000) {
            fragment = new SelectSubscribeFragmentOne();
        } else {
            fragment = new SelectSubscribeFragmentTwo();
            String check_flag_id = intent.getStringExtra("check_flag_id");
            String check_flag_name = intent.getStringExtra("check_flag_name");
            Bundle bundle = new Bundle();
            bundle.putString("check_flag_id", check_flag_id);
            // A String is Serializable, so the name can be stored with putSerializable under the
            // same key the intent used.
            bundle.putSerializable("check_flag_name", check_flag_name);
            fragment.setArguments(bundle);
        }
        // Both branches assign a fragment, so this adds one into activity_selectSubscribe_fragment
        // unless a recreated activity already holds the restored one.
        if (fragment != null) {
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragmentManager.findFragmentById(R.id.activity_selectSubscribe_fragment) == null) {
                transaction.add(R.id.activity_selectSubscribe_fragment, fragment, null);
            }
            // The transaction is committed even when nothing was added, in which case it changes
            // nothing.
            transaction.commit();
        }
    }
}
