/*
 * Supplies a ListView with one row per buyer-side quote, showing the company name, a progress text
 * and a level badge. The list given to the constructor or to setQuotes is held by reference, and
 * getCount and getView read it on every layout pass. setQuotes swaps the list and calls
 * notifyDataSetChanged so the rows rebind. getView reuses recycled rows through a ViewHolder kept
 * as the row's tag, so each bind must rewrite every view it touches.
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
import com.brarirex.bean.QuoteListBuyerBean;

import java.util.ArrayList;
import java.util.List;

public class BuyerQuoteAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with its argument; getCount calls size on whatever
     * is held, so the list passed in must not be null.
     */
    private List<QuoteListBuyerBean> quotes = new ArrayList<>();

    public BuyerQuoteAdapter(Context context, List<QuoteListBuyerBean> quotes) {
        this.context = context;
        this.quotes = quotes;
    }


    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is offered, so the layout is inflated once and
        // its child views are cached in the holder; later binds of that row skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seek_price_detail_quote, null);
            viewHolder.corpName =  (TextView) convertView.findViewById(R.id.quote_title);
            viewHolder.percent = (TextView) convertView.findViewById(R.id.quote_percent);
            viewHolder.levelIcon = (ImageView) convertView.findViewById(R.id.level);
            viewHolder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.corpName.setText(quotes.get(position).getCorpName());
        // The progress text is padded by its length: three characters get one backspace character
        // in front, two characters get two, and four are shown as they are. Any other length sets
        // no text, so the view keeps whatever it last showed.
        if(quotes.get(position).getProgress().length() == 3) {
            viewHolder.percent.setText( "\b" +quotes.get(position).getProgress()) ;
        }else if(quotes.get(position).getProgress().length() == 2) {
            viewHolder.percent.setText("\b\b" + quotes.get(position).getProgress());
        }else if(quotes.get(position).getProgress().length() ==4 ){
            viewHolder.percent.setText(quotes.get(position).getProgress());
        }
        // Only the last row hides its divider. Visibility is set in both branches because a
        // recycled row may come from either position.
        if (position == quotes.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // quoteLevel must be non-null, since equals is called on it. V1 to V5 map to a1 to a5, V6
        // to V10 to b1 to b5, and V11 to V15 to c1 to c5, so "V7" picks b2. Any value outside V1
        // to V15 sets no background.
        String quoteLevel = quotes.get(position).getQuoteLevel();
        if (quoteLevel.equals("V1")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a1));
        } else if (quoteLevel.equals("V2")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a2));
        } else if (quoteLevel.equals("V3")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a3));
        } else if (quoteLevel.equals("V4")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a4));
        } else if (quoteLevel.equals("V5")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a5));
        } else if (quoteLevel.equals("V6")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b1));
        } else if (quoteLevel.equals("V7")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b2));
        } else if (quoteLevel.equals("V8")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b3));
        } else if (quoteLevel.equals("V9")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b4));
        } else if (quoteLevel.equals("V10")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b5));
        } else if (quoteLevel.equals("V11")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c1));
        } else if (quoteLevel.equals("V12")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c2));
        } else if (quoteLevel.equals("V13")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c3));
        } else if (quoteLevel.equals("V14")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c4));
        } else if (quoteLevel.equals("V15")) {
            viewHolder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c5));
        }
        return convertView;
    }


    /**
     * Replaces the held list by reference and asks the attached list view to redraw from it.
     */
    public void setQuotes(List<QuoteListBuyerBean> list) {
        this.quotes = list;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views; it is created once per inflated row and stored as that row's
     * tag.
     */
    class ViewHolder {
        TextView corpName;
        TextView percent;
        ImageView levelIcon;
        View divider;
    }
}
