package com.brarirex.im.sns.activity.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.im.sns.adapter.RosterAdapter;
import com.brarirex.im.sns.file.UserListener;

/**
 * Contacts to pick from, for a host activity that is a UserListener; it is told when this page
 * attaches and gets the picks through the adapter.
 */
public class UserFragment extends BaseFragment {
	RosterAdapter adapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host learns of this fragment on attach, before its view exists.
		if (activity instanceof UserListener) {
			((UserListener) activity).onUserFragmentAttached(this);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user;
	}

	@Override
	protected void initView(LayoutInflater inflater, View rootView) {
		adapter = new RosterAdapter(getHostActivity(), true);
		// A host that is no UserListener gets no listener set on the adapter.
		if (getHostActivity() instanceof UserListener) {
			adapter.setListener((UserListener) getHostActivity());
		}
		((ListView) rootView.findViewById(R.id.user_list)).setAdapter(adapter);
		// Loads once when the view is made.
		adapter.refresh();
	}
}
