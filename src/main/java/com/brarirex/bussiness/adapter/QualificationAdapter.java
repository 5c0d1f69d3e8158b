/*
 * Backs an editable list of up to five qualification entries, each row with a numbered title, an
 * edit field bound to one qualificationBean's picName, and a delete icon, plus an add row after
 * the last item while fewer than five exist. Every row gets new listener objects holding the
 * adapter and row position; they write to items and focusedPosition directly, and the add and
 * delete listeners call notifyDataSetChanged, so each such change rebuilds all rows.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.qualificationBean;
import com.brarirex.view.CalculatCharacterCountEditText;

import java.util.List;

public class QualificationAdapter extends BaseAdapter {

    List<qualificationBean> items;
    Context context;
    int focusedPosition;
    public QualificationAdapter(Context context, List<qualificationBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // one extra row for the "add" button, up to 5 rows in total
        if (items.size() < 5) {
            return items.size() + 1;
        } else {
            return 5;
        }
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
    public View getView(final int position, View convertView, ViewGroup container) {
        View view;
        // The add row is the one at index items.size(); e.g. with 3 items, positions 0 to 2 are
        // entries and 3 is the add button, while with 5 items getCount returns 5 and this branch
        // is never reached.
        if (position == items.size()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_qualication_btn, null);
            TextView textView = (TextView) view.findViewById(R.id.btn_add_item);
            textView.setOnClickListener(new QualificationAddClickListener(QualificationAdapter.this));
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_qualification_list, null);
            TextView nameText = (TextView) view.findViewById(R.id.tv_qualification_name);
            CalculatCharacterCountEditText detailEdit = (CalculatCharacterCountEditText) view.findViewById(R.id.et_qualification_detail);
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.btn_del);

            // position + 1 gives a 1-based number, so row 0 is titled with "1".
            nameText.setText(String.format(context.getResources().getString(R.string.qualification_title), position + 1 + ""));
            detailEdit.setmTextWatcherOther(new QualificationTextWatcher(QualificationAdapter.this,position));
            detailEdit.setText(items.get(position).getPicName());
            detailEdit.setOnTouchListener(new QualificationTouchListener(QualificationAdapter.this,position));
            // Each redraw inflates new views, so focus is cleared and then given back to the row
            // last touched; focusedPosition starts at 0, the int default, until
            // QualificationTouchListener sets it.
            detailEdit.clearFocus();
            if (focusedPosition != -1) {
                if (focusedPosition == position) {
                    detailEdit.requestFocus();
                }
            }

            deleteIcon.setOnClickListener(new QualificationDeleteClickListener(QualificationAdapter.this,position));
        }
        return view;
    }

    class QualificationViewHolder {
        TextView nameText;
        CalculatCharacterCountEditText detailEdit;
        ImageView deleteIcon;
    }


}
