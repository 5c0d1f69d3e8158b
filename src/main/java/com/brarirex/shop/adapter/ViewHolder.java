/*
 * Wraps one inflated list row. The constructor inflates layoutId against parent without attaching
 * it, and tags the root view with the holder. obtain later reads that tag back from a recycled
 * convertView and updates only its position. findView caches child lookups by id in a SparseArray,
 * so most ids are searched once per row.
 */
package com.brarirex.shop.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private int position;
    private SparseArray<View> views;
    private View root;

    public ViewHolder(Context context, int position, int layoutId, ViewGroup parent) {
        this.position = position;
        this.views = new SparseArray<View>();
        this.root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // obtain depends on this tag to recover the same holder from a reused row.
        root.setTag(this);
    }

    public static ViewHolder obtain(Context context, int position, int layoutId, ViewGroup parent, View convertView) {
        if (convertView == null) {
            return new ViewHolder(context, position, layoutId, parent);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // A reused row keeps its cached views, and only its position is moved to the new row.
            holder.position = position;
            return holder;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Returns this so that calls can be chained, for example setText(a, x).setText(b, y).
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public int getPosition() {
        return position;
    }

    public View getConvertView() {
        return root;
    }
}
