/*
 * Adapter for withdrawal records grouped under month headers. A record's month is the first seven
 * characters of its apply date, and getView shows the header when that differs from the previous
 * record's. It labels the current month 本月 and others with year and month, and fills order number,
 * status, date, amount and fee. A row click opens the record's detail through
 * DrawMoneyRecordClickListener. setRecords swaps the list and redraws.
 */
package com.brarirex.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.DrawMoneyRecordBean;
import com.brarirex.util.CommonUtils;

import java.util.List;

public class DrawMoneyRecordAdapter extends BaseAdapter {

    /**
     * Read once in each constructor and compared against each record's month prefix in getView.
     */
    private String currentMonth;
    Context context;
    List<DrawMoneyRecordBean> records;

    /**
     * This constructor leaves records null. The adapter is empty until
     * setRecords.
     */
    public DrawMoneyRecordAdapter(Context context, boolean isFresh) {
        this.currentMonth = CommonUtils.getCurrentYearMonth();
        this.context = context;
    }

    public DrawMoneyRecordAdapter(Context context, List<DrawMoneyRecordBean> records) {
        this.currentMonth = CommonUtils.getCurrentYearMonth();
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_draw_money_record, null);
            viewHolder.orderNoView = (TextView) convertView.findViewById(R.id.tv_order);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_statue);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_recdate);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.poundageView = (TextView) convertView.findViewById(R.id.tv_poundage);
            viewHolder.monthView = (TextView) convertView.findViewById(R.id.tv_month);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The first row always shows a header. Later rows show one only when their month prefix
        // differs from the row above, so headers group records only when the list is ordered by
        // date.
        if (position == 0) {
            viewHolder.monthView.setVisibility(View.VISIBLE);
        } else {
            // Apply dates must be at least seven characters, or substring throws.
            if (!records.get(position).getApplyAccountDate().substring(0, 7).equals(records.get(position - 1).getApplyAccountDate().substring(0, 7))) {
                viewHolder.monthView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.monthView.setVisibility(View.GONE);
            }
        }

        // The header text is set even when hidden. A prefix of the form YYYY-MM becomes YYYY年MM
        // when its hyphen is replaced, and 月 is appended.
        if (currentMonth.equals(records.get(position).getApplyAccountDate().substring(0, 7))) {
            viewHolder.monthView.setText("本月");
        } else {
            String month = records.get(position).getApplyAccountDate().substring(0, 7).replace("-", "年");
            viewHolder.monthView.setText(month + "月");
        }
        viewHolder.orderNoView.setText("订单号：" + records.get(position).getShippingNo());
        // Only status codes "0" and "1" set the text; any other code leaves the status view
        // unchanged.
        if ("0".equals(records.get(position).getWithdrawalsStatus())) {
            viewHolder.statusView.setText("提款中");
        } else if ("1".equals(records.get(position).getWithdrawalsStatus())) {
            viewHolder.statusView.setText("提款完成");
        }
        viewHolder.dateView.setText(records.get(position).getApplyAccountDate());
        // Amounts are concatenated into strings, passed to formatTwoDecimals, and prefixed with ¥.
        viewHolder.moneyView.setText("¥" + CommonUtils.formatTwoDecimals("" + records.get(position).getWithdrawalsAmount()));
        viewHolder.poundageView.setText("¥" + CommonUtils.formatTwoDecimals("" + records.get(position).getChargeAmount()));
        // A new listener per bind captures this row's position, replacing any listener the
        // recycled view carried.
        convertView.setOnClickListener(new DrawMoneyRecordClickListener(this, position));
        return convertView;
    }

    /**
     * Kept in the row's tag, so rebinding a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        private TextView orderNoView;
        private TextView statusView;
        private TextView dateView;
        private TextView moneyView;
        private TextView poundageView;
        private TextView monthView;
    }

    public List<DrawMoneyRecordBean> getRecords() {
        return records;
    }

    /**
     * A null list is allowed; getCount then reports zero rows.
     */
    public void setRecords(List<DrawMoneyRecordBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

}
