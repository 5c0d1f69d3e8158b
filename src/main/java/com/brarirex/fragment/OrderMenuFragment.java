/*
 * Lists the order category names from the order_names string array. Tapping a row asks the host,
 * when it is a MyOrderActivity, to switch its content to an OrderManagerFragment for that
 * position. The adapter is set in onActivityCreated, after the view exists.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.orders.activity.MyOrderActivity;
import com.brarirex.orders.fragment.OrderManagerFragment;

public class OrderMenuFragment extends ListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_menu, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String[] countries = getResources().getStringArray(R.array.order_names);
		// Each row uses the order_menu_item layout, with its text in tv_order.
		setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout
				.order_menu_item, R.id.tv_order, countries));
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		TextView textView = (TextView)v.findViewById(R.id.tv_order);
		// The row position is passed through unchanged. For example, tapping the third row calls
		// newInstance(2).
		switchFragment(OrderManagerFragment.newInstance(position));
	}
	
	

	private void switchFragment(Fragment fragment) {
		Activity mActivity;
		// Nothing happens when the fragment is detached (null activity) or the host is not a
		// MyOrderActivity.
		if((mActivity=getActivity())!=null && mActivity instanceof MyOrderActivity){
			((MyOrderActivity) mActivity).switchContent(fragment);
		}
	}
}
