/*
 * Shows service rows, each an icon and a label, pairing serviceNames and serviceIcons by index.
 * The row count comes from serviceNames, so serviceIcons must be at least as long. getItem and
 * getItemId return fixed values, so callers work by position.
 */
package com.brarirex.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {
	private List<String> serviceNames;
	private List<Integer> serviceIcons;

	private Context context;
	private int serviceIndex;

	private String serviceName;
	public ServiceAdapter(Context context, List<String> serviceNames, List<Integer> serviceIcons) {
		super();
		this.context = context;
		this.serviceNames = serviceNames;
		this.serviceIcons = serviceIcons;

	}

	public int getCount() {
		return serviceNames.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		ServiceViewHolder holder;
		// A fresh row is inflated and its holder is cached via setTag; recycled rows reuse it.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_product_service, null);
			holder = new ServiceViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon_service);
			holder.name = (TextView) view.findViewById(R.id.tv_service);
			view.setTag(holder);
		} else {
			holder = (ServiceViewHolder) view.getTag();
		}
		// Each serviceIcons entry is a drawable resource id and is set as the view's background,
		// not its image.
		holder.icon.setBackground(context.getResources().getDrawable(serviceIcons.get(i)));
		holder.name.setText(serviceNames.get(i));
		
		return view;
	}

	class ServiceViewHolder {
		ImageView icon;
		TextView name;
	}


}
