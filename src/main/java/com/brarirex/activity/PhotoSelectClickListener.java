/*
 * Toggles the selection of one photo in AlbumPhotoActivity's grid, with a cap of nine selected
 * photos. Selecting adds the item to selectedPhotos once; unselecting removes it. The row's select
 * mark follows the item's flag, and then the activity's count, the grid adapter and the preview
 * adapter are refreshed.
 */
package com.brarirex.activity;

import android.view.View;

import com.brarirex.R;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.util.common.ToastUtil;

class PhotoSelectClickListener implements View.OnClickListener
{
	
	final AlbumPhotoActivity.PhotoGridAdapter owner;
	final int position;
	final AlbumPhotoActivity.PhotoGridAdapter.ViewHolder holder;
	
	PhotoSelectClickListener(AlbumPhotoActivity.PhotoGridAdapter owner, int position,
			AlbumPhotoActivity.PhotoGridAdapter.ViewHolder holder)
	{
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v)
	{
		boolean isChecked = !owner.photos.get(position).isSelect();
		int selectedIndex = holder.position;
		
		YYPhotoItem item = owner.photos.get(selectedIndex);
		if (isChecked)
		{
			// The cap is checked before the flag changes, so with nine already chosen a tenth tap
			// shows a toast and returns with the item still unselected.
			if (owner.owner.selectedPhotos.size() >= 9)
			{
				ToastUtil.showLong(owner.context, owner.context.getString(R.string.album_max_toast, 9));
				// 恢复状态
				holder.checkBox.setChecked(item.isSelect());
				return;
			}
			else
			{
				item.setSelect(isChecked);
				// The contains check keeps an item from appearing twice in selectedPhotos.
				if (!owner.owner.selectedPhotos.contains(item))
				{
					owner.owner.selectedPhotos.add(item);
				}
			}
		}
		else
		{
			item.setSelect(isChecked);
			owner.owner.selectedPhotos.remove(item);
		}
		if (item.isSelect())
		{
			holder.selectMark.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.selectMark.setVisibility(View.INVISIBLE);
		}
		// Runs after the list has changed, so the count reflects the new selection size.
		owner.owner.updateCount();
		// 刷新界面
		owner.owner.gridAdapter.notifyDataSetChanged();
		owner.owner.previewAdapter.notifyDataSetChanged();
	}
}
