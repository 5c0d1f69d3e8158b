/*
 * List adapter for a local file browser whose context must be a LocalFileActivity for directory
 * navigation and selection. getView binds name, icon and size, then bindHolder picks one of three
 * row modes from whether the path is a directory and whether the adapter is selectable. Clicks go
 * to small listener classes: a directory click queries the media store for that folder's children
 * through listFiles and shows them in a LocalFileListFragment through showFragment, while a file
 * click passes the file to another app through openFile. showMedia chooses the external or
 * internal volume for that query and is handed to new fragments as their editable flag.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.LocalFileActivity;
import com.brarirex.file.FileItem;
import com.brarirex.fragment.LocalFileListFragment;
import com.galnovex.sns.im.util.common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFileAdapter extends BaseAdapter {

	Context context;
	
	private List<FileItem> files;
	/**
	 * Defaults to true; setShowMedia changes which content volume listFiles queries and the
	 * editable flag given to new child fragments.
	 */
	private boolean showMedia = true;
	private boolean selectable = true;

	public LocalFileAdapter(List<FileItem> fileItems, Context context, boolean selectable) {
		this.files = fileItems;
		this.context = context;
		this.selectable = selectable;
	}
	
	public void setShowMedia(boolean showMedia) {
		this.showMedia = showMedia;
	}
	
	public boolean isSelectable() {
		return selectable;
	}

	/**
	 * Asks the system for an app that can view the file, using a MIME type taken from its name and
	 * a file-scheme uri built from its path; NEW_TASK allows the start from a context that is not
	 * an activity. Any exception, such as no app matching, is caught and ignored, so the click
	 * then does nothing.
	 */
	void openFile(FileItem item) {
		try
		{
	        Intent intent = new Intent();
	        //设置intent的Action属性 
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.setAction(Intent.ACTION_VIEW); 
	        //获取文件file的MIME类型 
	        String type = FileItem.getMimeType(item.getFileName());
	        Uri uri = Uri.fromFile(new File(item.getFilePath()));
	        //设置intent的data和Type属性。 
	        //跳转
	        intent.setDataAndType(uri, type); 
	        context.startActivity(intent);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Reuses a fragment already registered under the tag, so returning to a folder keeps its
	 * earlier fragment and list; only a newly made fragment gets the files, selected set to true
	 * and the showMedia flag. The context cast fails unless the adapter was built with a
	 * LocalFileActivity.
	 */
	final void showFragment(List<FileItem> files, String tag) {
		LocalFileListFragment fragment = (LocalFileListFragment) ((LocalFileActivity) context).getSupportFragmentManager()
				.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = new LocalFileListFragment();
			fragment.setFiles(files);
			fragment.setSelected(true);
			fragment.setEditable(showMedia);
		}
		((LocalFileActivity) context).showFragment(fragment, tag);
	}

	/**
	 * Returns the media store entries whose parent is the given id, ordered by title, each built
	 * from its cursor row by FileItem; a folder with no children gives an empty list, and the
	 * cursor is closed before returning.
	 */
	@SuppressLint("NewApi")
	List<FileItem> listFiles(int id) {
		String[] keys = {FileColumns.DATA, FileColumns._ID, FileColumns.SIZE, FileColumns.PARENT};
		Uri contentUri = null;
		if (showMedia) {
			contentUri = MediaStore.Files.getContentUri("external");
		} else {
			contentUri = MediaStore.Files.getContentUri("internal");
		}
		// The id is joined straight into the selection text, so id 42 selects rows whose parent
		// column equals 42.
		String selection = FileColumns.PARENT + "=" + id;
		Cursor c = context.getContentResolver().query(contentUri, keys, selection, null, FileColumns.TITLE);
		List<FileItem> files = new ArrayList<FileItem>();
		while (c.moveToNext()) {
			FileItem fileItem = new FileItem(c);
			files.add(fileItem);
		}
		c.close();
		return files;
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int i) {
		return files.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final FileItem file = files.get(i);
		final LocalFileViewHolder holder;
		if (view == null) {
			holder = new LocalFileViewHolder();
			// Inflating with the parent and attachToRoot false gives the row layout params from
			// the list without adding it to the list.
			view = LayoutInflater.from(context).inflate(R.layout.local_file_list_item, viewGroup, false);
			holder.icon = (ImageView) view.findViewById(R.id.local_file_item_icon);
			holder.name = (TextView) view.findViewById(R.id.local_file_item_name);
			holder.size = (TextView) view.findViewById(R.id.local_file_item_size);
			holder.checkbox = (CheckBox) view.findViewById(R.id.local_file_item_checkbox);
			holder.arrow = (ImageView) view.findViewById(R.id.local_file_item_arrow);
			holder.container = (LinearLayout) view.findViewById(R.id.local_file_item);
			holder.sendView = view.findViewById(R.id.work_doc_item_send);
			holder.clickView = view.findViewById(R.id.local_file_click);
			// The holder is stored under a keyed tag, which leaves the view's plain tag free for
			// other uses.
			view.setTag(R.string.HOLDER_TAG_VIEW_HOLDER, holder);
		} else {
			holder = (LocalFileViewHolder) view.getTag(R.string.HOLDER_TAG_VIEW_HOLDER);
		}
		holder.icon.setImageResource(file.getIcon());
		holder.name.setText(file.getFileName());
		holder.size.setText(FileUtils.bytes2kb(file.getFileSize()));
		// bindHolder runs after the generic binding because it may replace the icon for
		// directories, and it must reset every visibility and listener that a recycled row still
		// carries.
		bindHolder(holder, file, view);
		return view;
	}

	/**
	 * Directories always show an arrow and open a child list. Plain files can be checked or opened
	 * only while selectable; otherwise their row shows the size and takes no click.
	 */
	private void bindHolder(LocalFileViewHolder holder, final FileItem file, View view) {
		if (new File(file.getFilePath()).isDirectory()) {
			holder.checkbox.setVisibility(View.GONE);
			holder.arrow.setVisibility(View.VISIBLE);
			holder.size.setVisibility(View.GONE);
			holder.icon.setImageResource(R.drawable.local_file_root_file);
			holder.container.setOnClickListener(new LocalFileDirClickListener(this, file));
			// Blocking descendant focus lets the container itself take the row click.
			holder.container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		} else if (isSelectable()){
			holder.checkbox.setVisibility(View.VISIBLE);
			holder.arrow.setVisibility(View.GONE);
			holder.size.setVisibility(View.VISIBLE);
			holder.container.setOnClickListener(new LocalFileItemClickListener(this, file));
			holder.container.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			// Selection toggles through the separate clickView, so tapping it checks the file
			// while tapping the rest of the row opens it.
			holder.clickView.setOnClickListener(new LocalFileCheckClickListener(this, file));
			holder.checkbox.setChecked(file.isSelected());
		} else {
			holder.checkbox.setVisibility(View.GONE);
			holder.arrow.setVisibility(View.GONE);
			holder.size.setVisibility(View.VISIBLE);
			// Clearing the listener matters because a recycled row may still carry one from a
			// directory or selectable binding.
			holder.container.setOnClickListener(null);
			holder.container.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
	}

	static class LocalFileViewHolder {
		ImageView icon;
		TextView name;
		TextView size;
		CheckBox checkbox;
		ImageView arrow;
		LinearLayout container;
		View sendView;
		View clickView;
	}

}
