/*
 * Lets the user choose pictures from the media store, or take one photo with the camera, and
 * returns the file paths. onCreate queries the store once into folders, where an all-pictures
 * folder comes first. It shows that first folder through an adapter whose cell 0 is the camera.
 * Ticks go into selectedImages through SelectPictureItemClickListener, and tapping the count
 * returns them. A camera result returns only the new photo's path.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.yy.imageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Picks up to "intent_max_num" pictures from the media store's folders, or takes one with the camera
 * (first grid cell); the chosen paths go back in "intent_selected_picture".
 */
public class SelectPictureActivity extends Activity implements View.OnClickListener {

	/**
	 * Matched in onActivityResult to recognise the camera's reply.
	 */
	private static final int REQUEST_CAMERA = 1;

	Context context;
	/**
	 * Defaults to 9; here it only appears in the count text.
	 */
	int maxSelectCount;
	/**
	 * Paths of the ticked pictures, sent back as they are when the count is tapped.
	 */
	ArrayList<String> selectedImages = new ArrayList<String>();
	List<Folder> folders = new ArrayList<Folder>();
	Folder selectedFolder;
	/**
	 * The grid's current contents, a copy of the selected folder's list that ImageAdapter reads
	 * directly.
	 */
	List<ImageHolder> images = new ArrayList<ImageHolder>();
	ImageAdapter imageAdapter;
	TextView countView;
	TextView folderNameView;
	View folderListLayout;
	/**
	 * Set before the camera starts and read when it returns, since the camera gives back no path.
	 */
	private String cameraPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_picture);
		context = this;
		maxSelectCount = getIntent().getIntExtra("intent_max_num", 9);
		countView = (TextView) findViewById(R.id.select_picture_count);
		folderNameView = (TextView) findViewById(R.id.select_picture_folder_name);
		folderListLayout = findViewById(R.id.select_picture_folder_layout);
		// With the defaults, this first shows "完成0/9".
		countView.setText("完成" + selectedImages.size() + "/" + maxSelectCount);
		countView.setOnClickListener(this);
		folderNameView.setOnClickListener(this);
		findViewById(R.id.select_picture_back).setOnClickListener(this);

		queryFolders();
		// Index 0 exists even when the cursor is null, because queryFolders adds the all-pictures
		// folder before it queries.
		selectedFolder = folders.get(0);
		folderNameView.setText(selectedFolder.getName());
		ListView folderList = (ListView) findViewById(R.id.select_picture_folder_list);
		// The list rows show Folder.toString, for example "Camera(12)".
		folderList.setAdapter(new ArrayAdapter<Folder>(this, android.R.layout.simple_list_item_1, folders));
		folderList.setOnItemClickListener(new SelectPictureFolderClickListener(this));

		// The adapter and images are filled before the grid gets the adapter, so the first layout
		// already shows the pictures.
		imageAdapter = new ImageAdapter(this);
		loadImages();
		GridView grid = (GridView) findViewById(R.id.select_picture_grid);
		grid.setAdapter(imageAdapter);
		grid.setOnItemClickListener(new SelectPictureCameraClickListener(this));
	}

	/** All pictures first, then one folder per media store bucket, newest pictures first. */
	private void queryFolders() {
		Folder all = new Folder("所有图片");
		folders.add(all);
		// LinkedHashMap keeps buckets in the order they first appear; with the newest-first sort,
		// a folder holding a more recently added picture comes first.
		LinkedHashMap<String, Folder> buckets = new LinkedHashMap<String, Folder>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		// With no cursor, only the empty all-pictures folder exists.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			// The columns follow the projection order: 0 is the file path and 1 is the bucket
			// name.
			ImageHolder image = new ImageHolder(cursor.getString(0));
			String bucket = cursor.getString(1);
			Folder folder = buckets.get(bucket);
			if (folder == null) {
				folder = new Folder(bucket);
				buckets.put(bucket, folder);
			}
			folder.images.add(image);
			// The same holder sits in both lists, so the grid shows identical entries either way.
			all.images.add(image);
		}
		cursor.close();
		folders.addAll(buckets.values());
	}

	/** Shows the selected folder's pictures and closes the folder list. */
	void loadImages() {
		// Copying, instead of pointing at the folder's list, means clear never empties a folder.
		images.clear();
		images.addAll(selectedFolder.images);
		// The hide runs only when the list is open. The listener set on it runs when the animation
		// ends.
		if (folderListLayout.getVisibility() == View.VISIBLE) {
			// Moves from its own position down by its full height (y from 0 to 1).
			Animation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			hide.setDuration(200);
			hide.setAnimationListener(new SelectPictureAnimationListener(this));
			folderListLayout.startAnimation(hide);
		}
	}

	/** The camera writes a new file under DCIM/Camera; its path is the result. */
	void takePhoto() {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		// mkdirs returns false without error when the directory already exists.
		dir.mkdirs();
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		cameraPath = file.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT asks the camera app to write the full image to this file, not to return a
		// thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture keeps the picker open; a successful one returns just the photo and
		// drops any ticked pictures.
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			ArrayList<String> shot = new ArrayList<String>();
			shot.add(cameraPath);
			finishWith(shot);
		}
	}

	private void finishWith(ArrayList<String> paths) {
		Intent intent = new Intent();
		intent.putExtra("intent_selected_picture", paths);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_picture_count:
			// This returns even with nothing ticked, as an empty list.
			finishWith(selectedImages);
			break;
		case R.id.select_picture_folder_name:
			// Opening the folder list has no animation; only closing it through loadImages is
			// animated.
			folderListLayout.setVisibility(folderListLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.select_picture_back:
			finish();
			break;
		}
	}

	/**
	 * One media store bucket, or the all-pictures folder, with its pictures newest first.
	 */
	static class Folder {
		private String name;
		List<ImageHolder> images = new ArrayList<ImageHolder>();

		Folder(String name) {
			this.name = name;
		}

		String getName() {
			return name;
		}

		@Override
		public String toString() {
			return name + "(" + images.size() + ")";
		}
	}

	static class ImageHolder {
		String path;

		ImageHolder(String path) {
			this.path = path;
		}
	}

	/** The camera cell, then the pictures of the selected folder. */
	static class ImageAdapter extends BaseAdapter {
		final SelectPictureActivity activity;

		ImageAdapter(SelectPictureActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// One extra cell for the camera: 5 pictures make 6 cells, and cell k shows picture
			// k-1.
			return activity.images.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// The camera cell has no item, so callers get null for position 0.
			return position == 0 ? null : activity.images.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view every time, ignoring convertView, so no check mark or listener carries
			// over from another cell.
			View view = LayoutInflater.from(activity).inflate(R.layout.item_select_picture, parent, false);
			ImageView image = (ImageView) view.findViewById(R.id.select_picture_image);
			View check = view.findViewById(R.id.select_picture_check);
			if (position == 0) {
				image.setImageResource(R.drawable.select_picture_camera);
				check.setVisibility(View.GONE);
			} else {
				ImageHolder data = activity.images.get(position - 1);
				ImageLoader.getInstance().displayImage("file://" + data.path, image);
				// The check mark is selected when this path is among the chosen paths.
				check.setSelected(activity.selectedImages.contains(data.path));
				check.setOnClickListener(new SelectPictureItemClickListener(this, data));
			}
			return view;
		}
	}
}
