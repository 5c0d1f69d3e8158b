/*
 * Shows a local image full screen in a zoomable view. The path comes from the path intent extra,
 * and the file is decoded through LocalBigImageUtil with the screen's width and height as the
 * target size. If the file is missing, a long toast is shown instead. A touch-down reaching the
 * activity closes it.
 */
package com.brarirex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.brarirex.R;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;
import com.galnovex.sns.im.util.common.ToastUtil;

import java.io.File;

public class ZoomImageActivity extends SimpleTopbarActivity {

    private com.brarirex.im.sns.ui.widget.ZoomImageView imageView;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomimage);
        imageView = (com.brarirex.im.sns.ui.widget.ZoomImageView) findViewById(R.id.zoom_image_view);
        imagePath = getIntent().getStringExtra("path");
        DisplayMetrics dm = new DisplayMetrics();
        // The display metrics give the screen size in pixels, which is passed to the decoder.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // new File throws NullPointerException when the path extra is absent.
        File chatFile = new File(imagePath);
        if (chatFile.exists()) {
            Bitmap bm = LocalBigImageUtil.getBitmapFromFile(imagePath, width, height);
            imageView.setImageBitmap(bm);
        } else {
            ToastUtil.showLong(this, "原图已经不存在");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed. ACTION_DOWN finishes the
        // activity, and the event is still passed to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                finish();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected Object getTopbarTitle() {
        // The title is supplied as a string resource id, boxed as an Object.
        return R.string.album_view_photo;
    }
}
