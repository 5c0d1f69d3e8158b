/*
 * Shows six fixed filter buttons (all, pending review, not passed, frozen, revoked, expired), of
 * which at most one is highlighted. selectedFlags runs parallel to the labels, holding 0 for
 * normal and 1 for highlighted. setSelected rewrites the flags and redraws, and getView styles
 * each button from its flag.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.brarirex.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenFilterAdapter extends BaseAdapter {
    private Context context;
    private String[] filterLabels = {"全部","待审核","未通过","已冻结","已撤销","已失效"};
    /**
     * The constructor fills this with one 0 per label, so its size matches filterLabels.length and
     * get(position) in getView stays in range.
     */
    private List<Integer> selectedFlags = new ArrayList<>();


    public ScreenFilterAdapter(Context context) {
        this.context = context;
        for(int i = 0; i<filterLabels.length; i++) {
            selectedFlags.add(0);
        }
    }
    @Override
    public int getCount() {
        return filterLabels.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_screen,null);
            viewHolder = new ViewHolder();
            viewHolder.screenButton = (Button) convertView.findViewById(R.id.btn_screen);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.screenButton.setText(filterLabels[position]);
        // Flag 0 draws a white button with a grey outline and black text; flag 1 draws a red
        // button with white text.
        if(selectedFlags.get(position) == 0) {
            viewHolder.screenButton.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_whitbg_grayline_padding_10dp));
            viewHolder.screenButton.setTextColor(context.getResources().getColor(R.color.black));
        }else  if(selectedFlags.get(position) == 1) {
            viewHolder.screenButton.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_redbg_transparentline_10dp));
            viewHolder.screenButton.setTextColor(context.getResources().getColor(R.color.white));
            return convertView;
        }
        return convertView;
    }

    /**
     * Sets the given index to 1 and every other index to 0, so at most one button is highlighted.
     * An index outside 0 to 5, such as -1, clears them all.
     */
    public void setSelected(int positon) {
        for(int i = 0; i<selectedFlags.size(); i++) {
            if(i == positon ) {
                selectedFlags.set(i,1);
            }else {
                selectedFlags.set(i,0);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        Button screenButton;
    }
}
