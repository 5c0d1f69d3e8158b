/*
 * Receives a request outcome tagged with one of CartApi's RESULT_ codes; null signals a failure.
 */
package com.brarirex.cart.activity.callback;

public interface ResultCallback {
    void onResult(int resultCode, Object result);
}
