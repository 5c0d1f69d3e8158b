/*
 * Auto-scrolling image banner. startAutoPlay installs the adapter, or refreshes it on later calls,
 * and posts AutoScrollTask 3 s out. The task advances currentPosition cyclically and messages
 * BannerHandler, which shows that page and calls startAutoPlay again, so the loop keeps itself
 * going. Touch-down on an image and detaching from the window clear the handler queue to stop it.
 * The page count comes from views, while images and URLs are read by the same index from
 * imageViews and imageUrls. setImageUrls must therefore be called before the first startAutoPlay.
 * The views list is also handed to DotPageChangeListener as its dots.
 */
package com.brarirex.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

@SuppressWarnings("deprecation")
public class BannerViewPager extends ViewPager {

	protected static final String TAG = null;

	private Context context;
	private List<View> views;
	private List<String> imageUrls;
	private ImageLoader imageLoader;
	/**
	 * Static, so the options built by the most recent constructor call are shared by every
	 * instance.
	 */
	private static DisplayImageOptions displayOptions;
	private AutoScrollTask autoScrollTask;
	/**
	 * Index of the page to show next: AutoScrollTask advances it modulo views.size() and
	 * BannerHandler reads it.
	 */
	int currentPosition = 0;
	List<ImageView> imageViews;

	/**
	 * BannerHandler calls the no-argument Handler constructor, so it runs on the looper of the
	 * thread that constructs this view.
	 */
	Handler handler = new BannerHandler(this);
	private BannerAdapter adapter;
	private List<String> titles;

	OnBannerClickListener listener;

	public BannerViewPager(Context context, List<View> views,
			List<ImageView> imageViews, OnBannerClickListener listener) {
		super(context);
		imageLoader = ImageLoader.getInstance();
		this.context = context;
		this.views = views;
		this.listener = listener;
		this.imageViews = imageViews;
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_ad)
				.showImageForEmptyUri(R.drawable.default_ad)
				.showImageOnFail(R.drawable.default_ad).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer())
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		autoScrollTask = new AutoScrollTask();
		// Dots are updated on every page selection, whether it comes from a swipe or from
		// auto-scroll.
		setOnPageChangeListener(new DotPageChangeListener(this, views));
	}

	private int downX;
	private int downY;

	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 请求父节点不拦截事件
			getParent().requestDisallowInterceptTouchEvent(true);
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX, moveY;
			moveX = (int) ev.getX();
			moveY = (int) ev.getY();
			int dx = moveX - downX;
			int dy = moveY - downY;
			// Compares displacement since the down event. With dx 10 and dy 25 the parent may take
			// the gesture back for vertical scrolling, while a tie (dx 10, dy 10) keeps it with
			// the pager.
			if (Math.abs(dy) > Math.abs(dx)) { // 纵向滑动 交给父节点处理
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the scroll loop so no queued task or message reaches a pager that has left the
		// window.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Sets the text view to the first title right away and stores the list.
	 */
	public void bindTitle(TextView titleTextView, List<String> titles) {
		if (titleTextView != null && titles != null && titles.size() > 0) {
			titleTextView.setText(titles.get(0));
		}
		this.titles = titles;
	}

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void startAutoPlay() {
		if (adapter == null) {
			// The first call sets the adapter, which makes the pager create its pages; later calls
			// only refresh it.
			adapter = new BannerAdapter();
			setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Each call adds one more delayed task. The loop stays single because touch-down clears
		// the queue before lift or cancel calls this again.
		handler.postDelayed(autoScrollTask, 3000);
	}

	/**
	 * 执行轮播图切换任务
	 */
	class AutoScrollTask implements Runnable {
		@Override
		public void run() {
			// Wraps to 0 after the last page: with 4 views, position 3 becomes 0. An empty views
			// list throws ArithmeticException here.
			currentPosition = (currentPosition + 1) % views.size();
			handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
		}
	}

	/**
	 * 轮播图适配器
	 */
	class BannerAdapter extends PagerAdapter {
		final BannerViewPager banner = BannerViewPager.this;

		// 销毁position位置的界面
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((BannerViewPager) container).removeView((View) object);
		}

		// 初始化position位置的界面
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView;
			// Uses the caller-supplied ImageView at this index instead of inflating one, and loads
			// the URL at the same index into it. The default ad drawable shows while loading, for
			// an empty URL and on failure.
			imageView = imageViews.get(position);
			imageLoader.displayImage(imageUrls.get(position), imageView,
					displayOptions);
			// A fresh touch listener per instantiated page carries the position used for click
			// reporting and pauses auto-play.
			imageView.setOnTouchListener(new BannerTouchListener(this, position));
			((BannerViewPager) container).addView(imageView);
			return imageView;
		}

		@Override
		public int getCount() {
			// Page count comes from views, not from imageViews or imageUrls, so those two must be
			// at least this long.
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Receives the page index of a tapped banner image.
	 */
	public static interface OnBannerClickListener {
		public void onBannerClick(int position);
	}

}
