/*
 * Draws a vertical tracking timeline from a list of logistics entries. The constructor flags the
 * first entry. getView then picks each row's icon, connector lines and background by position: the
 * top row gets the arrival icon and no line above, the last row gets no line below, and middle
 * rows get both lines. The text colour follows the entry's flag, not the position. Each row shows
 * the entry's context text and time.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.LogisticsListResultBean;

import java.util.ArrayList;
import java.util.List;

public class RouteListAdapter extends BaseAdapter {

	private Context context;
	private List<LogisticsListResultBean.LogistBean> logistics = new ArrayList<LogisticsListResultBean.LogistBean>();

	public RouteListAdapter(Context context, List<LogisticsListResultBean.LogistBean> logistics) {
		this.context = context;
		this.logistics = logistics;
		// The flag is set once, on the caller's own bean at index 0. Entries added to the list
		// later are not marked.
		if(logistics !=null && logistics.size()>0)
			logistics.get(0).setFirst(true);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return logistics==null ? 0 : logistics.size();
	}

	@Override
	public Object getItem(int position) {
		return logistics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RouteItemHolder holder;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.view_route_item, null);
			holder = new RouteItemHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_route_icon);
			holder.topLine = convertView.findViewById(R.id.icon_top_line);
			holder.bottomLine = convertView.findViewById(R.id.icon_bottom_line);
			holder.bottomLineLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom_line);
			holder.infoText = (TextView) convertView.findViewById(R.id.tv_route_info);
			// link web addresses, e-mails, phone numbers and map addresses
			holder.infoText.setAutoLinkMask(15);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_route_time);
			// These position strings are set only when a row view is first created.
			holder.infoText.setTag(position+"");
			holder.timeText.setTag(position+"");
			convertView.setTag(holder);
		}else {
			holder = (RouteItemHolder) convertView.getTag();
		}

		// With a single entry, position 0 is also the last one; this branch wins, so that row
		// keeps its bottom line. With three entries, positions 0, 1 and 2 take the top, middle and
		// last branches.
		if(position == 0) {
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.logistics_track_arrive));
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.bottomLineLayout.setVisibility(View.VISIBLE);
		} else if(position == logistics.size()-1) {
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.logistics_track_point));
			convertView.setBackgroundColor(Color.parseColor("#F4F5F5"));
			holder.bottomLine.setVisibility(View.INVISIBLE);
			holder.bottomLineLayout.setVisibility(View.INVISIBLE);
			holder.topLine.setVisibility(View.VISIBLE);
		}else {
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.logistics_track_point));
			convertView.setBackgroundColor(Color.parseColor("#F4F5F5"));
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.bottomLineLayout.setVisibility(View.VISIBLE);
		}
		
		// The green colour follows the flag set in the constructor, so it lands on whichever bean
		// held index 0 at construction.
		if(logistics.get(position).isFirst())
			holder.infoText.setTextColor(context.getResources().getColor(R.color.green_normal));
		else
			holder.infoText.setTextColor(context.getResources().getColor(R.color.cm_text_black));

		holder.infoText.setText(logistics.get(position).getContext());
		holder.timeText.setText(logistics.get(position).getTime());
		
		return convertView;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter; the enclosing class can still read
	 * its private fields.
	 */
	static class RouteItemHolder {
        private ImageView iconView;
        private View topLine;
        private View bottomLine;
        private LinearLayout bottomLineLayout;
        private TextView infoText;
        private TextView timeText;
	}
}
