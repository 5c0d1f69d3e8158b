/*
 * Routes a tap on a nearby business row to the matching detail screen. Users without a stored
 * userId are sent to login. A user's own posts open owner views. Other posts open seller views
 * only when a shopId is stored, chosen by whether the row is already quoted and by its opsType (1
 * or 2). Any remaining case ends in a no-permission toast.
 */
package com.brarirex.nearby.bussiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brarirex.bean.SearchBussinessBean;
import com.brarirex.bussiness.activity.OfferInfoActivity;
import com.brarirex.bussiness.activity.QuotePriceDetailSellActivity;
import com.brarirex.bussiness.activity.SeekPriceDetailBuyActivity;
import com.brarirex.bussiness.activity.SeekPriceDetailSellActivity;
import com.brarirex.bussiness.activity.SourcingDetailActivity;
import com.brarirex.member.login.activity.LoginActivity;

class BussinessItemClickListener implements AdapterView.OnItemClickListener {

    final BussinessListOfNearFragment fragment;

    BussinessItemClickListener(BussinessListOfNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // userId comes from preferences with an empty default, so both null and empty mean no user
        // is logged in.
        if (fragment.userId == null || fragment.userId.length() == 0) {
            Intent intent = new Intent(fragment.activity, LoginActivity.class);
            fragment.activity.startActivity(intent);
            return;
        }
        // Rows are read at position - 1, so list position 1 maps to bussinessList index 0.
        if (fragment.userId.equals(fragment.bussinessList.get(position - 1).getUserId())) {
            // In the owner branch, any opsType other than 1 or 2 returns without opening anything
            // and without showing the toast.
            switch (fragment.bussinessList.get(position - 1).getOpsType()) {
                case 1:
                    Intent saveIntent = new Intent(fragment.activity, SeekPriceDetailBuyActivity.class);
                    saveIntent.putExtra("pricesId", fragment.bussinessList.get(position - 1).getOpsId());
                    fragment.activity.startActivity(saveIntent);
                    return;
                case 2:
                    Intent sourceIntent = new Intent(fragment.activity, SourcingDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Type 2 passes the opsId as picId inside a Bundle, together with ActivityType
                    // true.
                    bundle.putBoolean("ActivityType", true);
                    bundle.putString("picId", fragment.bussinessList.get(position - 1).getOpsId());
                    sourceIntent.putExtras(bundle);
                    fragment.activity.startActivity(sourceIntent);
                    return;
                default:
                    return;
            }
        }
        // Non-owners need a stored shopId; without one, control falls through to the no-permission
        // toast.
        if (fragment.shopId != null && fragment.shopId.length() > 0) {
            // Unquoted rows open the quoting screens with fromFlag 1. Both pass the opsId, as
            // inquiryId for type 1 and as requestId for type 2.
            if (!fragment.bussinessList.get(position - 1).isHasQuoted()) {
                switch (fragment.bussinessList.get(position - 1).getOpsType()) {
                    case 1:
                        Intent saveIntent = new Intent(fragment.activity, SeekPriceDetailSellActivity.class);
                        saveIntent.putExtra("inquiryId", fragment.bussinessList.get(position - 1).getOpsId());
                        saveIntent.putExtra("fromFlag", 1);
                        fragment.activity.startActivity(saveIntent);
                        return;
                    case 2:
                        Intent sourceIntent = new Intent(fragment.activity, OfferInfoActivity.class);
                        sourceIntent.putExtra("requestId", fragment.bussinessList.get(position - 1).getOpsId());
                        // flag is the string "1", while fromFlag is the int 1.
                        sourceIntent.putExtra("flag", "1");
                        sourceIntent.putExtra("fromFlag", 1);
                        fragment.activity.startActivity(sourceIntent);
                        return;
                    default:
                        return;
                }
            } else {
                // Quoted rows also pass the existing quote id: as quotationId for type 1, and as
                // quotationbillId for type 2, which sends no fromFlag.
                switch (fragment.bussinessList.get(position - 1).getOpsType()) {
                    case 1:
                        Intent saveIntent = new Intent(fragment.activity, QuotePriceDetailSellActivity.class);
                        saveIntent.putExtra("inquiryId", fragment.bussinessList.get(position - 1).getOpsId());
                        saveIntent.putExtra("quotationId", fragment.bussinessList.get(position - 1).getQuotedId());
                        saveIntent.putExtra("fromFlag", 1);
                        fragment.activity.startActivity(saveIntent);
                        return;
                    case 2:
                        Intent sourceIntent = new Intent(fragment.activity, OfferInfoActivity.class);
                        sourceIntent.putExtra("requestId", fragment.bussinessList.get(position - 1).getOpsId());
                        sourceIntent.putExtra("flag", "1");
                        sourceIntent.putExtra("quotationbillId", fragment.bussinessList.get(position - 1).getQuotedId());
                        fragment.activity.startActivity(sourceIntent);
                        return;
                    default:
                        return;
                }
            }
        }

        // Reached only when shopId is null or empty, since every switch branch above returns.
        Toast.makeText(fragment.activity, "抱歉，您无权进行该操作！", Toast.LENGTH_SHORT)
                .show();
    }

}
