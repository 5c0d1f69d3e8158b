/*
 * Routes a tap on a search result row to a detail screen. The screen is chosen from the signed-in
 * user, the row's owner, whether the row has been quoted, and its opsType. The listener keeps no
 * state of its own: it reads and writes the fragment's package-level fields (preferences, userId,
 * shopId, beans, activity). It must therefore be set on a fragment whose views and data are
 * already built. With no stored userId it opens the login screen instead of any detail.
 */
package com.brarirex.search.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brarirex.bussiness.activity.OfferInfoActivity;
import com.brarirex.bussiness.activity.QuoteDetailSellerActivity;
import com.brarirex.bussiness.activity.QuotePriceDetailSellActivity;
import com.brarirex.bussiness.activity.SearchAndEnquiryActivity;
import com.brarirex.bussiness.activity.SeekPriceDetailBuyActivity;
import com.brarirex.bussiness.activity.SeekPriceDetailSellActivity;
import com.brarirex.member.login.activity.LoginActivity;

/**
 * Holds only the fragment; SearchBussinessListPagerFragment creates one in initListeners and sets
 * it on its list.
 */
class SearchBussinessItemClickListener implements AdapterView.OnItemClickListener {

    final SearchBussinessListPagerFragment fragment;

    SearchBussinessItemClickListener(SearchBussinessListPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read at each tap, so a login made after the view was built is seen.
        fragment.userId = fragment.preferences.getString("userId", "");
        fragment.shopId = fragment.preferences.getString("shopId", "");
        // The stored default is an empty string, so a user who never signed in lands here as well
        // as one whose id is null.
        if (fragment.userId == null || fragment.userId.length() == 0) {
            Intent intent = new Intent(fragment.activity, LoginActivity.class);
            fragment.activity.startActivity(intent);
        } else if (!fragment.userId.equals(fragment.beans.get(position - 1).getUserId())) {
            // Acting on another user's item needs a stored shopId; without one, only a short
            // refusal toast is shown.
            if (fragment.shopId != null && fragment.shopId.length() > 0) {

                // Rows not yet quoted open the screens that start a quote. Rows already quoted
                // open the existing quote, which also needs the row's quotedId.
                if (!fragment.beans.get(position - 1).isHasQuoted()) {
                    // Only opsType 1 and 2 pick a screen; any other value leaves the tap with no
                    // effect.
                    switch (fragment.beans.get(position - 1).getOpsType()) {
                        case 1:// 求购详情

                            Intent in = new Intent(fragment.activity, SeekPriceDetailSellActivity.class);
                            in.putExtra("inquiryId", fragment.beans.get(position - 1).getOpsId());
                            // fromFlag 0 is passed by every branch that opens another user's item,
                            // and by none of the own-item branches.
                            in.putExtra("fromFlag", 0);
                            fragment.activity.startActivity(in);
                            break;
                        case 2:
                            Intent i = new Intent(fragment.activity, OfferInfoActivity.class);
                            i.putExtra("requestId", fragment.beans.get(position - 1).getOpsId());
                            i.putExtra("flag", "1");
                            i.putExtra("fromFlag", 0);
                            fragment.activity.startActivity(i);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (fragment.beans.get(position - 1).getOpsType()) {
                        case 1:// 报价详情
                            Intent in = new Intent(fragment.activity, QuotePriceDetailSellActivity.class);
                            in.putExtra("inquiryId", fragment.beans.get(position - 1).getOpsId());
                            in.putExtra("quotationId", fragment.beans.get(position - 1).getQuotedId());
                            in.putExtra("fromFlag", 0);
                            fragment.activity.startActivity(in);
                            break;
                        case 2:
                            Intent i = new Intent(fragment.activity, QuoteDetailSellerActivity.class);
                            i.putExtra("quotationId", fragment.beans.get(position - 1).getQuotedId());
                            i.putExtra("inquiryId", fragment.beans.get(position - 1).getOpsId());
                            i.putExtra("shopStatus", 0);
                            i.putExtra("flag", "1");
                            i.putExtra("fromFlag", 0);
                            // Started through the fragment rather than through its activity,
                            // unlike the other branches.
                            fragment.startActivity(i);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                Toast.makeText(fragment.activity, "抱歉，您无权进行该操作！",
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            // For the user's own items, opsType 1 opens the buyer-side detail keyed by pricesId.
            // opsType 2 opens a screen fed through a Bundle carrying ActivityType true and the id
            // as picId.
            switch (fragment.beans.get(position - 1).getOpsType()) {
                case 1: {
                    Intent in = new Intent(fragment.activity, SeekPriceDetailBuyActivity.class);
                    in.putExtra("pricesId", fragment.beans.get(position - 1).getOpsId());
                    fragment.activity.startActivity(in);
                }
                break;
                case 2: {
                    Intent in = new Intent(fragment.activity, SearchAndEnquiryActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("ActivityType", true);
                    b.putString("picId", fragment.beans.get(position - 1).getOpsId());
                    in.putExtras(b);
                    fragment.activity.startActivity(in);
                }
                break;
                default:
                    break;
            }
        }
    }
}
