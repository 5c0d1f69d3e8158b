package device;

import android.app.Activity;
import android.content.Intent;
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
 * gave. With no such setting or file the shot is cancelled.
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
				File target = new File(output.getPath());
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
}
