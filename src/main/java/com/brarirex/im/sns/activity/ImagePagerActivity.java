/*
 * Full-screen pager over a serialized list of image messages, opening on the message whose id
 * matches EXTRA_IMAGE_CURID. Pages are inflated lazily and cached by position in pageViews through
 * soft references. Each page first shows a default placeholder, then decodes the best local file
 * on a five-thread pool. When no local full image exists, it shows the thumbnail and starts an
 * ImageLoadTask whose download callback drives updateProgress, hideLoading and reloadImage by
 * position. onDestroy shuts the pool down, and reloadImage checks for that before submitting.
 */
package com.brarirex.im.sns.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.ui.widget.ZoomImageView;
import com.brarirex.view.widget.CustomDialog;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;
import com.galnovex.sns.im.util.message.MessageResDownloadTask;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片浏览
 * 
 */
public class ImagePagerActivity extends BaseActivity {
	public static final String EXTRA_IMAGE_CURID = "EXTRA_IMAGE_CURID";
	public static final String EXTRA_IMAGE_CHATS = "EXTRA_IMAGE_CHATS";
	ViewPager viewPager;
	List<YYMessage> messages;
	/**
	 * Boxed so equals can compare it with each message's get_id(); it is -1 when the extra is
	 * absent.
	 */
	private Integer currentId;
        Dialog saveDialog;

        /**
         * Shared by loadImage and reloadImage; shutdownNow in onDestroy interrupts running decodes
         * and drops queued ones.
         */
        private ExecutorService executor = Executors.newFixedThreadPool(5);
        /**
         * Maps page position to its view; a referent can be collected under memory pressure, so
         * every lookup checks both for a missing entry and for a cleared reference.
         */
        SparseArray<SoftReference<View>> pageViews = new SparseArray<SoftReference<View>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagepager);
		viewPager = (ViewPager) findViewById(R.id.image_pager);
		// The extra must hold a serialized List of YYMessage; size() below is called on it without
		// a null check.
		messages =  (List<YYMessage>) getIntent().getSerializableExtra(EXTRA_IMAGE_CHATS);
		currentId = getIntent().getIntExtra(EXTRA_IMAGE_CURID, -1);
		// Linear search for the starting page: with ids [5, 9, 12] and currentId 9, loc becomes 1;
		// with no match loc stays -1 and the pager opens at 0.
		int loc = -1;
                for ( int i = 0; i < messages.size(); i++) {
                    YYMessage chat = messages.get(i);
                    if (currentId.equals(chat.get_id())) {
                        loc = i;
                        break;
                    }
                }
		viewPager.setAdapter(new ImagePageAdapter());
		// Passing false jumps straight to the page without a scroll animation.
		viewPager.setCurrentItem(loc < 0 ? 0 : loc, false);

                initSaveDialog();
	}

	@Override
	protected void onDestroy() {
		executor.shutdownNow();
		super.onDestroy();
	}

    private class ImagePageAdapter extends PagerAdapter {

        public ImagePageAdapter(){
        }

        @Override
        public int getCount() {
            return messages.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A view still cached for this position is returned as is; after destroyItem has
            // cleared the reference, a fresh page is built and added to the container.
            View view = pageViews.get(position) == null ? null : pageViews.get(position).get();
            if (view == null) {
                view = createPageView(position);
                container.addView(view);
                pageViews.put(position, new SoftReference<View>(view));
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = pageViews.get(position) == null ? null : pageViews.get(position).get();
            if (view != null) {
                container.removeView(view);
                ZoomImageView imageView = (ZoomImageView) view.findViewById(R.id.zoom_image_view);
                // The image view is released before its cache entry is cleared, so a page paged
                // out of range gives up its image at once.
                imageView.release();
                pageViews.get(position).clear();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the View itself, so the object returned from instantiateItem must
            // be that view.
            return view == object;
        }
    }

    private View createPageView( final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_lazyimage, null);
        pageViews.put(position, new SoftReference<View>(view));
        view.findViewById(R.id.loading_image_layout).setOnTouchListener(new ImagePagerTouchListener(this));

        Button oringinalView = (Button) view.findViewById(R.id.image_view_original_btn);
        oringinalView.setOnClickListener(new ImagePagerClickListener(this, position));
        final ZoomImageView imageView = (ZoomImageView) view.findViewById(R.id.zoom_image_view);
        imageView.setGestureListener(new PagerGestureListener(this));

        // 有原图
        if (messages.get(position).getChatContent().getOriginal() == 1) {
            // Three cases: with the original already local, it is shown scaled and the button
            // hidden; with an original available but not local, the button shows and the page uses
            // the local full image, or the thumbnail plus a download.
            if (TextUtils.isEmpty(messages.get(position).getRes_original_local())) {
                oringinalView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(messages.get(position).getRes_local())) {
                    loadImage(messages.get(position).getRes_thumb_local(), imageView, false);

                    // showLoading needs the page in pageViews, so the page is cached above before
                    // the download starts.
                    showLoading(position);
                    // Arguments are unpacked by position in downloadImage as message, page index,
                    // flag; downloadImage passes the negated flag to syncDownLoad, so true here
                    // becomes false there.
                    new ImageLoadTask().execute(messages.get(position), new Integer(position), new Boolean(true));
                } else {
                    loadImage(messages.get(position).getRes_local(), imageView, false);
                }
            } else {
                oringinalView.setVisibility(View.GONE);
                loadImage(messages.get(position).getRes_original_local(), imageView, true);
            }
        } else {
            // Messages without an original never show the button; they use the local full image,
            // or the thumbnail while it downloads.
            oringinalView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(messages.get(position).getRes_local())) {
                loadImage(messages.get(position).getRes_thumb_local(), imageView, false);

                showLoading(position);
                new ImageLoadTask().execute(messages.get(position), new Integer(position), new Boolean(true));
            } else {
                loadImage(messages.get(position).getRes_local(), imageView, false);
            }
        }


        return view;
    }
         
    private void loadImage(String path, ZoomImageView imageView, boolean scale) {
        // Screen size bounds the decode of both the placeholder and the submitted image.
        int screenWidth = DensityUtils.getScreenWidth(ImagePagerActivity.this);
        int screenHeight = DensityUtils.getScreenHeight(ImagePagerActivity.this);
        // The default image is decoded on the calling thread and set at once so the page is not
        // blank while the task submitted next decodes path.
        imageView.setImageBitmap(LocalBigImageUtil.getBitmapFromResource(getResources(), R.drawable.album_photo_default, screenWidth, screenHeight));
        executor.submit(new BitmapLoadTask(this, path, screenWidth, screenHeight, imageView, scale));
    }

    final void showLoading(int idx) {
        View view = pageViews.get(idx) == null ? null : pageViews.get(idx).get();
        if (view != null) {
            // Showing the overlay clears old progress text and hides the original button, so it
            // cannot be pressed during a download; hideLoading does not bring the button back.
            view.findViewById(R.id.loading_image_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.loading_image_process)).setText("");
            ((Button) view.findViewById(R.id.image_view_original_btn)).setVisibility(View.GONE);
        }
    }
    final void hideLoading(int idx) {
        View view = pageViews.get(idx) == null ? null : pageViews.get(idx).get();
        if (view != null) {
            view.findViewById(R.id.loading_image_layout).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.loading_image_process)).setText("");
        }
    }
    void reloadImage(String path, int idx, boolean scale) {
        View view = pageViews.get(idx) == null ? null : pageViews.get(idx).get();
        if (view != null && !executor.isShutdown()) {
            ZoomImageView imageView = (ZoomImageView) view.findViewById(R.id.zoom_image_view);
            // Decodes on the shared executor and does nothing if the page is no longer cached or
            // the executor was shut down at destroy.
            executor.submit(new ScreenBitmapLoadTask(this, path, imageView, scale));
        }
    }

    /**
     * The progress text is written as given; nothing happens if the page is no longer cached.
     */
    final void updateProgress(String progress, int idx) {
        View view = pageViews.get(idx) == null ? null : pageViews.get(idx).get();
        if (view != null) {
            TextView progressText = (TextView) view.findViewById(R.id.loading_image_process);
            progressText.setText(progress);
        }
    }


    /**
     * Built once in onCreate and kept in saveDialog; positive and negative clicks go to listeners
     * that receive this activity.
     */
    private void initSaveDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.zoom_image_save_title);
        builder.setMessage(R.string.zoom_image_save);
        builder.setPositiveButton(R.string.ok, new SaveImageClickListener(this));
        builder.setNegativeButton(R.string.cancel, new NoOpClickListener(this));

        saveDialog = builder.create();
    }

    /**
     * Raw AsyncTask taking Object arguments, which must be, in order, a YYMessage, an Integer
     * position and a Boolean; any other order fails with ClassCastException.
     */
    class ImageLoadTask  extends AsyncTask {
        final ImagePagerActivity pagerActivity = ImagePagerActivity.this;

        @Override
        protected Object doInBackground(Object... args){
            downloadImage(args);
            return null;
        }

        protected Void downloadImage(Object... args) {
            YYMessage msg = (YYMessage) args[0];
            int idx = ((Integer)args[1]).intValue();
            boolean original = ((Boolean)args[2]).booleanValue();
            // The file size is narrowed to int and passed, with the index and flag, to the
            // download callback.
            int maxsize = (int) msg.getChatContent().getFileSize();
            MessageResDownloadTask t = new MessageResDownloadTask();
            t.setCallBack(new ImageDownloadCallBack(this, idx, original, maxsize));
            // syncDownLoad blocks, which is allowed here because downloadImage runs from
            // doInBackground on a worker thread.
            t.syncDownLoad(ImagePagerActivity.this, msg, !original);
            return null;
        }
    }
}
