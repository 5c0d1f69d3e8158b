/*
 * Contact detail screen for the user id passed as EXTRA_ID. It shows the avatar and name, function
 * rows built from FunctionItem classes (account, email, mobile, telephone), a send-message button,
 * and a VCardMoreButton on the right of the top bar. onCreate reads the user from YYIMChatManager
 * and builds the rows, and onResume asks the manager to load the user again with a
 * VCardLoadCallback. VCardHandler performs refresh, toast and open-chat actions; a refresh
 * re-queries the user, redraws the avatar and name, and calls onViewCreated on every function
 * item.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.util.cache.ImageCacheLoader;
import com.brarirex.view.function.FunctionItem;
import com.brarirex.view.dialog.VCardMoreButton;
import com.brarirex.view.function.vcard.VCardAccountItem;
import com.brarirex.view.function.vcard.VCardEmailItem;
import com.brarirex.view.function.vcard.VCardMobileItem;
import com.brarirex.view.function.vcard.VCardTelephoneItem;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.util.XMPPHelper;
import com.galnovex.sns.im.util.common.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

/**
 * 功能描述：单聊（用户详情）
 */
public class VCardActivity extends SimpleTopbarActivity {

    /**
     * Intent extra key for the user id; getVCardUserId reads it on every call.
     */
    public static final String EXTRA_ID = "EXTRA_ID";

    private static final int MSG_REFRESH_INFO = 0;
    private static final int MSG_SHOW_TOAST = 1;
    private static final int MSG_OPEN_CHAT = 2;

    Button sendButton;

    private ImageView headView;
    private TextView nameView;
    private LinearLayout funcView;
    private LinearLayout funcListView;
    private ImageCacheLoader avatarLoader;

    private static Class<?>[] funcClasses = {VCardAccountItem.class,
            VCardEmailItem.class, VCardMobileItem.class,
            VCardTelephoneItem.class};

    private YYUser user;

    /**
     * Keyed by FunctionItem.getId(). onClick finds a row's item by the clicked view's id.
     */
    private Hashtable<Integer, FunctionItem> funcItems = new Hashtable<Integer, FunctionItem>();
    VCardHandler handler = new VCardHandler(this);

    /**
     * Static and holding the activity through a WeakReference, so pending messages do not keep the
     * activity strongly reachable.
     */
    public static class VCardHandler extends Handler {
        WeakReference<VCardActivity> activityRef;

        VCardHandler(VCardActivity activity) {
            this.activityRef = new WeakReference<VCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VCardActivity activity = activityRef.get();
            switch (msg.what) {
                case MSG_REFRESH_INFO:
                    // Re-queries the user before refreshInfo, so the avatar and name reflect the
                    // latest stored data.
                    activity.user = YYIMChatManager.getInstance().queryUser(activity.getVCardUserId());
                    activity.refreshInfo();
                    activity.destroyFuncItems();
                    break;
                case MSG_SHOW_TOAST:
                    // The toast text is msg.obj converted with toString().
                    ToastUtil.showLong(activity, msg.obj.toString());
                    break;
                case MSG_OPEN_CHAT:
                    Intent intent = new Intent(activity, ChatActivity.class);
                    // Opens ChatActivity with FLAG_ACTIVITY_CLEAR_TOP and no extras, unlike
                    // openChat.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected Object getTopbarTitle() {
        return R.string.vcard_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcard);

        headView = (ImageView) findViewById(R.id.vcard_head);
        nameView = (TextView) findViewById(R.id.vcard_name);
        funcView = (LinearLayout) findViewById(R.id.vcard_func_view);
        funcListView = (LinearLayout) findViewById(R.id.vcard_func_list);
        sendButton = (Button) findViewById(R.id.vcard_send_message);

        initAvatar();

        // The user may be null here; that value is passed to createView for each row.
        user = YYIMChatManager.getInstance().queryUser(getVCardUserId());
        addFuncViews();

        sendButton.setOnClickListener(this);
    }

    private void refreshInfo() {
        // With no user, the loader receives a null URL. The name falls back to the raw user id
        // when the user is missing or its name is empty.
        String avatarUrl = user != null ? XMPPHelper.getFullFilePath(user
                .getAvatar()) : null;
        avatarLoader.load(avatarUrl, headView);

        String name = "";
        if (user != null) {
            name = user.getName();
        }
        if (TextUtils.isEmpty(name)) {
            name = getVCardUserId();
        }
        nameView.setText(name);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the user.
        YYIMChatManager.getInstance().loadUser(getVCardUserId(),
                new VCardLoadCallback(this));
    }

    private void initAvatar() {
        avatarLoader = new ImageCacheLoader(this, true, 1,
                120);

        avatarLoader.createCacheWork();
    }

    public String getVCardUserId() {
        return getIntent().getStringExtra(EXTRA_ID);
    }

    public YYUser getVCardUser() {
        return user;
    }

    protected Class<?>[] getFuncClasses() {
        return funcClasses;
    }

    protected void addFuncViews() {
        Class<?>[] classes = getFuncClasses();
        if (classes == null || classes.length == 0) {
            funcView.setVisibility(View.GONE);
            return;
        }
        // hasView becomes true after the first row that yields a view and is passed on as the
        // bottom flag. So the first shown row gets false and later rows get true; if the account
        // item yields no view, the email row gets false.
        boolean hasView = false;
        View view;
        for (Class<?> clazz : classes) {
            view = createFuncView(getLayoutInflater(), clazz, hasView);
            if (view != null) {
                view.setOnClickListener(this);
                funcListView.addView(view);
                if (!hasView) {
                    hasView = true;
                }
            }
        }
        funcListView.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the item before creating its view, so an item whose view is null still sits in
     * funcItems.
     */
    private View createFuncView(LayoutInflater inflater, Class<?> clazz, boolean bottom) {
        FunctionItem item = FunctionItem.create(clazz, this);
        if (item == null) {
            return null;
        }
        funcItems.put(item.getId(), item);
        return item.createView(bottom, user);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class forward top-bar clicks first, then checks the function rows, then
        // the send button.
        super.onClick(v);
        FunctionItem functionItem = funcItems.get(v.getId());
        if (functionItem != null) {
            functionItem.onItemClick();
        }
        if (v.getId() == R.id.vcard_send_message) {
            openChat();
        }

    }


	@Override
	protected Class<?>[] getRightClasses() {
		return new Class[]{VCardMoreButton.class};
	}

	private void openChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        // Opens the chat with this user id and the type "chat".
        intent.putExtra("EXTRA_CHAT_GROUP_ID", getVCardUserId());
        intent.putExtra("EXTRA_CHAT_GROUP_TYPE", "chat");
        startActivity(intent);
    }

    /**
     * 删除联系人
     */
    public void removeContact() {
        // Asks the roster manager to remove this user; VCardRemoveCallback receives the outcome.
        YYIMRosterManager.getInstance().removeRoster(getVCardUserId(),
                new VCardRemoveCallback(this));

    }

    private void destroyFuncItems() {
        for (FunctionItem functionItem : funcItems.values()) {
            functionItem.onViewCreated();
        }
    }

}
