/*
 * Collects up to MAX_PICS image paths for an evaluation and shows them in a grid through
 * ImageGridAdapter, which is given the same imagePaths list. The content layout sits inside a
 * MenuDrawer that slides over from the bottom, and prepareMenu() binds its camera, album and
 * cancel buttons. Album picks go through SelectPictureActivity, which is asked only for the slots
 * still free. onActivityResult appends results from either source to imagePaths and then refreshes
 * the grid.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.brarirex.R;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价: evaluation text with up to five pictures, taken by camera or chosen from the album
 * through the bottom menu.
 */
public class SendEvaluateActivity extends BaseActivity {

	/**
	 * Upper limit on pictures, used both by the adapter and to size each album request.
	 */
	static final int MAX_PICS = 5;
	static final int REQUEST_ALBUM = 1020;

	MenuDrawer sideMenu;
	/**
	 * The adapter holds this same list, so adding to it and calling notifyDataSetChanged is enough
	 * to update the grid.
	 */
	List<String> imagePaths = new ArrayList<String>();
	ImageGridAdapter picAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// MenuDrawer takes over the content view, so the layout is set through sideMenu rather
		// than setContentView, and before super.onCreate.
		sideMenu = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		sideMenu.setContentView(R.layout.activity_send_evaluate);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("发表评价");
		GridViewNoScroll picGrid = (GridViewNoScroll) findViewById(R.id.gv_send_evaluate_pics);
		picAdapter = new ImageGridAdapter(this, imagePaths, MAX_PICS, true);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new SendEvaluateItemClickListener(this));
	}

	/** Binds the buttons of the photo menu just set on the side menu. */
	void prepareMenu() {
		((Button) findViewById(R.id.bt_edit_select_camera))
				.setOnClickListener(new SendEvaluateCameraClickListener(this));
		((Button) findViewById(R.id.bt_edit_select_photo_album))
				.setOnClickListener(new SendEvaluateGalleryClickListener(this));
		((Button) findViewById(R.id.bt_edit_cancel))
				.setOnClickListener(new SendEvaluateCancelClickListener(this));
	}

	void pickFromAlbum() {
		Intent intent = new Intent(this, SelectPictureActivity.class);
		// Asks only for the free slots: with 2 pictures already chosen, the picker may return at
		// most 3.
		intent.putExtra("intent_max_num", MAX_PICS - imagePaths.size());
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result leaves the list and the grid untouched.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_ALBUM) {
				// The picker returns its selection as a serialized ArrayList of paths under
				// "intent_selected_picture".
				imagePaths.addAll((ArrayList<String>) data.getSerializableExtra("intent_selected_picture"));
			} else if (requestCode == REQUEST_CAMERA) {
				// REQUEST_CAMERA and imagePath are not declared in this class. The camera branch
				// adds the inherited imagePath and does not read data.
				imagePaths.add(imagePath);
			}
			picAdapter.notifyDataSetChanged();
		}
	}
}
