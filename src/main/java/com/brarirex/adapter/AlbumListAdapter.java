/*
 * Shows photo albums in a list, one row per album entry, with a cover image, the album name plus
 * its photo count, and a marker on the entry flagged as the current choice. getView inflates a row
 * only when no view is being recycled. It caches the row's child views in an AlbumViewHolder
 * stored as the view's tag, so reused rows skip the lookups.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.galnovex.sns.im.entity.album.YYPhotoAlbum;
import com.galnovex.sns.im.log.YYIMLogger;

import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
	private List<YYPhotoAlbum> albums;
	private Context context;
	/**
	 * Points at the holder of whichever row was bound last; getView reassigns it on every call
	 * before using it.
	 */
	private AlbumViewHolder holder;

	public AlbumListAdapter(List<YYPhotoAlbum> albums, Context context) {
		super();
		this.albums = albums;
		this.context = context;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = (LinearLayout) LayoutInflater.from(this.context)
					.inflate(R.layout.view_album_list_item, null);
			holder = new AlbumViewHolder();
			holder.cover = (ImageView) convertView
					.findViewById(R.id.album_listitem_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.album_listitem_name);
			holder.current = (ImageView) convertView
					.findViewById(R.id.album_listitem_cur);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}
		YYIMLogger.d("position : " + position);
		// For an isTotal entry, getBitmap is used as a drawable resource id.
		if (albums.get(position).isTotal()) {
			holder.cover.setImageResource(albums.get(position).getBitmap());
		} else {
			// For other entries the same getBitmap value is used as a MediaStore image id, and its
			// MICRO_KIND thumbnail is fetched from the content resolver on every bind; a missing
			// thumbnail comes back null and gets the default icon.
			Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
					context.getContentResolver(), albums.get(position)
							.getBitmap(), MediaStore.Images.Thumbnails.MICRO_KIND,
					null);
			if (bitmap == null) {
				holder.cover.setImageResource(R.drawable.icon_default_user);
			} else {
				holder.cover.setImageBitmap(bitmap);
			}
		}
		// An album named Camera with 12 photos shows as "Camera ( 12 )".
		holder.name.setText(albums.get(position).getName() + " ( "
				+ albums.get(position).count() + " )");
		holder.current
				.setVisibility(albums.get(position).isCurrentChoice() ? View.VISIBLE
						: View.GONE);
		return convertView;
	}
	
	static class AlbumViewHolder {

		ImageView cover;
		TextView name;
		ImageView current;
	}

}
