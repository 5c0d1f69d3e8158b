/*
 * Adapter for labelled rows. Each row's title comes from the browseuserinfo_keys string array, and
 * its value is the map entry whose Integer key equals the row position. Rows keep a ViewHolder in
 * the view tag, so recycled views skip the findViewById lookups.
 */
package com.brarirex.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;

import java.util.Map;

/**
 * 此适配器可以定制化被浏览用户信息展示用途
 */
public class BrowseInfoAdapter extends BaseAdapter{

	private Context context;
	private Map<Integer, Object> data;
	private String[] keys = null;

	public BrowseInfoAdapter(Context context,Map<Integer, Object> data) {
		this.context = context;
		this.data = data;
		keys = context.getResources().getStringArray(R.array.browseuserinfo_keys);
	}

	@Override
	public int getCount() {
		// The row count is the larger of map size and key count. For example, 3 entries with 5
		// keys gives 5 rows, and positions 3 and 4 get empty values.
		return data.size()>keys.length?data.size():keys.length;
	}

	@Override
	public Object getItem(int position) {
		// Looks up by Integer key, so a position with no entry yields null.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.browse_userinfo_adapter_layout, null);

			viewHolder = new ViewHolder();
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.textKey);
			viewHolder.valueView = (TextView) convertView
					.findViewById(R.id.textValue);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.titleView.setText(keys[position]);

        Object value = null;
        // Positions at or past the map size get no lookup. A map whose keys skip a number still
        // yields null from get, which the check below shows as empty.
        if (data.size()>position) {
            value = data.get(position);
        }
        // A row with no String value shows empty value text.
        if (value instanceof String){
            viewHolder.valueView.setText((String) value);
        } else {
            viewHolder.valueView.setText("");
        }
		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView valueView;
	}
}
