/*
 * Shows a short toast naming which banner image was tapped, reducing the adapter's running
 * position modulo the number of banner images.
 */
package com.brarirex.homepager.fragment;

import android.view.View;
import android.widget.Toast;

class BannerPageClickListener implements View.OnClickListener {
    final HomepageFragment.BannerPagerAdapter owner;
    final int position;

    BannerPageClickListener(HomepageFragment.BannerPagerAdapter bannerPagerAdapter, int position)
    {
        this.owner = bannerPagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // For example, position 7 with 3 images gives 7 % 3 = 1. bannerImages must be non-empty,
        // because an empty list would make the modulo divide by zero.
        Toast.makeText(
                owner.fragment.getActivity(),
                "点击第" + position
                        % owner.fragment.bannerImages.size()
                        + "张图片",
                Toast.LENGTH_SHORT).show();
    }
}
