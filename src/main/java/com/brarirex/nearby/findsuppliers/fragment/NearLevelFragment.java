/*
 * Shows a placeholder level list: three fixed strings given to NearLevelAdapter on the same layout
 * used by the distance fragment. Pull-to-refresh and load-more only close the XListView indicators
 * and load nothing.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.shop.adapter.CommonListAdapter;
import com.brarirex.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按级别的Fragment
 *
 *
 */
public class NearLevelFragment extends Fragment implements XListView.XListViewListener
{
	private XListView listView;
	private CommonListAdapter adapter;
	private List<String> levels;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_neardistance, container, false);

		listView = (XListView) view.findViewById(R.id.lv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		setupLevelAdapter();
		return view;
	}

	private void setupLevelAdapter(){
		levels = new ArrayList<String>();
		// i runs from 1 to 3, giving the strings 按等级1, 按等级2 and 按等级3.
		for (int i = 1; i < 4; i++)
		{
			levels.add("按等级" + i);
		}
		adapter = new NearLevelAdapter(this,getActivity(), levels, R.layout.nearsupplier_item);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh()
	{
		// Stopping both indicators on either gesture means neither spinner stays open.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	public void handleIntentParameter(String name, String id){
		Log.i("NearLevel", "主调用辅助...intentParameter");
	}
}
