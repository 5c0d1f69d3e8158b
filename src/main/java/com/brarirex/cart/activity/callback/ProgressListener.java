/*
 * Lets a caller be told when to show and when to hide a progress indicator.
 */
package com.brarirex.cart.activity.callback;

public interface ProgressListener {
    void showProgress();
    void hideProgress();
}
