/*
 * Shows recent conversations in a list whose taps and long presses both go to one listener class,
 * while RecentChatReceiver handles broadcasts. The receiver lives only from onResume to onPause,
 * so store changes are followed only while the page is visible, and each resume reloads to catch
 * anything missed in between.
 */
package com.brarirex.im.sns.activity.fragment;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.im.sns.adapter.RecentChatAdapter;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.util.CommonConstants;

/**
 * The chat tab's first page: recent conversations, newest first, kept current by the IM store's
 * broadcasts. A tap opens the conversation, a long press offers to delete it.
 */
public class RecentchatFragment extends BaseFragment {
	RecentChatAdapter adapter;
	View netTip;
	private RecentChatReceiver receiver = new RecentChatReceiver(this);

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recentchat;
	}

	@Override
	protected void initView(LayoutInflater inflater, View rootView) {
		ListView listView = (ListView) rootView.findViewById(R.id.recent_list);
		netTip = rootView.findViewById(R.id.recent_net_tip);
		netTip.setOnClickListener(new WirelessSettingsListener(this));
		adapter = new RecentChatAdapter(getHostActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecentChatItemClickListener(this));
		// A second listener instance serves long presses; it holds nothing but the fragment.
		listView.setOnItemLongClickListener(new RecentChatItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(YYIMDBNotifier.RECENT_CHAT_CHANGE);
		filter.addAction(YYIMDBNotifier.MESSAGE_ADD);
		filter.addAction(YYIMDBNotifier.MESSAGE_CHANGE);
		filter.addAction(CommonConstants.NET_WORK_AVAILABLE);
		filter.addAction(CommonConstants.NET_WORK_UNAVAILABLE);
		getActivity().registerReceiver(receiver, filter);
		loadChats();
	}

	@Override
	public void onPause() {
		getActivity().unregisterReceiver(receiver);
		super.onPause();
	}

	void loadChats() {
		// Each reload runs the loader on a new thread, with false passed through to
		// RecentChatLoader.
		new Thread(new RecentChatLoader(this, false)).start();
	}

	void confirmDelete(String chatId) {
		// Confirming hands the chat id to DeleteChatDialogListener; cancelling goes to
		// DialogNoopListener.
		new AlertDialog.Builder(getHostActivity())
				.setMessage(R.string.recent_delete_confirm)
				.setPositiveButton(R.string.ok, new DeleteChatDialogListener(this, chatId))
				.setNegativeButton(R.string.cancel, new DialogNoopListener(this))
				.show();
	}
}
