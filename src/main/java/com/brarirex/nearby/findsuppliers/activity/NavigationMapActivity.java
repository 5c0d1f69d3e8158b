/*
 * Shows a position received as lat and lng extras as "lat,lng" text, and on the navigate button
 * opens it through a geo: URI for any app that handles one.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;

/**
 * 商家位置导航：显示商家坐标，交给地图应用导航
 */
public class NavigationMapActivity extends Activity implements View.OnClickListener {
	private double lat;
	private double lng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation_map);
		// A missing extra defaults to 0, so without extras the screen shows 0.0,0.0.
		lat = getIntent().getDoubleExtra("lat", 0);
		lng = getIntent().getDoubleExtra("lng", 0);
		((TextView) findViewById(R.id.tv_position)).setText(lat + "," + lng);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_navigate).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_navigate:
				// The point is used both as the geo location and as the q query. For example, 31.2
				// and 121.5 become geo:31.2,121.5?q=31.2,121.5.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng)));
				break;
		}
	}
}
