package device;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the device's camera app (MediaStore.ACTION_IMAGE_CAPTURE): the "shot" is the picture
 * file named by the system property "camera.picture", copied to the EXTRA_OUTPUT file the caller
 * gave (a file or a media store address). With no such setting or file the shot is cancelled.
 */
public class CameraActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String source = System.getProperty("camera.picture");
		Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (source == null || !new File(source).isFile() || output == null) {
			setResult(RESULT_CANCELED);
		} else {
			try {
				File target = new File(pathOf(output));
				target.getParentFile().mkdirs();
				InputStream in = new FileInputStream(source);
				OutputStream out = new FileOutputStream(target);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
				setResult(RESULT_OK, new Intent().setData(output));
			} catch (Exception e) {
				setResult(RESULT_CANCELED);
			}
		}
		finish();
	}

	/** The file a media store address stands for (Android hands cameras such an address for a file). */
	private String pathOf(Uri output) {
		if ("file".equals(output.getScheme())) {
			return output.getPath();
		}
		Cursor cursor = getContentResolver().query(output, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		cursor.moveToFirst();
		String path = cursor.getString(0);
		cursor.close();
		return path;
	}
}
