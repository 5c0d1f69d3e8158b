/*
 * Chat tab fragment that hosts two child fragments, recent chats and roster, in a ViewPager, sets
 * up a title bar and a message button, and shows an unread-message indicator. initView opens the
 * preference stores, creates the children by reflection, builds the pager, wires the title bar and
 * listeners, and registers this fragment for push refreshes and, in replace-interface mode, for
 * badge changes. The unread count is reloaded for the stored user id in initView,
 * onActivityCreated and onResume whenever that id is non-empty. Separate listener classes receive
 * this fragment to handle clicks, page changes and the logout dialog.
 */
package com.brarirex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.PushReFreshBean;
import com.brarirex.im.sns.activity.fragment.RecentchatFragment;
import com.brarirex.im.sns.activity.fragment.RosterFragment;
import com.brarirex.me.MainFragmentActivity;
import com.brarirex.message.activity.InfromationTypeActivity;
import com.brarirex.receiver.PushInformationListener;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.CommonDialog;
import com.brarirex.view.TitleBarView;
import com.galnovex.sns.im.log.YYIMLogger;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.push.tool.LogUtil;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends com.brarirex.im.sns.activity.fragment.BaseFragment
        implements ResultCallback, MainFragmentActivity.BadgeListener, PushInformationListener {
    ViewPager viewPager;
    MSharedPreferences initPrefs;

    /**
     * Child fragments in page order, filled by initFragments; the pager adapter reads both item
     * and count directly from this list.
     */
    private List<com.brarirex.im.sns.activity.fragment.BaseFragment> fragments = new ArrayList<>();
    WaitProgressDialog progressDialog;
    MSharedPreferences userPrefs;

    /**
     * Array order sets page order: index 0 is the recent-chat page, index 1 the roster page.
     */
    private static Class<?>[] FRAGMENT_CLASSES = {
            RecentchatFragment.class,
            RosterFragment.class
    };

    /**
     * Pages come straight from the fragments list, so the count is its size; initFragments adds
     * one entry per class, even a null one when creation failed.
     */
    private class ChatPagerAdapter extends FragmentStatePagerAdapter {

        public ChatPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private TextView titleFlag;
    private ImageButton titleRightButton;
    private TextView titleRightFlag;
    private View titleRightLayout;
    private PagerAdapter pagerAdapter;
    TitleBarView titleBar;
    public static final String LAST_LOGIN_ACCOUNT = "FRONT_LAST_LOGIN_ACCOUNT";
    public static final String LAST_LOGIN_PASSWORD = "FRONT_LAST_LOGIN_PASSWORD";
    Button loginButton;
    private boolean hasReplaceInterface;
    private Dialog dialog;
    Handler handler = new ImLoginHandler(this);

    /**
     * Stores the flag in the arguments Bundle so it survives fragment recreation; onCreate reads
     * it back under the same key.
     */
    public static final ChatFragment newInstance(boolean hasReplaceInterface) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasReplaceInterface", hasReplaceInterface);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since getArguments() is null otherwise and this
        // call would throw.
        hasReplaceInterface = getArguments().getBoolean("hasReplaceInterface");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the "" default, a missing user id counts as empty and no unread count is requested.
        if (!TextUtils.isEmpty(initPrefs.getString("userId", ""))) {
            CommonUtils.loadUnreadMessageCount(getActivity(), initPrefs.getString("userId", ""), titleRightFlag);
        }
    }

    public TitleBarView getTitleBar() {
        return titleBar;
    }


    @Override
    protected void initView(LayoutInflater inflater, View rootView) {
        // initPrefs must be set before onActivityCreated and onResume run, because both read it
        // without a null check.
        initPrefs = new MSharedPreferences(getActivity(), "userInit", Context.MODE_PRIVATE);
        initFragments();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager1);
        pagerAdapter = new ChatPagerAdapter(getFragmentManager());
        // Opens the same "userInit" preference file as initPrefs.
        userPrefs = new MSharedPreferences(getActivity(), "userInit", Context.MODE_PRIVATE);
        viewPager.setAdapter(pagerAdapter);
        titleRightLayout = rootView.findViewById(R.id.title_btn_right_layout);
        titleRightButton = (ImageButton) rootView.findViewById(R.id.title_btn_right);
        titleRightFlag = (TextView) rootView.findViewById(R.id.title_btn_right_flag);
        titleFlag = (TextView) rootView.findViewById(R.id.title_btn_flag);
        // Only in replace-interface mode is the host cast to MainFragmentActivity, so that mode
        // requires that host; badge updates then arrive in onCountChanged.
        if (hasReplaceInterface) {
            ((MainFragmentActivity) getActivity()).setBadgeListener(this);
        }
        if (!TextUtils.isEmpty(initPrefs.getString("userId", ""))) {
            CommonUtils.loadUnreadMessageCount(getActivity(), initPrefs.getString("userId", ""), titleRightFlag);
        }
        // The title bar must be found before initListeners, which dereferences titleBar on its
        // first line.
        initTitleBar(rootView);
        initListeners();
        // Hands this fragment, as a PushInformationListener, to the shared PushReFreshBean
        // instance.
        PushReFreshBean.getInstance().setPushInformationTask(this);
    }

    public void navigateTo(Context context, Class<?> cls, String key, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // For example, key "k" with a null Bundle puts "k" with a null value, while key "k" with a
        // Bundle attaches it only if CommonUtils.isNotBlank("k") is true.
        if (CommonUtils.isNotBlank(key) || bundle == null) {
            intent.putExtra(key, bundle);
        }
        startActivity(intent);
    }

    private void initTitleBar(View rootView) {
        titleBar = (TitleBarView) rootView.findViewById(R.id.title_bar);
        // When hasReplaceInterface is false, a left button with the finish drawable is shown and
        // wired to FinishClickListener.
        if (!hasReplaceInterface) {
            titleBar.setBtnLeftVisible(View.VISIBLE);
            titleBar.setBtnLeft(R.drawable.click_effect_finish, new FinishClickListener(this));
        }
    }

    private void initListeners() {
        titleBar.setTitleLeft(R.string.chat);
        titleBar.setTitleRight(R.string.roster_list);
        titleBar.getTitleLeft().setEnabled(false);
        titleRightButton.setOnClickListener(new MsgClickListener(this));
        titleBar.getTitleLeft().setOnClickListener(new TitleLeftClickListener(this));
        titleBar.getTitleRight().setOnClickListener(new TitleRightClickListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    protected void initFragments() {
        for (int i = 0; i < FRAGMENT_CLASSES.length; i++) {
            com.brarirex.im.sns.activity.fragment.BaseFragment fragment = null;
            // A failed instantiation is only logged; null is still added, so the page count stays
            // equal to FRAGMENT_CLASSES.length and getItem can return null for that position.
            try {
                fragment = (com.brarirex.im.sns.activity.fragment.BaseFragment) FRAGMENT_CLASSES[i].newInstance();
                fragment.attachActivity(getActivity());
            } catch (Exception e) {
                YYIMLogger.d(e);
            }
            fragments.add(fragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    public void showOfflineDialog(final Context context) {
        LogUtil.packlogI("TAG", "是否是被挤下线：" + ApplicationEx.active);
        // The logout dialog appears only while ApplicationEx.active is true; otherwise the call
        // only logs that flag.
        if (ApplicationEx.active) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.showLogoutDialog(new ImLoginClickListener(this, dialog, context));
        }
    }

    @Override
    public void onCountChanged(boolean hasNewMsg) {
        if (hasNewMsg) {
            titleFlag.setVisibility(View.VISIBLE);
        } else {
            titleFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(boolean success, String message, int requestCode) {
        startActivity(new Intent(getActivity(), InfromationTypeActivity.class));
    }

    @Override
    public void refresh() {
        // The null check covers a refresh arriving before initView has found the view; this method
        // only shows the flag and never hides it.
        if (titleRightFlag != null) {
            titleRightFlag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Reloads the unread count on each resume, so counts changed on other screens appear when
        // returning here.
        if (!TextUtils.isEmpty(initPrefs.getString("userId", ""))) {
            CommonUtils.loadUnreadMessageCount(getActivity(), initPrefs.getString("userId", ""), titleRightFlag);
        }
        Log.i("chatFragment", "onResume");
        super.onResume();
    }
}
