/*
 * Shows one row per qualificationBean with its name, the last path part of its url, and an upload
 * button labelled upload or reUpload depending on whether a url is set. Rows reuse convertView
 * through a view holder stored as the tag, and each bind attaches a fresh
 * QualificationUploadClickListener so a recycled row acts for its current position. setItems swaps
 * the list and redraws; getItems returns the list the adapter holds.
 */
package com.brarirex.bussiness.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.qualificationBean;

import java.util.List;

public class QualificationUploadAdapter extends BaseAdapter {

    private List<qualificationBean> items;
    Activity activity;
    private int type;


    public QualificationUploadAdapter(Activity activity, List<qualificationBean> items, int type) {
        super();
        this.activity = activity;
        this.items = items;
        this.type = type;

    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QualificationListViewHolder holder;
        // A null convertView means a new row, so the layout is inflated and its views found once
        // and kept in the holder; later binds take them from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_commit_quote_qualification_list, null);
            holder = new QualificationListViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.urlText = (TextView) convertView.findViewById(R.id.tv_url);
            holder.uploadButton = (TextView) convertView.findViewById(R.id.btn_upload);
            convertView.setTag(holder);
        } else {
            holder = (QualificationListViewHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position).getPicName());
        String url = items.get(position).getUrl();
        // Cleared first so a recycled row does not keep the previous item's url text when this
        // item has no url or no slash.
        holder.urlText.setText("");
        if (url != null && url.length() > 0) {
            // The substring starts at the last slash and keeps it, e.g. "a/b/c.jpg" shows
            // "/c.jpg". A url with no "/" leaves urlText empty.
            if (url.contains("/")) {
                holder.urlText.setText(url.substring(url
                        .lastIndexOf("/")));
            }
            // Any non-empty url counts as uploaded, even one without a slash whose url text stays
            // blank.
            holder.uploadButton.setText(activity
                    .getResources().getString(R.string.reUpload));
        } else {
            holder.uploadButton.setText(activity
                    .getResources().getString(R.string.upload));
        }
        holder.uploadButton
                .setOnClickListener(new QualificationUploadClickListener
                        (QualificationUploadAdapter.this,position));
        return convertView;
    }


    class QualificationListViewHolder {
        TextView nameText;
        TextView urlText;
        TextView uploadButton;
    }

    public List<qualificationBean> getItems() {
        return items;
    }

    public void setItems(List<qualificationBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
