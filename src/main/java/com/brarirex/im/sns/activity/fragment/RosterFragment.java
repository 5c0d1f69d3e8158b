/*
 * Shows the contact list and a full-screen search popup. The popup and a vertical slide of the
 * content are paired. showSearchAnimation moves contentView up by searchHeight, and
 * hideSearchPopup dismisses the popup, clears the query and moves the content back by the same
 * amount. A tap on a contact reaches openChat. The roster receiver is registered only between
 * onResume and onPause, and each resume refreshes the adapter.
 */
package com.brarirex.im.sns.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarirex.R;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.adapter.RosterAdapter;
import com.galnovex.sns.im.core.YYIMDBNotifier;

import java.util.Timer;

/**
 * The chat tab's contacts page. Touching the search field slides the list up and opens a search
 * popup whose search key leads to the roster search screen.
 */
public class RosterFragment extends BaseFragment {
	RosterAdapter adapter;
	View contentView;
	EditText searchEdit;
	PopupWindow searchPopup;
	/**
	 * Slide distance in pixels, used for both directions.
	 */
	int searchHeight;
	/**
	 * The platform status bar height, or 0 when the platform defines no such dimension.
	 */
	int statusBarHeight;
	InputMethodManager inputMethodManager;
	private RosterChangeReceiver receiver = new RosterChangeReceiver(this);

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_roster;
	}

	@Override
	protected void initView(LayoutInflater inflater, View rootView) {
		contentView = rootView;
		inputMethodManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View searchField = rootView.findViewById(R.id.roster_search);
		searchField.setOnTouchListener(new RosterTouchListener(this));
		ListView listView = (ListView) rootView.findViewById(R.id.roster_list);
		adapter = new RosterAdapter(getHostActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RosterItemClickListener(this));

		// Inflated without a parent because the popup window, not the fragment's layout, holds
		// this view.
		View popupView = inflater.inflate(R.layout.roster_search_popup, null);
		searchEdit = (EditText) popupView.findViewById(R.id.roster_popup_search);
		searchEdit.setOnEditorActionListener(new RosterSearchListener(this));
		popupView.findViewById(R.id.roster_popup_cancel).setOnClickListener(new RosterRefreshListener(this));
		popupView.findViewById(R.id.roster_popup_bg).setOnClickListener(new RosterRetryListener(this));
		// Full-screen and focusable so the search field inside can take the keyboard. A
		// ColorDrawable of 0 is a transparent background.
		searchPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		searchPopup.setBackgroundDrawable(new ColorDrawable(0));
		searchHeight = getResources().getDimensionPixelSize(R.dimen.roster_search_height);
		// Looks the dimension up by name among the platform resources. getIdentifier returns 0
		// when the name is absent, which selects the fallback of 0.
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Roster changes while paused are not received, so the refresh right after registering
		// covers them.
		getActivity().registerReceiver(receiver, new IntentFilter(YYIMDBNotifier.ROSTER_CHANGE));
		adapter.refresh();
	}

	@Override
	public void onPause() {
		getActivity().unregisterReceiver(receiver);
		super.onPause();
	}

	/**
	 * Uses the literal extra keys that ChatActivity reads and always opens a one-to-one chat.
	 */
	void openChat(String rosterId) {
		Intent intent = new Intent(getHostActivity(), ChatActivity.class);
		intent.putExtra("EXTRA_CHAT_GROUP_ID", rosterId);
		intent.putExtra("EXTRA_CHAT_GROUP_TYPE", "chat");
		startActivity(intent);
	}

	/** Slides the page up by the search height; the popup opens when the slide ends. */
	void showSearchAnimation() {
		// While the popup is open, another request starts no second slide.
		if (searchPopup.isShowing()) {
			return;
		}
		// Moves from 0 to -searchHeight on the y axis over 200 ms; e.g. a search height of 48 px
		// slides the content 48 px up.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -searchHeight);
		animation.setDuration(200);
		animation.setAnimationListener(new RosterPopupAnimationListener(this));
		contentView.startAnimation(animation);
	}

	/** Toggles the keyboard a moment later: open after the popup shows, closed after a search. */
	void scheduleSearchReset() {
		// A new Timer per call runs ShowKeyboardTask once after 200 ms on the timer's own thread,
		// the same length as the slides.
		new Timer().schedule(new ShowKeyboardTask(this), 200);
	}

	void hideSearchPopup() {
		// Dismissed before the slide back starts. Clearing the query makes the next opening start
		// empty.
		searchPopup.dismiss();
		searchEdit.setText("");
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, searchHeight);
		animation.setDuration(200);
		animation.setAnimationListener(new RosterPaddingResetListener(this));
		contentView.startAnimation(animation);
	}
}
