/*
 * Forwards a banner click to the fragment's handleBannerClick, passing the bean at that position
 * in fragment.banners, which it reaches through the owning request listener.
 */
package com.brarirex.homepager.fragment;

import com.brarirex.view.BannerViewPager;

class BannerItemClickListener implements BannerViewPager.OnBannerClickListener {
    final BannerRequestListener parent;

    BannerItemClickListener(BannerRequestListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onBannerClick(int position) {
        parent.fragment.handleBannerClick(parent.fragment.banners.get(position));
    }
}
