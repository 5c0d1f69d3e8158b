/*
 * Receives the parsed banner list and, when execSuccess is "true", rebuilds the fragment's
 * banners, bannerUrls and bannerImages in step. Each banner gets its own ImageView, filled
 * asynchronously by the fragment's imageLoader. A new BannerViewPager is then built from the dots
 * and images, starts auto-play and replaces whatever topNewsLayout held. Errors are only printed.
 */
package com.brarirex.homepager.fragment;

import android.widget.ImageView;

import com.brarirex.bean.BannerListBean;
import com.brarirex.view.BannerViewPager;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

import java.util.List;

class BannerRequestListener implements RequestJsonListener {
    final HomepageFragment fragment;

    BannerRequestListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(Object obj) {
        BannerListBean bannerBean = (BannerListBean) obj;
        handleBanners(bannerBean);
    }

    public void handleBanners(BannerListBean bannerBean) {

        // Comparing from the constant side means a null execSuccess is treated as failure, and the
        // current banner views are kept.
        if ("true".equals(bannerBean.getExecSuccess())) {
            List<BannerListBean.BannerBean> banners = bannerBean.getRetDatas();
            fragment.banners.clear();
            fragment.bannerUrls.clear();
            fragment.bannerImages.clear();
            for (int i = 0; i < banners.size(); i++) {
                fragment.banners.addAll(banners);
                fragment.bannerUrls.add(banners.get(i).getBannerUrl());
                ImageView imView;
                imView = new ImageView(fragment.getActivity());
                // The tag carries the banner bean, so code holding only the view can still reach
                // the banner data.
                imView.setTag(banners.get(i));
                imView.setScaleType(ImageView.ScaleType.FIT_XY);
                fragment.imageLoader.displayImage(banners.get(i).getBannerUrl(), imView, HomepageFragment.imageOptions);

                // bannerImages is cleared above, so a repeated load starts with fresh image
                // views.
                fragment.bannerImages.add(imView);
            }

            // The dots must exist before the pager is built, because the pager receives
            // fragment.dotViews.
            fragment.initDots();
            // Clicks come back through BannerItemClickListener, which reads this listener's
            // fragment to resolve the position.
            BannerViewPager bannerViewPager = new BannerViewPager(fragment.getActivity(), fragment.dotViews, fragment.bannerImages, new BannerItemClickListener(this));
            bannerViewPager.setImageUrls(fragment.bannerUrls);
            bannerViewPager.startAutoPlay();
            // Clearing the layout first means a reload leaves exactly one pager instead of
            // stacking another.
            fragment.topNewsLayout.removeAllViews();
            fragment.topNewsLayout.addView(bannerViewPager);
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
