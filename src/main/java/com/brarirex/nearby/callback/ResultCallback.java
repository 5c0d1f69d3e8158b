/*
 * Callback through which results report a tag, success flag, message, error and code.
 */
package com.brarirex.nearby.callback;

public interface ResultCallback {
    void onResult(String tag, boolean isSucess, String message, Object error, int error_code);
}
