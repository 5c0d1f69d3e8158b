/*
 * Reads the picture list, the delete flag and the start position from the intent. It builds one
 * ImageView page per picture and shows them in a ViewPager with an "n/total" counter. Deleting
 * removes the current entry from that same list and rebuilds every page, and the screen closes
 * once the list is empty. finish() is overridden so that, when deletion was allowed, the list as
 * it stands is returned as the result, whichever way the screen closes.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.adapter.PicPagerAdapter;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures (web addresses or local paths) of the "data" extra, starting at
 * "position". With "isDel" the shown picture can be deleted, and the remaining list goes back in
 * "data" when the screen closes.
 */
public class ShowImageActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private ArrayList<String> pictures;
	private boolean deletable;
	private ViewPager viewPager;
	private TextView indexView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);
		// Must be non-null, because showPages iterates it directly.
		pictures = getIntent().getStringArrayListExtra("data");
		deletable = getIntent().getBooleanExtra("isDel", false);
		viewPager = (ViewPager) findViewById(R.id.show_image_pager);
		indexView = (TextView) findViewById(R.id.show_image_index);
		View deleteView = findViewById(R.id.show_image_delete);
		deleteView.setVisibility(deletable ? View.VISIBLE : View.GONE);
		deleteView.setOnClickListener(this);
		findViewById(R.id.show_image_back).setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		showPages(getIntent().getIntExtra("position", 0));
	}

	private void showPages(int current) {
		List<View> pages = new ArrayList<View>();
		for (String picture : pictures) {
			ImageView page = new ImageView(this);
			page.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// A tap on a page falls to the else branch of onClick and closes the screen.
			page.setOnClickListener(this);
			ImageLoader.getInstance().displayImage(picture.contains("://") ? picture : "file://" + picture, page);
			pages.add(page);
		}
		// A fresh adapter each time, so after a deletion the pager holds exactly the remaining
		// pictures.
		viewPager.setAdapter(new PicPagerAdapter(pages));
		viewPager.setCurrentItem(current);
		// Called directly so the counter is correct even when setCurrentItem raises no page
		// change, as when staying on page 0.
		onPageSelected(current);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.show_image_delete) {
			int current = viewPager.getCurrentItem();
			pictures.remove(current);
			if (pictures.isEmpty()) {
				finish();
				return;
			}
			// Keeps the same index so the next picture takes its place. Deleting index 3 of 4
			// leaves 3 pictures and shows index 2.
			showPages(Math.min(current, pictures.size() - 1));
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		// Only a deletable viewer sets a result; otherwise the caller gets the default result.
		if (deletable) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("data", pictures);
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}

	@Override
	public void onPageSelected(int position) {
		// Displayed 1-based: position 0 of 4 pictures shows "1/4".
		indexView.setText((position + 1) + "/" + pictures.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
