/*
 * Lists a given set of FileItem entries in a ListView and shows an empty view when there are none.
 * The creator passes the entries in through setFiles. initViews then wraps them in a
 * LocalFileAdapter, but only when the host activity implements FileSelectListener, which it also
 * registers as the loader.
 */
package com.brarirex.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.adapter.LocalFileAdapter;
import com.brarirex.file.FileItem;
import com.brarirex.file.FileSelectListener;
import com.brarirex.h.inject.InjectView;

import java.util.ArrayList;
import java.util.List;

public class LocalFileListFragment extends FileFragment {
	public static final String TAG = "LocalFileListFragment";

	@InjectView(R.id.local_file_list)
	private ListView localFileListView;
	@InjectView(R.id.search_empty_view)
	private View searchEmptyView;
	
	

	List<FileItem> files;

	/**
	 * The list is read only when initViews builds the adapter, so it must be set before the view
	 * is created.
	 */
	public void setFiles(List<FileItem> files) {
		this.files = files;
	}

	@Override
	protected void initViews(LayoutInflater inflater, View parent) {
		FragmentActivity host = getHostActivity();
		if (host instanceof FileSelectListener) {
			setLoader((FileSelectListener) host);
			localFileListView.setEmptyView(searchEmptyView);
			// A null list is replaced with an empty one, so the adapter always gets a list and the
			// empty view can show.
			if (files == null) {
				files = new ArrayList<FileItem>();
			}
			LocalFileAdapter localFileAdapter = new LocalFileAdapter(files, getHostActivity(),
					isSelected());
			// Media is shown only when the fragment is editable. The selected flag is passed to
			// the adapter constructor.
			localFileAdapter.setShowMedia(isEditable());
			localFileListView.setAdapter(localFileAdapter);
			((LocalFileAdapter) localFileListView.getAdapter())
					.notifyDataSetChanged();

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_local_file_list;
	}

	@Override
	public void initData() {
	}

}
