/*
 * Callback for a typed result with message and state code, a navigation request with extras, or a
 * warning.
 */
package com.brarirex.callback2;

import android.os.Bundle;

public interface ResultListener {

    public <T> void onResult(T t, String message, int state);

    public void onNavigate(String message, Bundle extras);

    public void onWarning(String message);

}
