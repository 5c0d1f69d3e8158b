/*
 * Lists the quotes received for one price inquiry, each row with company name, level badge and an
 * order-status text. Package-level fields hold the quote list and the inquiry's price id, status
 * and order status. OpenQuoteDetailListener and OpenQuoteRowListener read these fields at click
 * time to open QuoteDetailActivity. getView attaches those listeners only to rows whose shop
 * status is 0; every other row is dimmed and its listeners removed. setQuotes replaces the list
 * and redraws.
 */
package com.brarirex.bussiness.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ReceiverQuoteListBean;

import java.util.List;

public class ReceiverQuoteAdapter extends BaseAdapter{
    /**
     * Used to inflate rows and load resources, and by both listeners as the context that starts
     * the detail screen.
     */
    Activity activity;
    List<ReceiverQuoteListBean.ReceiverQuoteBean> quotes;
    /**
     * Passed through unchanged to the detail screen as "status". The local variable of the same
     * name in getView shadows it and holds the row's quote status instead.
     */
    int status;
    String orderStatus;
    String pricesId;

    public ReceiverQuoteAdapter(Activity activity, List<ReceiverQuoteListBean.ReceiverQuoteBean> quotes, String pricesId, int status, String orderStatus){
        this.activity = activity;
        this.quotes = quotes;
        this.pricesId=pricesId;
        this.status = status;
        this.orderStatus=orderStatus;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows until a list is supplied.
        return quotes == null ? 0 : quotes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at that position from the held list.
        return quotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setQuotes(List<ReceiverQuoteListBean.ReceiverQuoteBean> list) {
        this.quotes = list;
        notifyDataSetChanged();
    }

    /**
     * ViewHolder优化listview
     */
    private class ViewHolder {
        TextView halfTransparent;
        ImageView arrow;
        ImageView rank;
        TextView companyName;
        TextView quoteStatus;
        RelativeLayout quoteDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_receive_price, null);
            viewHolder.companyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            viewHolder.halfTransparent = (TextView) convertView.findViewById(R.id.half_transparent);
            viewHolder.quoteStatus = (TextView) convertView.findViewById(R.id.tv_quote_statue);
            viewHolder.rank = (ImageView)convertView.findViewById(R.id.iv_rank);
            viewHolder.arrow=(ImageView)convertView.findViewById(R.id.iv_arrow);
            viewHolder.quoteDetail = (RelativeLayout)convertView.findViewById(R.id.rl_quote_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every decision below is made from this one bean, read from the list the adapter holds at
        // bind time.
        ReceiverQuoteListBean.ReceiverQuoteBean listBean = quotes.get(position);
        // Shop status 0 is the open case: the overlay is hidden, the arrow is shown, and the
        // status text depends on the quote status.
        if (listBean.getShopStatus() == 0) {
            viewHolder.halfTransparent.setVisibility(View.GONE);
            viewHolder.arrow.setVisibility(View.VISIBLE);
            int status = listBean.getQuoteStatus();
            // Quote status 2 shows "order placed" in grey with a grey outline. Status 0 and every
            // other value show "place order" in orange with an orange outline.
            switch (status) {
                case 0:
                    viewHolder.quoteStatus.setText("去下单");
                    viewHolder.quoteStatus.setTextColor(activity.getResources().getColor(R.color.cm_text_orange));
                    viewHolder.quoteStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_corner_whitebg_orangeline_100c));
                    break;
                default:
                    viewHolder.quoteStatus.setText("去下单");
                    viewHolder.quoteStatus.setTextColor(activity.getResources().getColor(R.color.cm_text_orange));
                    viewHolder.quoteStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_corner_whitebg_orangeline_100c ));
                    break;
                case 2:
                    viewHolder.quoteStatus.setText("已下单");
                    viewHolder.quoteStatus.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                    viewHolder.quoteStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_corner_whitebg_greyline_100c));
                    break;
            }
            // New listeners are bound on every call, so a recycled row opens the quote at its
            // current position rather than the one it last showed.
            viewHolder.quoteStatus.setOnClickListener(new OpenQuoteDetailListener(this,position));
            viewHolder.quoteDetail.setOnClickListener(new OpenQuoteRowListener(this,position));
        } else  {
            // Shop status 1 shows "shop frozen" and 2 shows "shop closed". Any other nonzero value
            // sets no text, so the row keeps its previous status text. In every nonzero case the
            // row is greyed, its background removed, the overlay shown, the arrow hidden and both
            // listeners cleared, so a recycled row cannot keep an earlier row's click target.
            if(1 == listBean.getShopStatus()) {
                viewHolder.quoteStatus.setText("该商铺已冻结");
            }else if(2 == listBean.getShopStatus()) {
                viewHolder.quoteStatus.setText("该商铺已关闭");
            }
            viewHolder.quoteStatus.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
            viewHolder.quoteStatus.setBackground(null);
            viewHolder.halfTransparent.setVisibility(View.VISIBLE);
            viewHolder.arrow.setVisibility(View.INVISIBLE);
            viewHolder.quoteStatus.setOnClickListener(null);
            viewHolder.quoteDetail.setOnClickListener(null);
        }

        viewHolder.companyName.setText(listBean.getCorpName());
        // A null or empty level falls back to the a1 badge. Otherwise V1 to V15 map to a1 to a5,
        // b1 to b5 and c1 to c5 in groups of five, so "V12" gives c2. An unmatched level leaves
        // the badge the view already had.
        String level = listBean.getCorpLevel();
        if(!TextUtils.isEmpty(level)) {
            if (level.equals("V1")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.a1));
            } else if (level.equals("V2")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.a2));
            } else if (level.equals("V3")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.a3));
            } else if (level.equals("V4")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.a4));
            } else if (level.equals("V5")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.a5));
            }else if (level.equals("V6")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.b1));
            }else if (level.equals("V7")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.b2));
            } else if (level.equals("V8")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.b3));
            } else if (level.equals("V9")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.b4));
            }else if (level.equals("V10")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.b5));
            }else if (level.equals("V11")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.c1));
            }else if (level.equals("V12")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.c2));
            } else if (level.equals("V13")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.c3));
            } else if (level.equals("V14")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.c4));
            } else if (level.equals("V15")) {
                viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.c5));
            }
        }else {
            viewHolder.rank.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.a1));
        }


        return convertView;
    }

    @Override
    public String toString() {
        // The list is included through its own toString, so this output grows with the number of
        // quotes.
        return "ReceiverQuoteAdapter{activity=" + this.activity + ", list=" + this.quotes + ", orderStatus='" + this.orderStatus + '\'' + ", pricesId='" + this.pricesId + '\'' + ", status=" + this.status + '}';
    }
}
