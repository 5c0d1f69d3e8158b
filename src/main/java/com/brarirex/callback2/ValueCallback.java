/*
 * Callback receiving a named boolean flag, a typed value, a progress amount and a reset signal.
 */
package com.brarirex.callback2;

public interface ValueCallback<T> {

    public void setFlag(String flag, boolean love);

    public void setValue(T product);

    public void setProgress(double progress);

    public void reset();
}
