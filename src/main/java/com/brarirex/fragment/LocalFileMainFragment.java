/*
 * Builds the local-file home screen, and does so only when the host activity implements
 * FileSelectListener. initViews first queries the MediaStore files table for documents, images,
 * audio, video and the top-level entries of the external and internal volumes. It then adds one
 * clickable row per function-item class to the media and phone sections. Each item gets this
 * fragment through setFragment. A click opens a LocalFileListFragment holding the matching list,
 * passed to the loader's onFolderResult.
 */
package com.brarirex.fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarirex.R;
import com.brarirex.file.FileItem;
import com.brarirex.file.FileSelectListener;
import com.brarirex.h.inject.InjectView;
import com.brarirex.view.function.FunctionItem;
import com.brarirex.view.function.localfile.LocalFileDocumentItem;
import com.brarirex.view.function.localfile.LocalFileImageItem;
import com.brarirex.view.function.localfile.LocalFileItemBase;
import com.brarirex.view.function.localfile.LocalFileMediaItem;
import com.brarirex.view.function.localfile.LocalFileMusicItem;
import com.brarirex.view.function.localfile.LocalFilePhoneMemoryItem;
import com.brarirex.view.function.localfile.LocalFileSdMemoryItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LocalFileMainFragment extends FileFragment implements
		View.OnClickListener {
	public static final String TAG = "LocalFileMainFragment";

	@InjectView(R.id.local_file_media_view)
	private View mediaView;
	@InjectView(R.id.local_file_media_func_list)
	private LinearLayout mediaFuncList;
	@InjectView(R.id.local_file_phone_view)
	private View phoneView;
	@InjectView(R.id.local_file_phone_func_list)
	private LinearLayout phoneFuncList;

	private List<FileItem> documentFiles;
	private List<FileItem> imageFiles;
	private List<FileItem> musicFiles;
	private List<FileItem> videoFiles;
	private List<FileItem> phoneFiles;
	private List<FileItem> sdCardFiles;
	
	/**
	 * Every query uses this projection, so every cursor handed to FileItem has these same six
	 * columns.
	 */
	private String[] projection={MediaStore.Files.FileColumns.DATA,
			MediaStore.Files.FileColumns._ID,
			MediaStore.Files.FileColumns.SIZE,
			MediaStore.Files.FileColumns.PARENT,
			MediaStore.Files.FileColumns.TITLE,
			MediaStore.Files.FileColumns.MIME_TYPE,};
	private Uri externalUri=MediaStore.Files.getContentUri("external");
	private Uri internalUri=MediaStore.Files.getContentUri("internal");
	/**
	 * Selects documents: rows with no media type, a title that does not start with a dot, and a
	 * MIME type from the listed plain text, PDF, Word, Excel, PowerPoint or Works types.
	 */
	private String documentSelection="media_type="+MediaStore.Files.FileColumns.MEDIA_TYPE_NONE+
			" and "+MediaStore.Files.FileColumns.TITLE+" not like '.%' and ("+
			MediaStore.Files.FileColumns.MIME_TYPE+"='text/plain' or "+
			MediaStore.Files.FileColumns.MIME_TYPE+"='application/msword' or "+
			MediaStore.Files.FileColumns.MIME_TYPE+"='application/pdf' or "+
			MediaStore.Files.FileColumns.MIME_TYPE+"='application/vnd.openxmlformats-officedocument.wordprocessingml.document' or "+
			MediaStore.Files.FileColumns.MIME_TYPE+"='application/vnd.ms-excel' or "+
			MediaStore.Files.FileColumns.MIME_TYPE+"='application/vnd.openxmlformats-officedocument.spreadsheetml.sheet' or "+
			MediaStore.Files.FileColumns.MIME_TYPE+"='application/vnd.openxmlformats-officedocument.presentationml.presentation' or "+
			MediaStore.Files.FileColumns.MIME_TYPE+"='application/vnd.ms-powerpoint' or "+
			MediaStore.Files.FileColumns.MIME_TYPE+"='application/vnd.ms-works' )"
			;
	
	/**
	 * The image, audio and video lists select by media_type alone.
	 */
	private String imageSelection="media_type="+MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
	private String musicSelection="media_type="+MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
	private String videoSelection="media_type="+MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
	
	@Override
	protected void initViews(LayoutInflater inflater, View parent) {


		FragmentActivity host = getHostActivity();
		if (host instanceof FileSelectListener) {
			setLoader((FileSelectListener) host);
			// The lists are loaded before the rows are added, so every field onClick reads is
			// already set when a row can be clicked.
			loadFileLists();
			addMediaViews();
			addPhoneViews();

		}
	}

	/**
	 * All six queries run one after another on the calling thread during initViews. Each one
	 * blocks until its cursor has been read and closed.
	 */
	private void loadFileLists() {
		documentFiles = queryDocuments();
		imageFiles = queryImages();
		musicFiles = queryMusic();
		videoFiles = queryVideos();
		phoneFiles = queryPhoneFiles();
		sdCardFiles = querySdCardFiles();
	}

	private List<FileItem> queryDocuments() {
		ContentResolver contentResolver = getHostActivity()
				.getContentResolver();
		// Results are sorted by title.
		Cursor cursor =contentResolver.query(externalUri,
				projection, documentSelection, null,
				MediaStore.Files.FileColumns.TITLE);
		List<FileItem> list=new ArrayList<FileItem>();
		while(cursor.moveToNext()){
			FileItem document=new FileItem(cursor);
			// Entries with a size of zero or less are dropped.
			if(document.getFileSize()>0){
				list.add(document);
			}
		}
		cursor.close();
		return list;
	}
	
	private List<FileItem> queryImages() {
		ContentResolver contentResolver = getHostActivity()
				.getContentResolver();
		Cursor cursor =contentResolver.query(externalUri,
				projection, imageSelection, null,
				MediaStore.Files.FileColumns.TITLE);
		List<FileItem> list=new ArrayList<FileItem>();
		while(cursor.moveToNext()){
			FileItem document=new FileItem(cursor);
			if(document.getFileSize()>0){
				list.add(document);
			}
		}
		cursor.close();
		return list;
	}
	
	private List<FileItem> queryMusic() {
		ContentResolver contentResolver = getHostActivity()
				.getContentResolver();
		Cursor cursor =contentResolver.query(externalUri,
				projection, musicSelection, null,
				MediaStore.Files.FileColumns.TITLE);
		List<FileItem> list=new ArrayList<FileItem>();
		while(cursor.moveToNext()){
			FileItem document=new FileItem(cursor);
			if(document.getFileSize()>0){
				list.add(document);
			}
		}
		cursor.close();
		return list;
	}
	
	private List<FileItem> queryVideos() {
		ContentResolver contentResolver = getHostActivity()
				.getContentResolver();
		// Videos are ordered by size first and then by title; the other media lists are ordered by
		// title only.
		Cursor cursor =contentResolver.query(externalUri,
				projection, videoSelection, null,
				MediaStore.Files.FileColumns.SIZE+","+MediaStore.Files.FileColumns.TITLE);
		List<FileItem> list=new ArrayList<FileItem>();
		while(cursor.moveToNext()){
			FileItem document=new FileItem(cursor);
			if(document.getFileSize()>0){
				list.add(document);
			}
		}
		cursor.close();
		return list;
	}
	
	private List<FileItem> querySdCardFiles(){
		ContentResolver contentResolver = getHostActivity().getContentResolver();
		// parent=0 selects entries with no parent row on the external volume, and names starting
		// with a dot are skipped. Unlike the media lists, nothing is filtered by size, so
		// zero-size entries are kept.
		Cursor cursor=contentResolver.query(externalUri, projection, MediaStore.Files.FileColumns.PARENT+"=0 and "+MediaStore.Files.FileColumns.TITLE+" not like '.%'",
				null, MediaStore.Files.FileColumns.TITLE);
		List<FileItem> list=new ArrayList<FileItem>();
		while(cursor.moveToNext()){
			FileItem file=new FileItem(cursor);
			list.add(file);
		}
		cursor.close();
		return list;
	}
	
	private List<FileItem> queryPhoneFiles(){
		ContentResolver contentResolver = getHostActivity().getContentResolver();
		// Runs the same top-level query against the internal volume.
		Cursor cursor=contentResolver.query(internalUri,projection, MediaStore.Files.FileColumns.PARENT+"=0 and "+
						MediaStore.Files.FileColumns.TITLE+" not like '.%'",null, MediaStore.Files.FileColumns.TITLE);
		List<FileItem> list=new ArrayList<FileItem>();
		while(cursor.moveToNext()){
			FileItem file=new FileItem(cursor);
			list.add(file);
		}
		cursor.close();
		return list;
	}

	/**
	 * The order of these classes sets the order of the rows in the media section.
	 */
	private static final Class<?>[] mediaViewClasses = {
			LocalFileDocumentItem.class,
			LocalFileImageItem.class, LocalFileMediaItem.class,
			LocalFileMusicItem.class};

	private static final Class<?>[] phoneViewClasses = {
			LocalFilePhoneMemoryItem.class,
			LocalFileSdMemoryItem.class};

	public static Class<?>[] getMediaViewClasses() {
		return mediaViewClasses;
	}

	public static Class<?>[] getPhoneViewClasses() {
		return phoneViewClasses;
	}
	/**
	 * The getters return null until initViews has loaded the lists.
	 */
	public List<FileItem> getDocumentFiles() {
		return documentFiles;
	}

	public List<FileItem> getMusicFiles() {
		return musicFiles;
	}

	public List<FileItem> getVideoFiles() {
		return videoFiles;
	}

	public List<FileItem> getImageFiles() {
		return imageFiles;
	}


	private void addMediaViews() {

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		Class<?>[] classes = getMediaViewClasses();

		// The section stays visible whenever the class array is non-empty, even if no item could
		// be created and no row was added.
		if (classes != null && classes.length != 0) {
			for (Class<?> cla : classes) {

				View view = createFuncView(inflater, cla, true);
				if (view != null) {
					// This fragment is every row's click listener. onClick tells rows apart only
					// by view id, so each item's view needs one of the ids handled there.
					view.setOnClickListener(this);
					mediaFuncList.addView(view);
				}
			}

			mediaView.setVisibility(View.VISIBLE);
		} else {
			mediaView.setVisibility(View.GONE);
		}

	}

	private void addPhoneViews() {

		LayoutInflater inflater = LayoutInflater.from(getHostActivity());
		Class<?>[] classes = getPhoneViewClasses();

		if (classes != null && classes.length != 0) {
			for (Class<?> cla : classes) {

				View view = createFuncView(inflater, cla, true);
				if (view != null) {
					view.setOnClickListener(this);
					phoneFuncList.addView(view);
				}
			}

			phoneView.setVisibility(View.VISIBLE);
		} else {
			phoneView.setVisibility(View.GONE);
		}

	}

	private View createFuncView(LayoutInflater inflater, Class<?> cla,
			boolean full) {

		// No row is added when create returns null. The cast that follows requires every class in
		// both arrays to produce a LocalFileItemBase.
		FunctionItem item = FunctionItem.create(cla, getHostActivity());
		if (item == null) {
			return null;
		}
		((LocalFileItemBase) item).setFragment(this);
		return item.createView(full);

	}

	private void showFileList(List<FileItem> files,boolean editable) {
		// If a fragment with this tag already exists it is reused as it is. Only a newly created
		// one receives the files, the selected flag and the editable flag.
		LocalFileListFragment localFileListFragment = (LocalFileListFragment) getHostActivity()
				.getSupportFragmentManager()
				.findFragmentByTag(LocalFileListFragment.TAG);
		if (localFileListFragment == null) {
			localFileListFragment = new LocalFileListFragment();
			localFileListFragment.setFiles(files);
			localFileListFragment.setSelected(true);
			localFileListFragment.setEditable(editable);
		}
		// The loader is the host activity registered in initViews.
		getLoader().onFolderResult(localFileListFragment,
				LocalFileListFragment.TAG);
	}
	
	@Override
	public void onClick(View v) {
		// The media row opens the video list. The phone-memory row opens the only list that is not
		// editable, so its list fragment hides media.
		switch (v.getId()) {
		case R.id.local_file_document:
			showFileList(documentFiles,true);
			break;
		case R.id.local_file_image:
			showFileList(imageFiles,true);
			break;
		case R.id.local_file_media:
			showFileList(videoFiles,true);
			break;
		case R.id.local_file_music:
			showFileList(musicFiles,true);
			break;
		case R.id.local_file_phone_memery:
			showFileList(phoneFiles,false);
			break;
		case R.id.local_file_SD_memery:
			showFileList(sdCardFiles,true);
			break;
		}
	}

	@Override
	public void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_local_file_main;
	}

}
