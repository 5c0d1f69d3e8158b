/*
 * Base activity whose setContentView overloads all run the same chain: the platform sets the
 * layout, ViewInjector.injectActivity fills the subclass's fields from it, and only then the
 * onContentViewSet hook runs. Subclasses that call setContentView in onCreate get their injected
 * views ready inside the hook. loadBitmap is a small helper for subclasses that need a raw Bitmap
 * from a drawable resource.
 */
package com.brarirex.im.sns.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.h.inject.ViewInjector;
import com.galnovex.sns.im.util.CommonConstants;

/**
 * Every subclass joins ActivityStack on create and leaves it in finish or onDestroy, and listens for
 * CONNECTION_CONFLICT only while in the foreground.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * activity is in the foreground.
     */
    public ConnectionReceiver connectionReceiver = new ConnectionReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh filter is built on each resume, because the receiver is unregistered again at
        // every pause.
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonConstants.CONNECTION_CONFLICT);
        registerReceiver(connectionReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must stay paired with the registration in onResume: Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        unregisterReceiver(connectionReceiver);
    }


    public class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removal also happens in onDestroy, so an activity destroyed by the system without
        // finish does not stay on the stack.
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onDestroy() {
        // A finished activity reaches removeActivity twice, once from finish and once here, so
        // removal must cope with an activity that is already gone.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection runs after super.setContentView so the views already exist in the hierarchy,
        // and before onContentViewSet so the hook can use the injected fields.
        ViewInjector.getInstance().injectActivity(this);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ViewInjector.getInstance().injectActivity(this);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ViewInjector.getInstance().injectActivity(this);
        onContentViewSet();
    }

    /**
     * Returns the bitmap backing the resource only when it is a BitmapDrawable; any other
     * drawable, such as a shape or vector, gives null, so callers must check.
     */
    protected Bitmap loadBitmap(int resId) {
        Drawable dr = getResources().getDrawable(resId);
        if (dr instanceof BitmapDrawable) {
            return ((BitmapDrawable) dr).getBitmap();
        }
        return null;
    }

    /**
     * Runs after every setContentView overload, once views are injected; the default does nothing.
     */
    protected void onContentViewSet() {
    }
}
