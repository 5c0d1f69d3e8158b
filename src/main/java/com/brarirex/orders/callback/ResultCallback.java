/*
 * Callback contract for asynchronous results: a success flag, an integer code and a payload.
 */
package com.brarirex.orders.callback;

public interface ResultCallback {
    void onResult(boolean isSuccess, int resultCode, Object retData);
}
