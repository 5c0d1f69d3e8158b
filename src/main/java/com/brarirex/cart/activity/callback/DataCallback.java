/*
 * Receives a loaded result; the listeners here pass null on any failure.
 */
package com.brarirex.cart.activity.callback;

public interface DataCallback {
    void onDataLoaded(Object result);
}
