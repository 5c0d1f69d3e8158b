/*
 * Lists the device's pictures grouped into folders, lets the user tick several or shoot a new one,
 * and returns the choice to the caller. loadAlbums builds the album list once, with an
 * all-pictures album at index 0 and one album per folder after it. currentAlbum feeds
 * PhotoGridAdapter, which puts a camera cell before the pictures. The album list switches
 * currentAlbum. selectedPhotos is the same list object the preview strip's adapter shows. A camera
 * shot passes through CameraEditActivity (request 0, then REQUEST_EDIT) before it is returned
 * alone.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.adapter.AlbumListAdapter;
import com.brarirex.view.dialog.AlbumChoiceButton;
import com.brarirex.view.dialog.AlbumConfirmButton;
import com.galnovex.sns.im.entity.album.YYPhotoAlbum;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Chat's album: the media store's pictures by folder, a camera cell first. Up to 9 checked pictures
 * go back in "ALBUM_PHOTOS"; a tapped preview picture or a confirmed camera shot goes back alone in
 * "ALBUM_PHOTO".
 */
public class AlbumPhotoActivity extends SimpleTopbarActivity implements AdapterView.OnItemClickListener {

	/**
	 * Request code for CameraEditActivity; request code 0 is kept for the camera shot itself, so
	 * this value must stay different from 0.
	 */
	private static final int REQUEST_EDIT = 1;

	/**
	 * File the camera shot is written to; the request-0 branch of onActivityResult hands it to
	 * CameraEditActivity.
	 */
	String cameraImagePath;
	/**
	 * Passed to AlbumPhotoAdapter by reference, so a change here shows in the preview strip once
	 * that adapter is notified.
	 */
	List<YYPhotoItem> selectedPhotos = new ArrayList<YYPhotoItem>();
	private List<YYPhotoAlbum> albums = new ArrayList<YYPhotoAlbum>();
	private YYPhotoAlbum currentAlbum;
	private ListView albumListView;
	private AlbumListAdapter albumAdapter;
	private View previewView;
	/** The grid of the current album; gridAdapter and photoAdapter name the same adapter. */
	PhotoGridAdapter photoAdapter;
	PhotoGridAdapter gridAdapter;
	AlbumPhotoAdapter previewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the PhotoGridAdapter is built, because its fill() reads currentAlbum,
		// which loadAlbums sets.
		loadAlbums();
		setContentView(R.layout.activity_album_photo);
		albumListView = (ListView) findViewById(R.id.album_list);
		albumAdapter = new AlbumListAdapter(albums, this);
		albumListView.setAdapter(albumAdapter);
		albumListView.setOnItemClickListener(this);
		gridAdapter = photoAdapter = new PhotoGridAdapter(this);
		((GridView) findViewById(R.id.album_photo_grid)).setAdapter(photoAdapter);
		previewView = findViewById(R.id.album_preview_layout);
		previewAdapter = new AlbumPhotoAdapter(this, selectedPhotos);
		((GridView) findViewById(R.id.album_preview_grid)).setAdapter(previewAdapter);
		updateCount();
	}

	private void loadAlbums() {
		// The all-pictures album is added first, so it is always row 0 of the album list and the
		// default current album.
		YYPhotoAlbum total = new YYPhotoAlbum(getString(R.string.album_all_photos), R.drawable.album_photo_default, true);
		albums.add(total);
		// LinkedHashMap keeps folders in first-seen order; since rows arrive newest first, the
		// folder with the newest picture comes first.
		LinkedHashMap<String, YYPhotoAlbum> buckets = new LinkedHashMap<String, YYPhotoAlbum>();
		// The cursor columns are read by index (0 = id, 1 = file path, 2 = folder name), so
		// reordering this projection breaks the reads below.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		// With a null cursor the screen still opens, showing only the empty all-pictures album.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				YYPhotoItem item = new YYPhotoItem(cursor.getInt(0), cursor.getString(1));
				YYPhotoAlbum album = buckets.get(cursor.getString(2));
				if (album == null) {
					// A folder's cover is the id of its first, and therefore newest, picture.
					album = new YYPhotoAlbum(cursor.getString(2), item.getPhotoId(), false);
					buckets.put(cursor.getString(2), album);
				}
				album.getPhotoList().add(item);
				// The same item object goes into both lists, so its select flag is shared between
				// the folder view and the all-pictures view.
				total.getPhotoList().add(item);
			}
			cursor.close();
		}
		albums.addAll(buckets.values());
		currentAlbum = total;
		total.setCurrentChoice(true);
	}

	@Override
	protected Class<?> getMiddleClass() {
		return AlbumChoiceButton.class;
	}

	@Override
	protected Class<?>[] getRightClasses() {
		return new Class<?>[]{AlbumConfirmButton.class};
	}

	public YYPhotoAlbum getCurrentAlbum() {
		return currentAlbum;
	}

	public int getSelectedCount() {
		return selectedPhotos.size();
	}

	public void showAlbumChooser() {
		albumListView.setVisibility(albumListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clearing the old flag first keeps exactly one album marked as the current choice.
		currentAlbum.setCurrentChoice(false);
		currentAlbum = albums.get(position);
		currentAlbum.setCurrentChoice(true);
		albumAdapter.notifyDataSetChanged();
		albumListView.setVisibility(View.GONE);
		// This calls PhotoGridAdapter's override, which refills the grid from the new currentAlbum
		// before redrawing.
		photoAdapter.notifyDataSetChanged();
		destroyItems();
	}

	/** Refreshes the top bar (album name, send count) and shows the preview strip while any is chosen. */
	void updateCount() {
		destroyItems();
		previewView.setVisibility(selectedPhotos.isEmpty() ? View.GONE : View.VISIBLE);
	}

	public void onConfirm() {
		Intent intent = getIntent();
		// A copy is sent, so later changes to selectedPhotos do not reach the result.
		intent.putExtra("ALBUM_PHOTOS", new ArrayList<YYPhotoItem>(selectedPhotos));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or edit step leaves this screen open with nothing returned;
		// CameraEditActivity's cancel lands here.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 0) {
			Intent edit = new Intent(this, CameraEditActivity.class);
			edit.putExtra("path", cameraImagePath);
			startActivityForResult(edit, REQUEST_EDIT);
		} else if (requestCode == REQUEST_EDIT) {
			Intent intent = getIntent();
			// Id 0 marks a picture that did not come from the media store; only its path is set.
			intent.putExtra("ALBUM_PHOTO", new YYPhotoItem(0, data.getStringExtra("path")));
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/** The camera cell, then the current album's pictures, each with a check box. */
	static class PhotoGridAdapter extends BaseAdapter {
		final AlbumPhotoActivity owner;
		final Context context;
		final List<YYPhotoItem> photos = new ArrayList<YYPhotoItem>();

		PhotoGridAdapter(AlbumPhotoActivity owner) {
			this.owner = owner;
			this.context = owner;
			fill();
		}

		private void fill() {
			photos.clear();
			// A null at position 0 stands for the camera cell, so grid position p shows album
			// picture p - 1 and getPhotoItem(0) returns null.
			photos.add(null);
			photos.addAll(owner.currentAlbum.getPhotoList());
		}

		@Override
		public void notifyDataSetChanged() {
			fill();
			super.notifyDataSetChanged();
		}

		YYPhotoItem getPhotoItem(int position) {
			return photos.get(position);
		}

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not reused; every call inflates a new cell.
			View view = LayoutInflater.from(context).inflate(R.layout.item_album_photo, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.position = position;
			ImageView image = (ImageView) view.findViewById(R.id.album_photo_image);
			holder.checkBox = (CheckBox) view.findViewById(R.id.album_photo_check);
			holder.selectMark = view.findViewById(R.id.album_photo_mark);
			if (position == 0) {
				image.setImageResource(R.drawable.album_photo_camera);
				holder.checkBox.setVisibility(View.GONE);
				holder.selectMark.setVisibility(View.INVISIBLE);
				view.setOnClickListener(new CameraCaptureClickListener(this));
			} else {
				YYPhotoItem item = photos.get(position);
				ImageLoader.getInstance().displayImage("file://" + item.getPhotoPath(), image);
				holder.checkBox.setChecked(item.isSelect());
				holder.selectMark.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
				holder.checkBox.setOnClickListener(new PhotoSelectClickListener(this, position, holder));
				image.setOnClickListener(new PhotoZoomClickListener(this, position));
			}
			return view;
		}

		static class ViewHolder {
			int position;
			CheckBox checkBox;
			View selectMark;
		}
	}

	/** The chosen pictures; tapping one sends it alone. */
	static class AlbumPhotoAdapter extends BaseAdapter {
		final AlbumPhotoActivity activity;
		final List<YYPhotoItem> items;

		/**
		 * items is the activity's selectedPhotos list itself, not a copy.
		 */
		AlbumPhotoAdapter(AlbumPhotoActivity activity, List<YYPhotoItem> items) {
			this.activity = activity;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is created on every call; there is no recycling.
			ImageView view = new ImageView(activity);
			ViewHolder holder = new ViewHolder();
			holder.position = position;
			ImageLoader.getInstance().displayImage("file://" + items.get(position).getPhotoPath(), view);
			view.setOnClickListener(new AlbumPhotoItemClickListener(this, holder));
			return view;
		}

		static class ViewHolder {
			int position;
		}
	}
}
