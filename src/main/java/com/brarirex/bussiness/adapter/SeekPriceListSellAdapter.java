/*
 * Binds seller-side price-inquiry rows into a list view, inflating item_seek_price_sell_adapter
 * only for new views and reusing the ViewHolder stored in the tag. getView first picks the buyer
 * level badge from the row's level string. It then switches on the integer state to set the bottom
 * section, quote section, remaining-time text, collection mark and status label. flag decides
 * whether the bottom status label shows and whether favorites get the collection mark. Every call
 * attaches a new SeekPriceItemClickListener to the bottom layout. setPriceList swaps the list and
 * redraws.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SeekPriceListSellBean;

import java.util.ArrayList;
import java.util.List;

public class SeekPriceListSellAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty default; a null list makes getCount throw
     * NullPointerException.
     */
    private List<SeekPriceListSellBean> priceList = new ArrayList<>();
    // "-1" 显示底部状态，"4" 显示收藏标记
    private String flag;

    public SeekPriceListSellAdapter(Context context, List<SeekPriceListSellBean> priceList, String flag) {
        this.flag = flag;
        this.context = context;
        this.priceList = priceList;
    }


    @Override
    public int getCount() {
        return priceList.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so row data is read only from
     * priceList.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row. A new one is inflated with a null
        // parent, and its child views are looked up once and stored in the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seek_price_sell_adapter, null);
            holder.goodsCount = (TextView) convertView.findViewById(R.id.goods_count);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.statusBottom = (TextView) convertView.findViewById(R.id.status_bottom);
            holder.rightFirstText = (TextView) convertView.findViewById(R.id.right_first_tv);
            holder.rightSecondText = (TextView) convertView.findViewById(R.id.right_second_tv);
            holder.quoteTitle = (TextView) convertView.findViewById(R.id.quote_title);
            holder.quotePercent = (TextView) convertView.findViewById(R.id.quote_percent);
            holder.collection = (TextView) convertView.findViewById(R.id.collection);
            holder.line = convertView.findViewById(R.id.line);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.level);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
            holder.quoteLayout = (LinearLayout) convertView.findViewById(R.id.quote_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Matching is exact and case-sensitive over V1 to V15. A null or empty level falls back to
        // the V1 badge. A value such as V16 or v3 sets nothing, leaving the background the
        // recycled view had from its previous row or from the layout.
        String level=priceList.get(position).getInquiryBuyLevel();
        if(level!=null&&level.length()>0){
            if(level.equals("V1"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v1));
            else if(level.equals("V2"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v2));
            else if(level.equals("V3"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v3));
            else if(level.equals("V4"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v4));
            else if(level.equals("V5"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v5));
            else if(level.equals("V6"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v6));
            else if(level.equals("V7"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v7));
            else if(level.equals("V8"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v8));
            else if(level.equals("V9"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v9));
            else if(level.equals("V10"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v10));
            else if(level.equals("V11"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v11));
            else if(level.equals("V12"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v12));
            else if(level.equals("V13"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v13));
            else if(level.equals("V14"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v14));
            else if(level.equals("V15"))
                holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v15));
        }else{
            holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.gy_v1));

        }
        // Only states 0, 1, 2 and 4 set anything; any other state, such as 3, leaves every text
        // and visibility as the recycled view last had them.
        switch (priceList.get(position).getState()) {
            // State 0 shows the bottom and quote sections with the inquiry name and progress, and
            // labels the row 未下单.
            case 0:
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.rightFirstText.setVisibility(View.VISIBLE);
                holder.collection.setVisibility(View.GONE);
                holder.quoteLayout.setVisibility(View.VISIBLE);

                // goodsCount shows the inquiry number with 种 appended, so 5 becomes 5种.
                holder.goodsCount.setText(priceList.get(position).getInquiryNum()+"种");
                holder.title.setText(priceList.get(position).getTitle());
                // getRemainTime must not be null here, since equals is called on it. Any text T
                // other than 已截止 shows as T, a newline and 剩余时间, while 已截止 shows alone.
                if (!priceList.get(position).getRemainTime().equals("已截止"))
                    holder.rightFirstText.setText(priceList.get(position).getRemainTime() + "\n剩余时间");
                else
                    holder.rightFirstText.setText(priceList.get(position).getRemainTime());
                // "-1".equals tolerates a null flag, which hides the label.
                if ("-1".equals(flag)){
                    holder.statusBottom.setVisibility(View.VISIBLE);
                }else {
                    holder.statusBottom.setVisibility(View.GONE);
                }

                holder.statusBottom.setText("未下单");
                holder.quoteTitle.setText(priceList.get(position).getInquiryName());
                holder.quotePercent.setText(priceList.get(position).getProgress());
                break;
            // State 1 matches state 0 except for the 已撤销 label.
            case 1:
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.rightFirstText.setVisibility(View.VISIBLE);
                if ("-1".equals(flag)){
                    holder.statusBottom.setVisibility(View.VISIBLE);
                }else {
                    holder.statusBottom.setVisibility(View.GONE);
                }
                holder.collection.setVisibility(View.GONE);
                holder.quoteLayout.setVisibility(View.VISIBLE);

                holder.goodsCount.setText(priceList.get(position).getInquiryNum()+"种");
                holder.title.setText(priceList.get(position).getTitle());
                if (!priceList.get(position).getRemainTime().equals("已截止"))
                    holder.rightFirstText.setText(priceList.get(position).getRemainTime() + "\n剩余时间");
                else
                    holder.rightFirstText.setText(priceList.get(position).getRemainTime());
                holder.statusBottom.setText("已撤销");
                holder.quoteTitle.setText(priceList.get(position).getInquiryName());
                holder.quotePercent.setText(priceList.get(position).getProgress());
                break;
            // State 2 hides the quote section but still writes its title and percent texts.
            case 2:
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.rightFirstText.setVisibility(View.VISIBLE);
                if ("-1".equals(flag)){
                    holder.statusBottom.setVisibility(View.VISIBLE);
                }else {
                    holder.statusBottom.setVisibility(View.GONE);
                }
                if (!priceList.get(position).getRemainTime().equals("已截止"))
                    holder.rightFirstText.setText(priceList.get(position).getRemainTime() + "\n剩余时间");
                else
                    holder.rightFirstText.setText(priceList.get(position).getRemainTime());
                holder.collection.setVisibility(View.GONE);
                holder.quoteLayout.setVisibility(View.GONE);

                holder.goodsCount.setText(priceList.get(position).getInquiryNum()+"种");
                holder.title.setText(priceList.get(position).getTitle());
                holder.statusBottom.setText("已下单");
                holder.quoteTitle.setText(priceList.get(position).getInquiryName());
                holder.quotePercent.setText(priceList.get(position).getProgress());
                break;
            // State 4 hides the quote section and leaves quotePercent unset; it is the only state
            // that can show the collection mark.
            case 4:
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.rightFirstText.setVisibility(View.VISIBLE);
                if ("-1".equals(flag)){
                    holder.statusBottom.setVisibility(View.VISIBLE);
                }else {
                    holder.statusBottom.setVisibility(View.GONE);
                }
                holder.quoteLayout.setVisibility(View.GONE);

                holder.goodsCount.setText(priceList.get(position).getInquiryNum()+"种");
                holder.title.setText(priceList.get(position).getTitle());
                // The mark needs both a favorite row and flag 4; either alone hides it. For
                // example, a favorite row in a list with flag -1 shows no mark.
                if (priceList.get(position).isFavoriteinq() && "4".equals(flag))
                    holder.collection.setVisibility(View.VISIBLE);
                else
                    holder.collection.setVisibility(View.GONE);
                if (!priceList.get(position).getRemainTime().equals("已截止"))
                    holder.rightFirstText.setText(priceList.get(position).getRemainTime() + "\n剩余时间");
                else
                    holder.rightFirstText.setText(priceList.get(position).getRemainTime());
                // With flag -1, this row reads 待报价 in the bottom label.
                holder.statusBottom.setText("待报价");
                holder.quoteTitle.setText(priceList.get(position).getInquiryName());
                break;
        }
        // A new listener object is created on every getView call, including for recycled rows,
        // replacing the one set on the previous bind.
        holder.bottomLayout.setOnClickListener(new SeekPriceItemClickListener(this));

        return convertView;
    }

    /**
     * Stores the caller's list reference and asks the list view to rebind all rows; a null list
     * makes the next getCount throw.
     */
    public void setPriceList(List<SeekPriceListSellBean> priceList) {
        this.priceList = priceList;
        notifyDataSetChanged();
    }

    /**
     * Holds the child views found once per inflated row; every handled state hides
     * rightSecondText, and none ever gives it text.
     */
    class ViewHolder {
        TextView title, goodsCount, rightFirstText, rightSecondText, collection, statusBottom, quoteTitle, quotePercent;
        View line;
        LinearLayout bottomLayout,quoteLayout;
        ImageView levelIcon;
    }
}
