/*
 * Lists providers from a list of provider beans, showing each one's corporate name. getView
 * inflates the row layout when no recycled view is given, collects the icon, title, rank,
 * main-business and location views in a holder kept in the tag, and reuses that holder on recycled
 * rows. Only the title is written. getItem returns the bean at the position, and the id is the
 * position.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ProviderBean;

import java.util.List;

public class ProviderListAdapter extends BaseAdapter {

	private Context context;
	private List<ProviderBean> providers;
	
	private int[] icons = {
		R.drawable.pro_demo01,
		R.drawable.pro_demo02,
		R.drawable.pro_demo03,
		R.drawable.pro_demo04
	};
	
	private String[] companyNames = {
		"示例机械有限公司",
		"示例机械有限公司",
		"示例机械有限公司",
		"示例机械有限公司"
	};
	
	private String[] levels = {
		"等级：AAA",
		"等级：BBB",
		"等级：CCC",
		"等级：DDD"
	};
	
	private String[] mainBusiness = {
		"主营：机床及配件、五金配机",
		"主营：机床及配件、五金配机",
		"主营：机床及配件、五金配机",
		"主营：机床及配件、五金配机"
	};
	
	/**
	 * Sets only the context; providers stays null with this constructor, and getCount reads
	 * providers.
	 */
	public ProviderListAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list itself, so later edits to it show after notifyDataSetChanged.
	 */
	public ProviderListAdapter(Context context, List<ProviderBean> providers) {
		this.context = context;
		this.providers = providers;
	}
	
	@Override
	public int getCount() {
		return providers.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself, so changes made through it act on the adapter's data.
		return providers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProviderViewHolder holder;
		if (convertView == null) {
			holder = new ProviderViewHolder();
			convertView = View.inflate(context, R.layout.local_provider_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.rank = (TextView) convertView.findViewById(R.id.tv_rank);
			holder.main = (TextView) convertView.findViewById(R.id.tv_main);
			holder.location = (TextView) convertView.findViewById(R.id.tv_local_location);
			convertView.setTag(holder);
		} else {
			holder = (ProviderViewHolder) convertView.getTag();
		}
		// Count, item and text all read providers, so every position asked for indexes that same
		// list.
		ProviderBean bean = providers.get(position);
		holder.title.setText(bean.getCorpName());
		return convertView;
	}
	
	private class ProviderViewHolder{
		private ImageView icon;
		private TextView title;
		private TextView rank;
		private TextView main;
		private TextView location;
	}

}
