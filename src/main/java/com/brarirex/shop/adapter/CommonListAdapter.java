/*
 * Base adapter for list rows built from one layout id. getView asks ViewHolder.obtain for a
 * recycled or newly inflated row, then passes that holder and the item at the position to the
 * subclass's bindView. Subclasses supply only bindView; count and item lookups read the items
 * list, and each row's id is its position.
 */
package com.brarirex.shop.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.json.JSONArray;

public abstract class CommonListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    protected JSONArray jsonItems;
    protected int layoutId;

    protected LayoutInflater inflater;

    public CommonListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Uses a FragmentActivity as the context and keeps the rows as a JSONArray in jsonItems
     * instead of the typed list.
     */
    public CommonListAdapter(FragmentActivity activity, JSONArray items, int layoutId) {
        this.context = activity;
        this.jsonItems = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so row 4 reports id 4.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed through so a recycled row keeps its holder and cached child views;
        // only a null convertView inflates layoutId again.
        ViewHolder holder = ViewHolder.obtain(context, position, layoutId, parent, convertView);
        bindView(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 绑定VIEW和数据
     */
    public abstract void bindView(ViewHolder holder, T item);
}
