/*
 * Fades in the image of a row the first time its URI finishes loading, over 500 ms. It remembers
 * shown URIs in a synchronized list, so recycled or redrawn rows show that image at once. A load
 * that ends with a null bitmap is not recorded, so a later successful load still fades.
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

class FadeInImageListener extends SimpleImageLoadingListener {
    List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());
    final CartExpandableAdapter owner;

    FadeInImageListener(CartExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUrls.add(imageUri);
            }
        }
    }

}
