/*
 * Seeds the media store with six PDFs of 100 to 600 bytes and one empty PDF, then drives the
 * chat's attachment grid into the local-file screen. The document category counts only the six
 * non-empty files. Checking all six keeps five and shows the over-limit toast, and sending hands
 * back five file items. Both the top bar's back button and the device's back key first leave the
 * file list for the category screen, and only a second press closes it.
 */
package com.brarirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.file.FileItem;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.log.ChatLauncher;
import com.brarirex.member.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

/** Local files by kind, checked (at most 5) and handed back to send. */
@RunWith(RobolectricTestRunner.class)
public class LocalFileTest {

	@Before
	public void setUp() throws Exception {
		AppRun.startServers();
		// install() replaces the in-memory table each time, so rows from earlier tests never show
		// up in the counts.
		MediaRows.install();
		File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
		for (int i = 1; i <= 6; i++) {
			// Sizes run 100, 200 … 600 bytes, with media type 0 and parent 0, all in the
			// "Documents" bucket.
			MediaRows.add(new File(docs, "offer" + i + ".pdf"), 100 * i, 0, "application/pdf", 0, "Documents");
		}
		// A zero-byte file; the "(6)" count and the six list rows below show that it is left out.
		MediaRows.add(new File(docs, "empty.pdf"), 0, 0, "application/pdf", 0, "Documents");
	}

	/** Starts a chat and clicks its attachment grid (0 album, 1 local files); answers the picker started. */
	static Intent attachFromChat(int position) {
		Activity main = AppRun.startToMain();
		main.findViewById(R.id.main_tab_chat).performClick();
		AppRun.settle(200);
		// While logged out, the chat tab's right title button starts the login screen, which is
		// why the next started intent is cast to LoginActivity.
		main.findViewById(R.id.title_btn_right).performClick();
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText("buyer01");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		// Login ends when the login screen finishes; the chat can only be started after that.
		AppRun.waitUntil("login", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		ChatLauncher.startChat(main, "S1001", "hi", "test", 0);
		ChatActivity chat = AppRun.open(AppRun.nextStarted(main));
		((GridView) chat.findViewById(R.id.chat_extend_grid)).performItemClick(null, position, position);
		// Only the started intent is returned and nothing is opened, so callers can check which
		// activity it targets first.
		return AppRun.nextStarted(chat);
	}

	@Test
	public void sendsCheckedDocumentsUpToFive() {
		// Grid position 1 is the local-file entry (0 is the album).
		Intent started = attachFromChat(1);
		assertEquals(LocalFileActivity.class.getName(), started.getComponent().getClassName());
		LocalFileActivity files = AppRun.open(started);
		TextView docs = (TextView) files.findViewById(R.id.local_file_document).findViewById(R.id.func_name);
		assertTrue(docs.getText().toString().endsWith("(6)"));
		files.findViewById(R.id.local_file_document).performClick();
		AppRun.settle(100);
		ListView list = (ListView) files.findViewById(R.id.local_file_list);
		assertEquals(6, list.getAdapter().getCount());
		// the file row that is tapped holds the file's name
		assertEquals("offer1.pdf", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.local_file_item)
				.findViewById(R.id.local_file_item_name)).getText().toString());
		// Each of the six rows is tapped; the sixth is refused because the cap is five.
		for (int i = 0; i < 6; i++) {
			list.getAdapter().getView(i, null, list).findViewById(R.id.local_file_click).performClick();
		}
		assertEquals(5, files.getSelectedCount());
		assertEquals(files.getString(R.string.local_file_over_max_size), ShadowToast.getTextOfLatestToast());
		files.findViewById(R.id.topbar_local_file_send).performClick();
		List<FileItem> sent = (List<FileItem>) shadowOf(files).getResultIntent().getSerializableExtra("LOCAL_FILES");
		assertEquals(5, sent.size());

		// A second instance opened with a plain intent, outside any chat, to check back navigation
		// on its own.
		files = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LocalFileActivity.class));
		files.findViewById(R.id.local_file_document).performClick();
		AppRun.settle(100);
		// The first back press only leaves the document list, so the screen must still be open.
		files.findViewById(R.id.topbar_back).performClick();
		assertTrue(!files.isFinishing());
		AppRun.settle(100);
		files.findViewById(R.id.topbar_back).performClick();
		assertTrue(files.isFinishing());

		// the back key walks back the same way: the first screen closes rather than going blank
		files = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LocalFileActivity.class));
		files.findViewById(R.id.local_file_document).performClick();
		AppRun.settle(100);
		// The same two steps, this time with the back key instead of the title button.
		files.onBackPressed();
		assertTrue(!files.isFinishing());
		AppRun.settle(100);
		files.onBackPressed();
		assertTrue(files.isFinishing());
	}
}
