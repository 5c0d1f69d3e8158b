/*
 * Runs the picture screens against a media store seeded with two JPEGs, one in a "shop" folder and
 * one in a "trip" folder under DCIM. The camera activity used here reads the picture path to hand
 * back from the "camera.picture" system property, and with the property cleared it hands back no
 * picture. Results between activities are delivered by hand with receiveResult, each time taking
 * the child's result code and intent. The tests cover five paths: the sourcing form's picker and
 * viewer, the picker's limit and folders, camera shots, the viewer's paging and deletion, and the
 * chat album.
 */
package com.brarirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.bussiness.activity.PublishSourcing;
import com.brarirex.member.login.activity.LoginActivity;
import com.galnovex.sns.im.entity.album.YYPhotoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Pictures from the media store or the camera, paged through and zoomed. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

	/**
	 * The external DCIM directory; tests build expected paths from it, so every comparison uses
	 * the same root.
	 */
	private File dcim;

	@Before
	public void setUp() throws Exception {
		AppRun.startServers();
		MediaRows.install();
		dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
		// Media type 1 makes the row match images queries, which MediaRows narrows to
		// media_type=1; the bucket name becomes the folder the picker groups it under.
		MediaRows.add(new File(dcim, "shop/a.jpg"), 10, 0, "image/jpeg", 1, "shop");
		MediaRows.add(new File(dcim, "trip/b.jpg"), 10, 0, "image/jpeg", 1, "trip");
	}

	/** From the home screen: the sourcing form's upload picks a picture; the viewer deletes it again. */
	@Test
	public void sourcingFormPicksAndDeletesPictures() {
		Activity main = AppRun.startToMain();
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
		main.findViewById(R.id.tv_login).performClick();
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText("seller01");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		AppRun.waitUntil("login", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// After login the home tab is selected again, because the sourcing entry is on that tab.
		main.findViewById(R.id.main_tab_home).performClick();
		AppRun.settle(300);
		main.findViewById(R.id.ll_image_source).performClick();
		Intent started = AppRun.nextStarted(main);
		assertEquals(PublishSourcing.class.getName(), started.getComponent().getClassName());
		PublishSourcing form = AppRun.open(started);

		// The upload area offers a choice first; the album button is the one that starts the
		// picker.
		form.findViewById(R.id.layout_upload).performClick();
		form.findViewById(R.id.bt_edit_select_photo_album).performClick();
		Intent pick = AppRun.nextStarted(form);
		// The sourcing form caps the picker at eight pictures.
		assertEquals(8, pick.getIntExtra("intent_max_num", 0));
		SelectPictureActivity picker = AppRun.open(pick);
		GridView grid = (GridView) picker.findViewById(R.id.select_picture_grid);
		// Grid position 0 is the camera cell (as cameraShotComesBack shows), so position 1 is the
		// first picture.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.select_picture_check).performClick();
		// The count button doubles as "done": it sets the result and finishes the picker.
		picker.findViewById(R.id.select_picture_count).performClick();
		// The picker's result is delivered to the form by hand, under the same request intent it
		// was started with.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		GridView pictures = (GridView) form.findViewById(R.id.sp_grid);
		// The picture grid becomes visible once it holds a picture.
		assertEquals(View.VISIBLE, pictures.getVisibility());

		pictures.performItemClick(null, 0, 0);
		Intent show = AppRun.nextStarted(form);
		ShowImageActivity viewer = AppRun.open(show);
		// One picture, shown first: "1/1".
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.show_image_index)).getText().toString());
		// Deleting the only picture closes the viewer right away.
		viewer.findViewById(R.id.show_image_delete).performClick();
		assertTrue(viewer.isFinishing());
		shadowOf(form).receiveResult(show, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
		// With no pictures left, the form shows its upload area again and hides the grid.
		assertEquals(View.VISIBLE, form.findViewById(R.id.layout_upload).getVisibility());
		assertEquals(View.GONE, pictures.getVisibility());
	}

	/** The picker the sourcing, enquiry and comment screens open: a capped choice comes back as paths. */
	@Test
	public void picksPicturesUpToTheLimit() {
		Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectPictureActivity.class);
		// A cap of 1 makes the second check below go over the limit.
		open.putExtra("intent_max_num", 1);
		SelectPictureActivity picker = AppRun.open(open);
		GridView grid = (GridView) picker.findViewById(R.id.select_picture_grid);
		// Three cells: the camera cell plus both seeded pictures.
		assertEquals(3, grid.getAdapter().getCount());
		android.widget.ListView folders = (android.widget.ListView) picker.findViewById(R.id.select_picture_folder_list);
		picker.folderNameView.performClick();
		// The folder is looked up by name, so the test does not depend on the order of the folder
		// list.
		folders.performItemClick(null, folderIndex(picker, "trip"), 0);
		assertEquals("trip", picker.folderNameView.getText().toString());
		// Two cells in "trip": the camera cell plus b.jpg.
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.select_picture_check).performClick();
		TextView count = (TextView) picker.findViewById(R.id.select_picture_count);
		// The count text shows checked versus allowed: 1 of 1.
		assertEquals("完成1/1", count.getText().toString());
		// Switching to "shop" keeps the check made in "trip", so checking a.jpg would make two,
		// and a toast refuses it.
		folders.performItemClick(null, folderIndex(picker, "shop"), 0);
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.select_picture_check).performClick();
		assertEquals("最多选择1张", ShadowToast.getTextOfLatestToast());

		count.performClick();
		// Only the picture checked in "trip" is handed back, as a list of paths.
		List<String> chosen = (List<String>) shadowOf(picker).getResultIntent().getSerializableExtra("intent_selected_picture");
		assertEquals(new File(dcim, "trip/b.jpg").getPath(), chosen.get(0));
		assertTrue(picker.isFinishing());
	}

	/**
	 * Returns the index of the first folder whose name matches, or -1 when none does.
	 */
	private static int folderIndex(SelectPictureActivity picker, String name) {
		for (int i = 0; i < picker.folders.size(); i++) {
			if (picker.folders.get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** The camera cell: the shot the camera hands back is the picker's answer; no shot keeps it open. */
	@Test
	public void cameraShotComesBack() throws Exception {
		// Opened without a cap extra.
		SelectPictureActivity picker = AppRun.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectPictureActivity.class));
		GridView grid = (GridView) picker.findViewById(R.id.select_picture_grid);

		// Grid position 0 is the camera cell; tapping it starts an image capture.
		grid.performItemClick(null, 0, 0);
		Intent capture = AppRun.nextStarted(picker);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// No picture path is set, so the camera activity hands back no picture.
		System.clearProperty("camera.picture");
		// The capture intent is copied with its extras and aimed at the test camera activity,
		// which lets the camera see whatever output the picker asked for.
		Activity camera = AppRun.open(new Intent(capture).setClass(picker, device.CameraActivity.class));
		shadowOf(picker).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		// Without a picture, the picker stays open.
		assertTrue(!picker.isFinishing());

		grid.performItemClick(null, 0, 0);
		capture = AppRun.nextStarted(picker);
		// This time the camera hands back the existing a.jpg.
		System.setProperty("camera.picture", new File(dcim, "shop/a.jpg").getPath());
		camera = AppRun.open(new Intent(capture).setClass(picker, device.CameraActivity.class));
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
		List<String> chosen = (List<String>) shadowOf(picker).getResultIntent().getSerializableExtra("intent_selected_picture");
		// The path handed back names a file that really exists.
		assertTrue(new File(chosen.get(0)).isFile());
		// Cleared so that a camera opened by a later test hands back no picture unless that test
		// sets one.
		System.clearProperty("camera.picture");

		// the next picker lists the shots first, in their own folder (Android lists a file when a camera is handed it, so the cancelled one too)
		picker = AppRun.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectPictureActivity.class));
		picker.folderNameView.performClick();
		android.widget.ListView folders = (android.widget.ListView) picker.findViewById(R.id.select_picture_folder_list);
		// The count 2 includes the cancelled capture as well, because a row is added as soon as a
		// file is handed to the camera.
		assertEquals("Camera(2)", ((TextView) folders.getAdapter().getView(1, null, folders)).getText().toString());
	}

	/** The viewer pages through the pictures; with isDel a deleted one leaves the list handed back. */
	@Test
	public void pagesThroughAndDeletes() {
		ArrayList<String> pictures = new ArrayList<String>();
		// Two web addresses around one local path, so deleting the middle entry can be checked by
		// what is left.
		pictures.add("http://img.example/1.jpg");
		pictures.add(new File(dcim, "shop/a.jpg").getPath());
		pictures.add("http://img.example/3.jpg");
		Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShowImageActivity.class);
		open.putStringArrayListExtra("data", pictures);
		// Starting at position 1 shows "2/3"; isDel enables the delete button.
		open.putExtra("position", 1);
		open.putExtra("isDel", true);
		ShowImageActivity viewer = AppRun.open(open);
		TextView index = (TextView) viewer.findViewById(R.id.show_image_index);
		assertEquals("2/3", index.getText().toString());
		viewer.findViewById(R.id.show_image_delete).performClick();
		// After deleting the middle picture the index stays at 2 of the now two pictures, showing
		// what was the third.
		assertEquals("2/2", index.getText().toString());
		// The back button hands back the remaining list: with entry 1 removed, index 1 now holds
		// the third address.
		viewer.findViewById(R.id.show_image_back).performClick();
		ArrayList<String> left = shadowOf(viewer).getResultIntent().getStringArrayListExtra("data");
		assertEquals(2, left.size());
		assertEquals("http://img.example/3.jpg", left.get(1));
	}

	/** Chat's album, from the chat's attachment grid: checked pictures go back on send; a camera shot goes through the edit screen. */
	@Test
	public void chatAlbumSendsCheckedPictures() {
		// Attachment grid position 0 is the album.
		Intent started = LocalFileTest.attachFromChat(0);
		assertEquals(AlbumPhotoActivity.class.getName(), started.getComponent().getClassName());
		AlbumPhotoActivity album = AppRun.open(started);
		GridView grid = (GridView) album.findViewById(R.id.album_photo_grid);
		// As in the picker, cell 0 is the camera, so cell 1 is the first picture.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.album_photo_check).performClick();
		TextView send = (TextView) album.findViewById(R.id.topbar_album_confirm).findViewById(R.id.func_text);
		// The send button shows checked versus the cap: 1 of 9.
		assertTrue(send.getText().toString().endsWith("(1/9)"));
		album.findViewById(R.id.topbar_album_confirm).performClick();
		List<YYPhotoItem> sent = (List<YYPhotoItem>) shadowOf(album).getResultIntent().getSerializableExtra("ALBUM_PHOTOS");
		assertEquals(1, sent.size());

		album = AppRun.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AlbumPhotoActivity.class));
		grid = (GridView) album.findViewById(R.id.album_photo_grid);
		// Here the camera cell responds to a click on its own view, not to a grid item click.
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent capture = AppRun.nextStarted(album);
		System.setProperty("camera.picture", new File(dcim, "shop/a.jpg").getPath());
		Activity camera = AppRun.open(new Intent(capture).setClass(album, device.CameraActivity.class));
		// The property is cleared once the camera activity has opened, so that activity has
		// already read the path it hands back.
		System.clearProperty("camera.picture");
		shadowOf(album).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		// A shot from the album's camera goes to the edit screen before it is handed back.
		Intent edit = AppRun.nextStarted(album);
		CameraEditActivity editor = AppRun.open(edit);
		editor.findViewById(R.id.topbar_camera_edit_confirm).performClick();
		shadowOf(album).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		YYPhotoItem shot = (YYPhotoItem) shadowOf(album).getResultIntent().getSerializableExtra("ALBUM_PHOTO");
		// The photo handed back carries the path the edit screen was started with.
		assertEquals(edit.getStringExtra("path"), shot.getPhotoPath());
	}
}
