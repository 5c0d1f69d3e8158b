/*
 * Binds a list of buyer price-inquiry records (SeekPriceListBuyBean) to list rows for an Android
 * ListView-style widget. getView inflates one row layout, caches its child views in a ViewHolder
 * stored as the row's tag, and then fills the row in two passes: a level badge chosen from the
 * item's offer level, and a status switch that sets the visibility, text and colours of every part
 * of the row. The list and the user role are shared state read on every bind. updateData replaces
 * both and asks the host view to rebind through notifyDataSetChanged. A non-empty userRole changes
 * what the status label shows or hides.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SeekPriceListBuyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row reads items.get(position) directly. The adapter does not copy or filter the list, so
 * positions map one-to-one onto the list.
 */
public class SeekPriceBuyAdapter extends BaseAdapter {
    /**
     * The empty ArrayList is only a default; both the constructor and updateData overwrite it with
     * the caller's list reference.
     */
    private List<SeekPriceListBuyBean> items = new ArrayList<SeekPriceListBuyBean>();
    private Context context;
    /**
     * An empty or null role counts as "no role" everywhere through TextUtils.isEmpty, so null and
     * "" behave the same.
     */
    private String userRole;

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up on the next bind once notifyDataSetChanged is called.
     */
    public SeekPriceBuyAdapter(Context context, List<SeekPriceListBuyBean> items, String userRole) {
        this.context = context;
        this.items = items;
        this.userRole = userRole;
    }

    /**
     * Row count is the current list size; a null list passed in throws NullPointerException here.
     */
    @Override
    public int getCount() {
        return items.size();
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
        // The standard view-holder pattern: findViewById runs only once per inflated row, and
        // reused rows fetch the cached holder from their tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent and not attached; the list itself attaches the returned
            // view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seek_price_buy_adapter, null);

            holder.goodsCount = (TextView) convertView.findViewById(R.id.goods_count);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.divider = convertView.findViewById(R.id.line);
            holder.centerLayout = (RelativeLayout) convertView.findViewById(R.id.center_layout);
            holder.rightFirstText = (TextView) convertView.findViewById(R.id.right_first_tv);
            holder.rightSecondText = (TextView) convertView.findViewById(R.id.right_second_tv);
            holder.reason = (TextView) convertView.findViewById(R.id.reason);
            holder.quotedCount = (TextView) convertView.findViewById(R.id.quoted_count);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
            holder.quoteCount = (TextView) convertView.findViewById(R.id.quote_count);
            holder.quoteTitle = (TextView) convertView.findViewById(R.id.quote_title);
            holder.quotePercent = (TextView) convertView.findViewById(R.id.quote_percent);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.level);
            // The holder must be set as the tag before any reuse, because the else branch casts
            // getTag() back to ViewHolder.
            convertView.setTag(holder);
        } else {
            // A recycled row still carries the previous item's visibilities, texts and
            // backgrounds, so every state below sets each view explicitly rather than relying on
            // layout defaults.
            holder = (ViewHolder) convertView.getTag();
        }
        //报价等级图标
        SeekPriceListBuyBean.OfferVo offerVO = items.get(position).getOfferVO();
        // The badge is set only when an offer object and a level are present and the level is one
        // of "V1" to "V15". Otherwise levelIcon keeps whatever background the recycled row had.
        if (offerVO != null) {
            String level = offerVO.getOfferLevel();
            if (level != null) {
                // The level is matched by exact string: "V1" to "V5" use the a1 to a5 drawables,
                // "V6" to "V10" use b1 to b5, and "V11" to "V15" use c1 to c5. For example, "V12"
                // selects c2, while "v12" or "12" match nothing.
                if (level.equals("V1")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a1));
                } else if (level.equals("V2")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a2));
                } else if (level.equals("V3")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a3));
                } else if (level.equals("V4")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a4));
                } else if (level.equals("V5")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.a5));
                } else if (level.equals("V6")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b1));
                } else if (level.equals("V7")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b2));
                } else if (level.equals("V8")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b3));
                } else if (level.equals("V9")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b4));
                } else if (level.equals("V10")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.b5));
                } else if (level.equals("V11")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c1));
                } else if (level.equals("V12")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c2));
                } else if (level.equals("V13")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c3));
                } else if (level.equals("V14")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c4));
                } else if (level.equals("V15")) {
                    holder.levelIcon.setBackground(context.getResources().getDrawable(R.drawable.c5));
                }
            }
        }
        // Each case configures the whole row for one status code. Codes 1, 2, 3, 4, 5, 7 and 8 are
        // handled. Any other code (for example 6) falls through with no branch, so the row keeps
        // the previous item's state apart from the level badge.
        switch (items.get(position).getStatus()) {
            // Pending review: the bottom offer panel is hidden, and the divider is INVISIBLE so it
            // still takes up its space.
            case 1://待审核
                holder.centerLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.INVISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.reason.setVisibility(View.GONE);
                holder.quotedCount.setVisibility(View.GONE);
                // This check overrides the VISIBLE set just above, so the status label only shows
                // when there is no user role.
                if (TextUtils.isEmpty(userRole))
                    holder.status.setVisibility(View.VISIBLE);
                else holder.status.setVisibility(View.INVISIBLE);
                holder.status.setText("待审核");
                // The goods count is shown as the number followed by the unit character. For
                // example, a total of 3 displays as "3种".
                holder.goodsCount.setText(items.get(position).getTotalNumber() + "种");
                holder.goodsCount.setTextColor(context.getResources().getColor(R.color.cm_text_blue));
                holder.goodsCount.setBackground(context.getResources().getDrawable(R.drawable.round_light_blue));
                holder.title.setText(items.get(position).getTitle());
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                // For pending items the right-hand text is the inquiry date rather than a
                // countdown.
                holder.rightFirstText.setText(items.get(position).getInquireDate());
                break;
            // Quoting in progress: the divider and the quoted-count badge are shown, and the
            // bottom panel depends on whether any offers exist.
            case 2: //报价中
                holder.centerLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.reason.setVisibility(View.GONE);
                holder.quotedCount.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.VISIBLE);
                // With no role, the label shows the quoting state. With a role, it shows ordered
                // or not ordered: only a transactionStatus of exactly "1" counts as ordered, and
                // null or any other value counts as not ordered.
                if (TextUtils.isEmpty(userRole))
                    holder.status.setText("报价中");
                else {
                    if ("1".equals(items.get(position).getTransactionStatus()))
                        holder.status.setText("已下单");
                    else{
                        holder.status.setText("未下单");
                    }
                }
                holder.goodsCount.setText(items.get(position).getTotalNumber() + "种");
                holder.goodsCount.setTextColor(context.getResources().getColor(R.color.cm_text_blue));
                holder.goodsCount.setBackground(context.getResources().getDrawable(R.drawable.round_light_blue));
                holder.title.setText(items.get(position).getTitle());
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                // Unlike states 4, 7 and 8, this always appends the remaining-time suffix on a new
                // line. For example, "5" becomes "5\n剩余时间".
                holder.rightFirstText.setText(items.get(position).getRemainingDays() + "\n剩余时间");
                // An offer number that is null, "0" or "" all count as no offers. The null test
                // must come first so that equals is never called on null.
                if (items.get(position).getOfferNumber() == null || items.get(position).getOfferNumber().equals("0") || items.get(position).getOfferNumber().equals("")) {
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.quotedCount.setText("暂无报价");
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
                    holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greybg_trasparentline));
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.quotedCount.setText(items.get(position).getOfferNumber() + "条报价");
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greenbg_trasparentline));
                    // The detail line reads getOfferVO() without a null check here, so this branch
                    // expects the offer object to be present whenever the offer number is
                    // non-empty and not "0".
                    holder.quoteCount.setText(items.get(position).getOfferVO().getOfferNumber() + "种");
                    holder.quoteTitle.setText(items.get(position).getOfferVO().getOfferName());
                    holder.quotePercent.setText(items.get(position).getOfferVO().getProgress());
                }
                break;
            // Closed: same layout rules as quoting, but the right-hand text is the fixed closed
            // label instead of a countdown.
            case 3:// 已截止
                holder.centerLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.reason.setVisibility(View.GONE);
                holder.quotedCount.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.VISIBLE);
                // The role-dependent label follows the same rule as state 2, with "已截止" shown when
                // there is no role.
                if (TextUtils.isEmpty(userRole))
                    holder.status.setText("已截止");
                else {
                    if ("1".equals(items.get(position).getTransactionStatus()))
                        holder.status.setText("已下单");
                    else holder.status.setText("未下单");
                }
                holder.goodsCount.setText(items.get(position).getTotalNumber() + "种");
                holder.goodsCount.setTextColor(context.getResources().getColor(R.color.cm_text_blue));
                holder.goodsCount.setBackground(context.getResources().getDrawable(R.drawable.round_light_blue));
                holder.title.setText(items.get(position).getTitle());
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.rightFirstText.setText("已截止");
                // An offer number that is null, "0" or "" counts as no offers; any other value
                // shows the green badge as the number plus "条报价". For example, "4" displays
                // "4条报价".
                if (items.get(position).getOfferNumber() == null || items.get(position).getOfferNumber().equals("0") || items.get(position).getOfferNumber().equals("")) {
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.quotedCount.setText("暂无报价");
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
                    holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greybg_trasparentline));
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.quotedCount.setText(items.get(position).getOfferNumber() + "条报价");
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greenbg_trasparentline));
                    holder.quoteCount.setText(items.get(position).getOfferVO().getOfferNumber() + "种");
                    holder.quoteTitle.setText(items.get(position).getOfferVO().getOfferName());
                    holder.quotePercent.setText(items.get(position).getOfferVO().getProgress());
                }
                break;
            // Revoked: the row always shows the grey "no quotes" badge and hides the bottom panel,
            // whatever the offer number is.
            case 4://已撤销
                holder.centerLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.reason.setVisibility(View.GONE);
                holder.quotedCount.setVisibility(View.VISIBLE);
                // The text is set before the visibility decision; with a user role the label stays
                // INVISIBLE, keeping its space in the layout.
                holder.status.setText("已撤销");
                if (TextUtils.isEmpty(userRole))
                    holder.status.setVisibility(View.VISIBLE);
                else holder.status.setVisibility(View.INVISIBLE);
                holder.goodsCount.setText(items.get(position).getTotalNumber() + "种");
                holder.goodsCount.setTextColor(context.getResources().getColor(R.color.cm_text_blue));
                holder.goodsCount.setBackground(context.getResources().getDrawable(R.drawable.round_light_blue));
                holder.title.setText(items.get(position).getTitle());
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                // If the server already sent the closed label as the remaining days, it is shown
                // alone; otherwise the remaining-time suffix is appended. A null
                // getRemainingDays() would throw here.
                if (!items.get(position).getRemainingDays().equals("已截止")) {
                    holder.rightFirstText.setText(items.get(position).getRemainingDays() + "\n剩余时间");
                } else {
                    holder.rightFirstText.setText(items.get(position).getRemainingDays());
                }
                // The bottom panel is hidden in this state, but its quote fields are still filled
                // below when an offer object exists.
                holder.bottomLayout.setVisibility(View.GONE);
                holder.quotedCount.setText("暂无报价");
                holder.quotedCount.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
                holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greybg_trasparentline));
                // This is the only state that null-checks the offer object before filling the
                // quote fields. When it is null, those views keep the recycled row's text.
                if (items.get(position).getOfferVO() != null) {
                    holder.quoteCount.setText(items.get(position).getOfferVO().getOfferNumber() + "种");
                    holder.quoteTitle.setText(items.get(position).getOfferVO().getOfferName());
                    holder.quotePercent.setText(items.get(position).getOfferVO().getProgress());
                }
                break;
            // Rejected: the reject reason is shown in place of the quoted-count badge, and the
            // goods count and title are greyed out to mark the entry as inactive.
            case 5://未通过
                holder.centerLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.quotedCount.setVisibility(View.GONE);
                holder.reason.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.GONE);
                // As in states 1 and 4, the label only shows when there is no user role.
                if (TextUtils.isEmpty(userRole))
                    holder.status.setVisibility(View.VISIBLE);
                else holder.status.setVisibility(View.INVISIBLE);
                holder.status.setText("未通过");
                holder.goodsCount.setText(items.get(position).getTotalNumber() + "种");
                holder.goodsCount.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
                holder.goodsCount.setBackground(context.getResources().getDrawable(R.drawable.round_light_grey));
                holder.title.setText(items.get(position).getTitle());
                holder.title.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
                holder.rightFirstText.setText(items.get(position).getInquireDate());
                // The reason is shown even if getRejectReason() returns null or an empty string;
                // the reason view is made VISIBLE unconditionally above.
                holder.reason.setText(items.get(position).getRejectReason());
                break;
            // Expired: the layout decision depends on offers. With no offers, the grey badge is
            // shown and the bottom panel is hidden. With offers, the bottom panel is shown and the
            // quoted-count badge is hidden.
            case 7://已失效
                holder.centerLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.reason.setVisibility(View.GONE);
                holder.quotedCount.setVisibility(View.GONE);
                // This INVISIBLE is immediately replaced by the role check below, which alone
                // decides the label's visibility.
                holder.status.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(userRole))
                    holder.status.setVisibility(View.VISIBLE);
                else holder.status.setVisibility(View.INVISIBLE);
                holder.status.setText("已失效");
                holder.goodsCount.setText(items.get(position).getTotalNumber() + "种");
                holder.goodsCount.setTextColor(context.getResources().getColor(R.color.cm_text_blue));
                holder.goodsCount.setBackground(context.getResources().getDrawable(R.drawable.round_light_blue));
                holder.title.setText(items.get(position).getTitle());
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                // This uses the same closed-label test as state 4: the suffix is added only when
                // the remaining days is not already "已截止".
                if (!items.get(position).getRemainingDays().equals("已截止")) {
                    holder.rightFirstText.setText(items.get(position).getRemainingDays() + "\n剩余时间");
                } else {
                    holder.rightFirstText.setText(items.get(position).getRemainingDays());
                }
                // In the no-offers branch the quoted-count badge is switched back to VISIBLE after
                // being set GONE above, so the grey "no quotes" badge appears.
                if (items.get(position).getOfferNumber() == null || items.get(position).getOfferNumber().equals("0") || items.get(position).getOfferNumber().equals("")) {
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.quotedCount.setVisibility(View.VISIBLE);
                    holder.quotedCount.setText("暂无报价");
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
                    holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greybg_trasparentline));
                } else {
                    // When offers exist, the badge is GONE while the bottom panel carries the
                    // offer details. The badge text and colours are still updated, so they are
                    // ready if a later bind shows the badge.
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.centerLayout.setVisibility(View.VISIBLE);
                    holder.quotedCount.setVisibility(View.GONE);
                    holder.quotedCount.setText(items.get(position).getOfferNumber() + "条报价");
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greenbg_trasparentline));
                    holder.quoteCount.setText(items.get(position).getOfferVO().getOfferNumber() + "种");
                    holder.quoteTitle.setText(items.get(position).getOfferVO().getOfferName());
                    holder.quotePercent.setText(items.get(position).getOfferVO().getProgress());
                }
                break;
            // Frozen: same rules as the expired state, including the role-dependent label, the
            // remaining-time formatting and the offers split, but with the frozen label text.
            case 8: //已冻结
                holder.centerLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.rightSecondText.setVisibility(View.GONE);
                holder.reason.setVisibility(View.GONE);
                holder.quotedCount.setVisibility(View.GONE);
                // The role check below overrides this INVISIBLE, so a frozen row shows its label
                // only when userRole is empty or null.
                holder.status.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(userRole))
                    holder.status.setVisibility(View.VISIBLE);
                else holder.status.setVisibility(View.INVISIBLE);
                holder.status.setText("已冻结");
                holder.goodsCount.setText(items.get(position).getTotalNumber() + "种");
                holder.goodsCount.setTextColor(context.getResources().getColor(R.color.cm_text_blue));
                holder.goodsCount.setBackground(context.getResources().getDrawable(R.drawable.round_light_blue));
                holder.title.setText(items.get(position).getTitle());
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                if (!items.get(position).getRemainingDays().equals("已截止")) {
                    holder.rightFirstText.setText(items.get(position).getRemainingDays() + "\n剩余时间");
                } else {
                    holder.rightFirstText.setText(items.get(position).getRemainingDays());
                }
                // Offer number null, "0" or "" selects the no-offers layout; otherwise the offer
                // details come from getOfferVO(), which must then be non-null.
                if (items.get(position).getOfferNumber() == null || items.get(position).getOfferNumber().equals("0") || items.get(position).getOfferNumber().equals("")) {
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.quotedCount.setVisibility(View.VISIBLE);
                    holder.quotedCount.setText("暂无报价");
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
                    holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greybg_trasparentline));
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.centerLayout.setVisibility(View.VISIBLE);
                    holder.quotedCount.setVisibility(View.GONE);
                    holder.quotedCount.setText(items.get(position).getOfferNumber() + "条报价");
                    holder.quotedCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.quotedCount.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_greenbg_trasparentline));
                    holder.quoteCount.setText(items.get(position).getOfferVO().getOfferNumber() + "种");
                    holder.quoteTitle.setText(items.get(position).getOfferVO().getOfferName());
                    holder.quotePercent.setText(items.get(position).getOfferVO().getProgress());
                }
                break;
        }

        // A fresh listener is created on every bind and replaces the one left from the row's
        // previous use, so each recycled row holds one listener tied to this adapter.
        holder.bottomLayout.setOnClickListener(new BottomLayoutClickListener(this));

        // Returns the same view that was passed in when recycling, or the newly inflated one,
        // which now has its holder attached as the tag.
        return convertView;
    }


    /**
     * Replaces the list and the role together, then calls notifyDataSetChanged so the host view
     * rebinds its visible rows through getView with both new values.
     */
    public void updateData(List<SeekPriceListBuyBean> tempList, String userRole) {
        items = tempList;
        this.userRole = userRole;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views looked up once at inflation; getView rebinds each field on every
     * reuse and does not reset any of them.
     */
    class ViewHolder {
        TextView goodsCount;
        TextView title;
        View divider;
        RelativeLayout centerLayout;
        TextView rightFirstText;
        TextView rightSecondText;
        TextView reason;
        TextView quotedCount;
        TextView status;
        LinearLayout bottomLayout;
        TextView quoteCount;
        TextView quoteTitle;
        TextView quotePercent;
        ImageView levelIcon;
    }


}
