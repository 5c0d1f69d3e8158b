/*
 * Hosts the bottom tabs in one container, adding each tab's fragment by class name on first use
 * and afterwards only hiding or showing it, while categories open their own activity. A static
 * current pointer and the Switcher let other code change tab; a tag asked for while no main screen
 * exists waits in Switcher.pending and, like the stored "goFragment" value, is applied in
 * onResume. The activity also registers receivers for login changes and chat badge updates, starts
 * a version check, and holds the download dialog, binding and handlers that the download helper
 * classes use.
 */
package com.brarirex.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.brarirex.R;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.base.BroadcastActions;
import com.brarirex.bean.VersionBean;
import com.brarirex.h.version.VersionChecker;
import com.brarirex.im.sns.service.DownloadService;
import com.brarirex.im.sns.service.DownloadListener;
import com.brarirex.nearby.category.CategoryRepository;
import com.brarirex.view.CommonDialog;
import com.yy.utils.MSharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen: its bottom tabs switch between home, categories, cart, messages and me. A tab
 * saved under "goFragment" opens when the main screen comes back.
 */
public class MainFragmentActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/** Listens for the new-message badge. */
	public interface BadgeListener {
		/**
		 * ChatBadgeReceiver passes true when the IM manager reports at least one unread message.
		 */
		void onCountChanged(boolean hasNewMsg);
	}

	/** Switches the main screen's tab; with no main screen open, it keeps the tab to show next time. */
	public static class Switcher {
		/**
		 * Read and cleared in onResume, where it wins over the stored "goFragment" value.
		 */
		String pending;

		public void showFragment(String tag) {
			// Each call without a main screen overwrites pending, so only the latest tag is kept.
			if (current != null) {
				current.showFragment(tag);
			} else {
				pending = tag;
			}
		}
	}

	/** Saves or clears the locally stored categories on log-in and log-out. */
	public static class LoginStateReceiver extends BroadcastReceiver {
		final MainFragmentActivity activity;

		LoginStateReceiver(MainFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Login saves categories and logout refreshes them, each on a new thread so the
			// database work leaves the main thread.
			if (BroadcastActions.LOGIN_STATUS_ACTION.equals(intent.getAction())) {
				new Thread(new CategorySaveTask(this, CategoryRepository.getInstance())).start();
			} else if (BroadcastActions.EXIT_LOGIN_STATUS_ACTION.equals(intent.getAction())) {
				new Thread(new CategoryRefreshTask(this, CategoryRepository.getInstance())).start();
			}
		}
	}

	public static final String HOME = "HomepageFragment";
	public static final String CLASSIFICATION = "ClassificationFragment";
	public static final String PURCHASE = "PurchaseFragment";
	public static final String CHAT = "ChatFragment";
	public static final String ME = "MeFragment";

	/**
	 * CLASSIFICATION has no entry, so showFragment handles it before this lookup and returns early
	 * for any unknown tag.
	 */
	private static final Map<String, String> TAB_CLASSES = new HashMap<String, String>();
	static {
		TAB_CLASSES.put(HOME, "com.brarirex.homepager.fragment.HomepageFragment");
		TAB_CLASSES.put(PURCHASE, "com.brarirex.cart.activity.fragment.NewPurchaseFragment");
		TAB_CLASSES.put(CHAT, "com.brarirex.fragment.ChatFragment");
		TAB_CLASSES.put(ME, "com.brarirex.member.fragment.MeFragment");
	}

	private static final Switcher switcher = new Switcher();
	static MainFragmentActivity current;

	public static Switcher getSwitcher() {
		return switcher;
	}

	MSharedPreferences prefs;
	VersionBean versionInfo;
	CommonDialog progressDialog;
	/**
	 * Package-private so the download helpers, each given this activity at construction, can reach
	 * the dialog, binder, bound flag and handler.
	 */
	View.OnClickListener selectClickListener = new DownloadClickListener(this);
	View.OnClickListener cancelClickListener = new DownloadLogClickListener(this);
	ServiceConnection serviceConnection = new DownloadServiceConnection(this);
	DownloadService.DownloadBinder downloadBinder;
	/**
	 * Tells onDestroy whether unbindService must be called.
	 */
	boolean serviceBound;
	DownloadListener downloadCallback = new DownloadMessageListener(this);
	Handler progressHandler = new DownloadProgressHandler(this);

	private LoginStateReceiver loginStateReceiver;
	private ChatBadgeReceiver chatBadgeReceiver = new ChatBadgeReceiver(this);
	BadgeListener badgeListener;
	private RadioGroup tabGroup;
	private String currentTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fragment);
		((ApplicationEx) getApplication()).addActivity(this);
		// Points at the newest main screen so the Switcher can switch its tab directly.
		current = this;
		prefs = new MSharedPreferences(this, "userInit", Context.MODE_PRIVATE);

		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		tabGroup.setOnCheckedChangeListener(this);

		loginStateReceiver = new LoginStateReceiver(this);
		IntentFilter filter = new IntentFilter(BroadcastActions.LOGIN_STATUS_ACTION);
		filter.addAction(BroadcastActions.EXIT_LOGIN_STATUS_ACTION);
		// Both receivers are unregistered in onDestroy, so they live exactly as long as this
		// activity.
		registerReceiver(loginStateReceiver, filter);
		IntentFilter chatFilter = new IntentFilter(YYIMDBNotifier.MESSAGE_ADD);
		chatFilter.addAction(YYIMDBNotifier.RECENT_CHAT_CHANGE);
		registerReceiver(chatBadgeReceiver, chatFilter);

		// currentTag is still null here, so the home fragment is added and its tab checked.
		showFragment(HOME);
		VersionChecker.getInstance(this).checkVersionToHandler(new VersionCheckHandler(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		current = this;
		// Example: "goFragment" holds ME and pending holds CHAT; CHAT is shown, pending is nulled
		// and the preference emptied.
		String tag = prefs.getString("goFragment", "");
		if (switcher.pending != null) {
			tag = switcher.pending;
			switcher.pending = null;
		}
		if (tag != null && tag.length() > 0) {
			// Emptying the preference keeps later resumes from forcing the same tab again.
			prefs.put("goFragment", "");
			showFragment(tag);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginStateReceiver);
		unregisterReceiver(chatBadgeReceiver);
		if (serviceBound) {
			unbindService(serviceConnection);
		}
		((ApplicationEx) getApplication()).removeActivity(this);
		// Clears the pointer only if no newer main screen has taken it over in its own onCreate.
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

	public void setBadgeListener(BadgeListener listener) {
		this.badgeListener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.main_tab_home) {
			showFragment(HOME);
		} else if (checkedId == R.id.main_tab_classification) {
			showFragment(CLASSIFICATION);
		} else if (checkedId == R.id.main_tab_purchase) {
			showFragment(PURCHASE);
		} else if (checkedId == R.id.main_tab_chat) {
			showFragment(CHAT);
		} else if (checkedId == R.id.main_tab_me) {
			showFragment(ME);
		}
	}

	void showFragment(String tag) {
		if (CLASSIFICATION.equals(tag)) {
			// The categories are a screen of their own.
			startActivity(new Intent().setClassName(this, "com.brarirex.goods.activity.CategoryActivity"));
			// The previous fragment stays visible under the category activity, so the radio group
			// is put back on its tab.
			checkTab(currentTag);
			return;
		}
		String className = TAB_CLASSES.get(tag);
		// Re-selecting the shown tab does nothing.
		if (className == null || tag.equals(currentTag)) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Hides every other added tab fragment so only the target is visible after the commit.
		for (String other : TAB_CLASSES.keySet()) {
			Fragment shown = getSupportFragmentManager().findFragmentByTag(other);
			if (shown != null && !other.equals(tag)) {
				transaction.hide(shown);
			}
		}
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment == null) {
			Bundle args = null;
			if (CHAT.equals(tag) || PURCHASE.equals(tag)) {
				// The message and cart tabs sit in the main screen: no finish button (the message tab shows the badge).
				args = new Bundle();
				args.putBoolean("hasReplaceInterface", true);
			}
			transaction.add(R.id.main_content, Fragment.instantiate(this, className, args), tag);
		} else {
			transaction.show(fragment);
		}
		// Allows a switch that comes after the state was saved, such as one from the Switcher, to
		// commit instead of throwing.
		transaction.commitAllowingStateLoss();
		currentTag = tag;
		checkTab(tag);
	}

	private void checkTab(String tag) {
		// CLASSIFICATION and unknown tags give -1, which leaves the radio group unchanged.
		int id = HOME.equals(tag) ? R.id.main_tab_home : PURCHASE.equals(tag) ? R.id.main_tab_purchase
				: CHAT.equals(tag) ? R.id.main_tab_chat : ME.equals(tag) ? R.id.main_tab_me : -1;
		if (id != -1 && tabGroup.getCheckedRadioButtonId() != id) {
			// Detaching the listener keeps check() from calling onCheckedChanged and re-entering
			// showFragment.
			tabGroup.setOnCheckedChangeListener(null);
			tabGroup.check(id);
			tabGroup.setOnCheckedChangeListener(this);
		}
	}
}
