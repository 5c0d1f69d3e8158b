/*
 * On click, switches the fragment between its two roles after checking login and a stored
 * permission flag, then reloads the order counts.
 */
package com.brarirex.member.fragment;

import android.view.View;

import com.brarirex.R;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.util.CommonUtils;

class SellerBuyerSwitchListener implements View.OnClickListener {

  final MeFragment fragment;

  SellerBuyerSwitchListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.loggedIn) {
      // A missing "BOrSSwitch" counts as allowed; only a stored false shows the stored message and
      // stops.
      if (fragment.userPreferences.getBoolean("BOrSSwitch", true) == false) {
        CommonUtils.showSingleToast(fragment.getActivity(),
            fragment.userPreferences.getString("BOrSSwitchMsg", ""));

        return;
      }
      if (fragment.buyerMode) {
        // Role 0 becomes 1 and role 1 becomes 0. Each swap sets the title, adapter mode, header
        // background and two labels together. Any other value changes nothing but still reloads
        // the counts.
        switch (fragment.roleMode) {
          case 0:
            fragment.titleText.setText(R.string.seller);
            fragment.roleMode = 1;
            fragment.gridAdapter.setMode(fragment.loggedIn, fragment.roleMode);
            fragment.headerLayout.setBackground(
                fragment.getResources().getDrawable(R.drawable.me_head_bg_sell2));
            fragment.receiveGoodsText.setText("已发货");
            fragment.finishText.setText("交易完成");
            break;
          case 1:
            fragment.titleText.setText(R.string.buyers);
            fragment.roleMode = 0;
            fragment.gridAdapter.setMode(fragment.loggedIn, fragment.roleMode);
            fragment.headerLayout.setBackground(
                fragment.getResources().getDrawable(R.drawable.me_head_bg_buy2));
            fragment.receiveGoodsText.setText("待收货");
            fragment.finishText.setText("待评价");
            break;
          default:
            break;
        }
        // 加载数量
        fragment.progressDialog.show();
        fragment.loadOrderCount();
      } else {
        // Users not in buyer mode only see the stored switch message, and the role stays as it is.
        CommonUtils.showSingleToast(fragment.activity,
            fragment.userPreferences.getString("BOrSSwitchMsg", ""));
      }
    } else {
      // Logged-out users are sent to login before any preference is read.
      fragment.navigateTo(LoginActivity.class);
    }
  }
}
