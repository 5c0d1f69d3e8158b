/*
 * A progress dialog whose text types out a loading tip one more character every 500 ms and starts
 * over after showing the whole tip. It can also run a frame animation set as the image background.
 * onStart builds the views and posts the runnable, which reposts itself until onStop or cancel
 * removes it.
 */
package com.yy.andui.dialoge;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

/**
 * Des:自定义ProgressDialog
 */
public class WaitProgressDialog extends ProgressDialog {

    ImageView mImageView;
    TextView mLoadingTv;
    AnimationDrawable mAnimation;
    String mLoadingTip;
    int mResid;
    int count = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * every tick runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * initData sets count to length minus 1, so the first tick shows the whole tip. With the tip
     * "Wait" (length 4), count goes from 3 to 4 and shows "Wait". On the next tick it equals the
     * length, resets to 0, then becomes 1 and shows "W".
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoadingTip.length() == count) {
                count = 0;
            }
            // Only the constructor taking both a message and a resource id sets mResid. When it is
            // set, the background is reassigned and the animation restarted on every tick.
            if (mResid > 0) {
                mImageView.setBackgroundResource(mResid);
                mAnimation = (AnimationDrawable) mImageView.getBackground();
                mAnimation.start();
            }
            count++;
            mLoadingTv.setText(mLoadingTip.substring(0, Math.min(count, mLoadingTip.length())));
            // Keeps rescheduling until the dialog stops or is cancelled.
            handler.postDelayed(mRunnable, 500);
            Log.e("线程", Thread.currentThread().getName() + "Thread run");
        }
    };

    private Context mContext;

    public WaitProgressDialog(Context context, int resid) {
        super(context);
        mContext = context;
        mLoadingTip = mContext.getString(resid);
        mResid = 0;
        setCanceledOnTouchOutside(false);
    }

    public WaitProgressDialog(Context context, String msg) {
        super(context);
        mContext = context;
        mLoadingTip = msg;
        mResid = 0;
        setCanceledOnTouchOutside(false);
    }

    public WaitProgressDialog(Context context, String msg, int resid) {
        super(context);
        mContext = context;
        mLoadingTip = msg;
        mResid = resid;
        // Unlike the other constructors, this one lets a touch outside the dialog cancel it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initView must run before initData, because the runnable uses the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initData() {
        count = mLoadingTip.length() - 1;
        handler.post(mRunnable);
    }

    /**
     * The text view is only assigned in onStart, so this works only after that. The text also
     * lasts only until the next tick, which replaces it with a slice of the tip again.
     */
    public void setContent(String msg) {
        mLoadingTv.setText(msg);
    }

    private void initView() {
        setContentView(R.layout.waitprogress_dialog);
        mLoadingTv = (TextView) findViewById(R.id.loadingTv);
        mImageView = (ImageView) findViewById(R.id.loadingIv);


    }

    /*
     * 点击回退键时执行
     */
    @Override
    protected void onStop() {
        Log.e("dialog onStop", "点击返回键");
        handler.removeCallbacks(mRunnable);
        super.onStop();
    }

    /*
     * 点击返回键和屏幕空白区域时执行
     */
    @Override
    public void cancel() {
        Log.e("dialog cancel", "调用 cancel");
        handler.removeCallbacks(mRunnable);
        super.cancel();
    }

}
