/*
 * Binds search-source rows into a list view, inflating item_seek_source_buy_adapter only for new
 * views and reusing the ViewHolder kept in the view's tag. For each row, getView parses the status
 * and uses it to set the visibility of four views: the status label, the remaining-time date, the
 * quote-count block and the no-quote label. It then sets the title. updateSources replaces the
 * list and calls notifyDataSetChanged, so the list view asks for every row again. The constructor
 * and updateSources store sourceType and sourceKey, but getView never reads them.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SearchSourceBeanList;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻源列表adapter
 */

public class SearchSourceBuyAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty default with the caller's list; passing null makes
     * getCount throw NullPointerException.
     */
    private List<SearchSourceBeanList.SearchSource> sources = new ArrayList<SearchSourceBeanList.SearchSource>();
    private Context context;
    private String sourceType;
    private String sourceKey;
    public SearchSourceBuyAdapter(Context context, List<SearchSourceBeanList.SearchSource> sources,
            String sourceType, String sourceKey) {
        this.context = context;
        this.sources = sources;
        this.sourceType = sourceType;
        this.sourceKey = sourceKey;
    }


    @Override
    public int getCount() {
        return sources.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0, so callers must read rows from the
     * list they supplied rather than through the adapter.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means the list view has no row to recycle, so a new one is inflated and its
        // child views are looked up once and cached in the tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent ignores the root element's layout_ attributes.
            view = LayoutInflater.from(context).inflate(R.layout.item_seek_source_buy_adapter, null);
            holder.goodsCount = (TextView) view.findViewById(R.id.goods_count);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.status = (TextView) view.findViewById(R.id.status);
            holder.noQuote = (TextView) view.findViewById(R.id.no_quote);
            holder.centerLayout = view.findViewById(R.id.center_layout);
            holder.layoutQuote = view.findViewById(R.id.layout_quote);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.quotedCount = (TextView) view.findViewById(R.id.quoted_count);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        // The status must be a decimal integer string. Null or non-numeric text throws
        // NumberFormatException. Statuses 6 and any others show only the title.
        switch (Integer.parseInt(sources.get(position).getPicsource_status())) {
            // Every branch sets all four of status, date, layoutQuote and noQuote, because a
            // recycled view still shows whatever the previous row left visible.
            case 1: //待审核
                holder.status.setVisibility(View.VISIBLE);
                holder.date.setVisibility(View.GONE);
                holder.layoutQuote.setVisibility(View.GONE);
                holder.noQuote.setVisibility(View.GONE);
                holder.status.setText("待审核");
                holder.title.setText(sources.get(position).getTitle());

                return view;
            // Case 2 is the only status that shows the remaining time, and the status label is
            // hidden here.
            case 2:
                holder.status.setVisibility(View.GONE);
                holder.date.setVisibility(View.VISIBLE);
                holder.title.setText(sources.get(position).getTitle());


                // When the offer number is null or empty, both quote views are hidden. A
                // non-numeric value throws.
                if (sources.get(position).getOfferNumber() != null && sources.get(position).getOfferNumber().length() > 0) {
                    // For example, an offer number of "3" shows the quote block with 3 in it,
                    // while "0" or a negative number shows the no-quote label instead.
                    if (Integer.parseInt(sources.get(position).getOfferNumber()) > 0) {
                        holder.layoutQuote.setVisibility(View.VISIBLE);
                        holder.noQuote.setVisibility(View.GONE);
                        holder.quotedCount.setText(sources.get(position).getOfferNumber());//报价数量
                    } else {
                        holder.layoutQuote.setVisibility(View.GONE);
                        holder.noQuote.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.layoutQuote.setVisibility(View.GONE);
                    holder.noQuote.setVisibility(View.GONE);
                }
                // String concatenation turns a null left time into the text null after the prefix.
                holder.date.setText("剩余" + sources.get(position).getLeftTime());
                return view;
            // Uses the same quote-count rules as case 2, but shows the 已截止 status label in place
            // of the remaining time.
            case 3://已截止
                holder.status.setVisibility(View.VISIBLE);
                holder.date.setVisibility(View.GONE);
                holder.title.setText(sources.get(position).getTitle());
                if (sources.get(position).getOfferNumber() != null && sources.get(position).getOfferNumber().length() > 0) {
                    if (Integer.parseInt(sources.get(position).getOfferNumber()) > 0) {
                        holder.layoutQuote.setVisibility(View.VISIBLE);
                        holder.noQuote.setVisibility(View.GONE);
                        holder.quotedCount.setText(sources.get(position).getOfferNumber());//报价数量
                    } else {
                        holder.layoutQuote.setVisibility(View.GONE);
                        holder.noQuote.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.layoutQuote.setVisibility(View.GONE);
                    holder.noQuote.setVisibility(View.GONE);
                }
                holder.status.setText("已截止");


                return view;
            // Statuses 4, 5, 7 and 8 differ only in their label text; each hides both quote views
            // and the date.
            case 4://已撤销
                holder.status.setVisibility(View.VISIBLE);
                holder.date.setVisibility(View.GONE);
                holder.layoutQuote.setVisibility(View.GONE);
                holder.noQuote.setVisibility(View.GONE);
                holder.status.setText("已撤销");
                holder.title.setText(sources.get(position).getTitle());

                return view;
            case 5://未通过
                holder.status.setVisibility(View.VISIBLE);
                holder.date.setVisibility(View.GONE);
                holder.layoutQuote.setVisibility(View.GONE);
                holder.noQuote.setVisibility(View.GONE);
                holder.status.setText("未通过");
                holder.title.setText(sources.get(position).getTitle());
                return view;

            case 7://失效
                holder.status.setVisibility(View.VISIBLE);
                holder.date.setVisibility(View.GONE);
                holder.layoutQuote.setVisibility(View.GONE);
                holder.noQuote.setVisibility(View.GONE);
                holder.status.setText("已失效");
                holder.title.setText(sources.get(position).getTitle());

                return view;
            case 8://8已冻结
                holder.status.setVisibility(View.VISIBLE);
                holder.date.setVisibility(View.GONE);
                holder.layoutQuote.setVisibility(View.GONE);
                holder.noQuote.setVisibility(View.GONE);
                holder.status.setText("已冻结");
                holder.title.setText(sources.get(position).getTitle());

                return view;
            default:
                holder.status.setVisibility(View.GONE);
                holder.date.setVisibility(View.GONE);
                holder.layoutQuote.setVisibility(View.GONE);
                holder.noQuote.setVisibility(View.GONE);
                holder.title.setText(sources.get(position).getTitle());
        }


        return view;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show only
     * after another notifyDataSetChanged.
     */
    public void updateSources(List<SearchSourceBeanList.SearchSource> sources, String key, String status) {
        this.sources = sources;
        sourceType = key;
        sourceKey = status;
        notifyDataSetChanged();
    }

    /**
     * goodsCount and centerLayout are looked up when a row is inflated, but getView never writes
     * to them.
     */
    class ViewHolder {
        TextView title, goodsCount, noQuote, date, quotedCount, status;
        RelativeLayout centerLayout;
        LinearLayout layoutQuote;
    }
}
