package com.brarirex.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

/**
 * Base of screens with the common title bar (left back image, centre text, right image). Once the
 * content view is set, the bar is bound and initViews, initData and initListeners run; clicks on
 * the bar come to onClick.
 */
public abstract class BaseActionBarActivity extends FragmentActivity implements View.OnClickListener {

	private TextView centreText;
	private ImageView rightImage;

	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	@Override
	public void setContentView(int layoutResID) {
		// Every layout set here must hold the three title bar ids, or the lookups below return
		// null and the listener calls fail.
		super.setContentView(layoutResID);
		findViewById(R.id.iv_title_activity_left_image).setOnClickListener(this);
		centreText = (TextView) findViewById(R.id.tv_title_activity_centre);
		rightImage = (ImageView) findViewById(R.id.iv_title_activity_right_image);
		rightImage.setOnClickListener(this);
		// The hooks run after the bar is bound, and run again on every later setContentView.
		initViews();
		initData();
		initListeners();
	}

	public void setCentreText(String text) {
		// Valid only after setContentView; before that, centreText is null.
		centreText.setText(text);
	}

	public void setRightImageVisible(boolean visible) {
		rightImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
	}
}
