/*
 * Callback reporting either a redirect with a message and extras, or an error.
 */
package com.brarirex.callback2;

import android.os.Bundle;

public interface MessageListener {

    public void onRedirect(String message, Bundle extras);

    public void onError(String message);

}
