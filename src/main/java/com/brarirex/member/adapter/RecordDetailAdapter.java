/*
 * Adapter that lists record details. Titles come from the record_detail string array, and values
 * come from the map entry keyed by row position. Rows keep a ViewHolder in the view tag, so
 * recycled views skip the lookups.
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

public class RecordDetailAdapter extends BaseAdapter {

    private Context context;
    private Map<Integer, Object> data;
    private String[] keys = null;

    public RecordDetailAdapter(Context context, Map<Integer, Object> data) {
        this.context = context;
        this.data = data;
        keys = context.getResources().getStringArray(R.array.record_detail);
    }

    @Override
    public int getCount() {
        // The row count is the larger of map size and title count. For example, 2 entries with 6
        // titles gives 6 rows, and positions 2 to 5 show empty values.
        return data.size() > keys.length ? data.size() : keys.length;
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
        // A view is inflated only when none is recycled; later binds fetch the holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_record_detail_adapter_layout, null);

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
        // This guard only checks size, so a map with gaps still yields null, shown as empty text.
        if (data.size() > position) {
            value = data.get(position);
        }
        // A row with no String value shows empty value text.
        if (value instanceof String) {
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
