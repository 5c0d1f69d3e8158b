/*
 * Sends a tap on a sell-side price row to the matching screen. Rows whose state is not 4 open
 * QuotePriceDetailSellActivity. For state-4 rows, the shop status held in the fragment's
 * totalCount and then the row's inquirybillStatus decide between a blocking toast and
 * SeekPriceDetailSellActivity.
 */
package com.brarirex.bussiness.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brarirex.bussiness.activity.QuotePriceDetailSellActivity;
import com.brarirex.bussiness.activity.SeekPriceDetailSellActivity;
import com.brarirex.util.CommonUtils;

class SeekPriceListSellItemClickListener implements AdapterView.OnItemClickListener {
    final SeekPriceListSellFragment fragment;

    SeekPriceListSellItemClickListener(SeekPriceListSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every row lookup uses position - 1, treating list position 0 as a non-data row.
        if (this.fragment.priceList.get(position - 1).getState() != 4) {
            Intent intent = new Intent(this.fragment.activity, QuotePriceDetailSellActivity.class);
            intent.putExtra("inquiryId", this.fragment.priceList.get(position - 1).getInquiryId());
            intent.putExtra("quotationId", this.fragment.priceList.get(position - 1).getQuotationId());
            intent.putExtra("title", this.fragment.priceList.get(position - 1).getTitle());
            // totalCount holds the shopStatus value that SeekPriceListSellRequestListener copies
            // from otherDatas, not a count, and it is forwarded under that name.
            intent.putExtra("shopStatus", this.fragment.totalCount);
            intent.putExtra("fromFlag", 0);
            this.fragment.startActivity(intent);
        } else if (this.fragment.totalCount == 1) {
            Toast.makeText(this.fragment.activity, "商铺已冻结，无法进入", Toast.LENGTH_SHORT).show();
        } else if (this.fragment.totalCount == 2) {
            Toast.makeText(this.fragment.activity, "商铺已关闭，无法进入", Toast.LENGTH_SHORT).show();
        } else if (this.fragment.priceList.get(position - 1).getInquirybillStatus() == 8) {
            CommonUtils.showSingleToast(this.fragment.getActivity(), "该信息已被冻结，不能查看！");
        } else {
            Intent intent = new Intent(this.fragment.activity, SeekPriceDetailSellActivity.class);
            intent.putExtra("fromFlag", 0);
            intent.putExtra("inquiryId", this.fragment.priceList.get(position - 1).getInquiryId());
            this.fragment.startActivity(intent);
        }
    }
}
