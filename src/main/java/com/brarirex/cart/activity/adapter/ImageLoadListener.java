/*
 * Fades in each product image the first time its URL finishes loading; later loads of the same URL
 * are shown without animation. Loaded URLs are kept in a synchronized list that is shared by every
 * row of the adapter holding this listener.
 */
package com.brarirex.cart.activity.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ImageLoadListener extends SimpleImageLoadingListener {
    final PurchaseShopAdapter adapter;
    /**
     * Grows by one entry for each distinct URL and is never cleared here, so each contains() check
     * scans a longer list as more images load.
     */
    List<String> loadedUrls = Collections.synchronizedList(new LinkedList());

    ImageLoadListener(PurchaseShopAdapter adapter) {
        this.adapter = adapter;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Failed loads are neither animated nor recorded, so a later successful load of the same
        // URL still fades in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            if (!this.loadedUrls.contains(imageUri)) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                this.loadedUrls.add(imageUri);
            }
        }
    }
}
