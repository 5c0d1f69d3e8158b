package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brarirex.R;
import com.brarirex.file.FileItem;
import com.brarirex.file.FileSelectListener;
import com.brarirex.fragment.FileFragment;
import com.brarirex.fragment.LocalFileMainFragment;
import com.brarirex.view.dialog.LocalFileBackButton;
import com.brarirex.view.dialog.TopBarTextButton;

import java.util.ArrayList;

/**
 * Chat's local files: the media store's files by kind and by storage, opened folder by folder.
 * Up to 5 checked files go back in "LOCAL_FILES".
 */
public class LocalFileActivity extends SimpleTopbarActivity implements FileSelectListener {

	private ArrayList<FileItem> selectedFiles = new ArrayList<FileItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_file);
		// destroyItems also runs after every selection change.
		destroyItems();
		showFragment(new LocalFileMainFragment(), LocalFileMainFragment.TAG);
	}

	/** The first screen stays on the back stack for the back button's count, so back there closes the Activity. */
	@Override
	public void onBackPressed() {
		// Popping the only entry would leave the container empty.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			super.onBackPressed();
		} else {
			finish();
		}
	}

	@Override
	protected Class<?> getLeftClass() {
		return LocalFileBackButton.class;
	}

	@Override
	protected Class<?>[] getRightClasses() {
		return new Class<?>[]{SendButton.class};
	}

	@Override
	protected Object getTopbarTitle() {
		return R.string.local_file_title;
	}

	/** Each screen goes on the back stack, so the back button walks back up the folders. */
	public void showFragment(Fragment fragment, String tag) {
		getSupportFragmentManager().beginTransaction().replace(R.id.local_file_container, fragment, tag)
				.addToBackStack(tag).commit();
	}

	public int getSelectedCount() {
		return selectedFiles.size();
	}

	/**
	 * There is no count or duplicate check here. remove drops the first equal entry.
	 */
	public void setFileSelected(FileItem item, boolean selected) {
		if (selected) {
			selectedFiles.add(item);
		} else {
			selectedFiles.remove(item);
		}
		destroyItems();
	}

	@Override
	public void onFileSelectionChanged(FileItem image, boolean isOn) {
		setFileSelected(image, isOn);
	}

	@Override
	public void onFolderResult(FileFragment fragment, String dir) {
		// The directory is the tag, so each folder level is its own back stack entry.
		showFragment(fragment, dir);
	}

	/**
	 * The launching intent is reused, so its own extras go back with LOCAL_FILES.
	 */
	void onSend() {
		Intent intent = getIntent();
		intent.putExtra("LOCAL_FILES", selectedFiles);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/** Sends the checked files; shows the count and is off while none is checked. */
	public static class SendButton extends TopBarTextButton {

		public SendButton(Activity activity) {
			super(activity);
		}

		@Override
		public int getId() {
			return R.id.topbar_local_file_send;
		}

		@Override
		protected int getTextRes() {
			return R.string.send;
		}

		@Override
		public void onClick(View view) {
			((LocalFileActivity) getActivity()).onSend();
		}

		@Override
		public void update() {
			int count = ((LocalFileActivity) getActivity()).getSelectedCount();
			String send = getActivity().getString(R.string.send);
			// With 2 files checked the label is the send text plus "(2/5)". With none it is the
			// bare text, and both views are disabled.
			getTextView().setText(count > 0 ? send + "(" + count + "/5)" : send);
			getRootView().setEnabled(count > 0);
			getTextView().setEnabled(count > 0);
		}
	}
}
