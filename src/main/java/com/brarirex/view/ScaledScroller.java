/*
 * Scroller that multiplies each startScroll duration by scaleFactor. The factor starts at 1.0, so
 * it acts as a plain Scroller until setScaleFactor is called.
 */
package com.brarirex.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double scaleFactor;

    public ScaledScroller(Context context) {
        super(context);
        this.scaleFactor = 1.0d;
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.scaleFactor = 1.0d;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to int: 250 ms at 0.33 gives 82.
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.scaleFactor));
    }
}
