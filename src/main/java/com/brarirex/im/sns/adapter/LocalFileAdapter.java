/*
 * Lists local files and folders from a List of FileItem and wires each row to a click listener,
 * chosen by whether the path is a directory and whether multi-select is on. A folder click goes
 * back through queryFiles, which reads the folder's children from the MediaStore Files table on
 * the external or internal volume. It then goes through showFileFragment, which shows a
 * LocalFileListFragment through the host activity. A file click either opens the file with an
 * ACTION_VIEW intent or toggles its selection. The context must be a LocalFileActivity for folder
 * navigation and checking to work.
 */
package com.brarirex.im.sns.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.activity.LocalFileActivity;
import com.brarirex.im.sns.activity.fragment.LocalFileListFragment;
import com.brarirex.im.sns.file.FileItem;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFileAdapter extends BaseAdapter {
	/**
	 * FileCheckClickListener reads this field directly, casting it to LocalFileActivity and using
	 * it for toasts.
	 */
	Context context;

	private List<FileItem> files;
	private boolean multiSelect = true;
	/**
	 * Picks the external or internal MediaStore volume in queryFiles and is passed on to each new
	 * subfolder fragment, so the choice carries down the folder tree.
	 */
	private boolean externalStorage = true;

	public LocalFileAdapter(List<FileItem> files, Context context,
							boolean multiSelect) {
		this.files = files;
		this.context = context;
		this.multiSelect = multiSelect;
    }

    public void setExternalStorage(boolean externalStorage) {
        this.externalStorage = externalStorage;
    }

    public boolean getMultiSelect() {
		return multiSelect;
    }

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int i, View view, ViewGroup parent) {
        FileItem item = this.files.get(i);
        LocalFileHolder holder = null;
        // Rows are recycled. A new view stores its holder under the HOLDER_TAG_VIEW_HOLDER key,
        // and a reused view fetches the holder from that key instead of searching for the views
        // again.
        if (view == null) {
            holder = new LocalFileHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.local_file_list_item, parent, false);
            holder.icon = (ImageView) view.findViewById(R.id.local_file_item_icon);
            holder.name = (TextView) view.findViewById(R.id.local_file_item_name);
            holder.size = (TextView) view.findViewById(R.id.local_file_item_size);
            holder.checkBox = (CheckBox) view.findViewById(R.id.local_file_item_checkbox);
            holder.arrow = (ImageView) view.findViewById(R.id.local_file_item_arrow);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.local_file_item);
            holder.sendButton = view.findViewById(R.id.work_doc_item_send);
            holder.clickArea = view.findViewById(R.id.local_file_click);
            view.setTag(R.string.HOLDER_TAG_VIEW_HOLDER, holder);
        } else {
            holder = (LocalFileHolder) view.getTag(R.string.HOLDER_TAG_VIEW_HOLDER);
        }
        // For directories, bindHolder replaces this icon with the folder icon.
        holder.icon.setImageResource(item.getIconResId());
        holder.name.setText(item.getName());
        holder.size.setText(FileUtils.bytes2kb(item.getSize()));
        bindHolder(holder, item, view);
        return view;
    }

    static class LocalFileHolder {
        ImageView icon;
        TextView name;
        TextView size;
        CheckBox checkBox;
        ImageView arrow;
        LinearLayout itemLayout;
        View sendButton;
        View clickArea;
    }

    private void bindHolder(LocalFileHolder holder, final FileItem file, View view) {
        // The directory test checks the file system on each bind; the FileItem's own data is not
        // used for it.
        boolean isDirectory = new File(file.getPath()).isDirectory();
        if (isDirectory){
            holder.checkBox.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
            holder.size.setVisibility(View.GONE);
            holder.icon.setImageResource(R.drawable.local_file_root_file);
            holder.itemLayout.setOnClickListener(new FolderClickListener(this, file));
            // A recycled row may still carry a check listener from a file item, so it is cleared
            // for folders.
            holder.clickArea.setOnClickListener(null);
            // Blocking descendant focus keeps child views from taking focus, so the whole row
            // receives the folder click.
            holder.itemLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }else if (getMultiSelect()){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.GONE);
            holder.size.setVisibility(View.VISIBLE);
            holder.itemLayout.setOnClickListener(new FileOpenClickListener(this, file));
            holder.itemLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            holder.clickArea.setOnClickListener(new FileCheckClickListener(this, file));
            holder.checkBox.setChecked(file.isChecked());
        }else {
            holder.arrow.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(null);
        }
    }

	/**
	 * Builds a file Uri with a MIME type derived from the file name. Any exception from
	 * startActivity, such as no app handling the type, shows a toast instead.
	 * FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
	 */
	void openFile(FileItem file) {
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			String type = FileItem.getMimeType(file.getName());
			intent.setDataAndType(Uri.fromFile(new File(file.getPath())), type);
			context.startActivity(intent); // 这里最好try一下,有可能会报错
		} catch (Exception e) {
            ToastUtil.showLong(context, "没有应用程序可执行此操作。");
        }
    }

	/**
	 * Reuses a fragment already registered under the tag. Only a newly created fragment gets the
	 * file list, subfolder flag and storage flag, so on reuse the passed list is ignored.
	 */
	final void showFileFragment(List<FileItem> files, String tag) {
		LocalFileListFragment fragment = (LocalFileListFragment) (((LocalFileActivity) context)
				.getSupportFragmentManager().findFragmentByTag(tag));
		if (fragment == null) {
			fragment = new LocalFileListFragment();
			fragment.setFiles(files);
			fragment.setSubFolder(true);
            fragment.setExternalStorage(externalStorage);
        }
		((LocalFileActivity) context).showFragment(fragment, tag);
	}

    /**
     * Returns the direct children of parentId from the MediaStore Files table, ordered by title,
     * with one FileItem per cursor row. An empty folder gives an empty list.
     */
    List<FileItem> queryFiles(int parentId) {
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.PARENT};
        Uri uri = externalStorage ? MediaStore.Files.getContentUri("external") : MediaStore.Files.getContentUri
                ("internal");
        // The int id is concatenated into the selection; for example, parentId 42 gives
        // "parent=42".
        String selection = MediaStore.Files.FileColumns.PARENT + "=" + parentId;
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, null,
                MediaStore.Files.FileColumns.TITLE);
        List<FileItem> files = new ArrayList<>();
        while (cursor.moveToNext()) {
            files.add(new FileItem(cursor));
        }
        cursor.close();
        return files;
    }
}
