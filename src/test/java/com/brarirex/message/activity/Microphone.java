package com.brarirex.message.activity;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's microphone for tests (a shadow of MediaRecorder, named in @Config): a recording
 * hears silence, written to the output file as AMR-NB 12.2 kbit/s frames, one per 20 ms of the
 * clock between start() and stop(); the media player then knows the file by that length.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

	private static final byte[] HEADER = "#!AMR\n".getBytes();
	/** Frame type 7 (12.2 kbit/s), quality bit set: a header byte and 31 bytes of speech data. */
	private static final int FRAME_HEADER = 0x3C, FRAME_SIZE = 32, FRAME_MILLIS = 20;

	private long startedAt;

	@Override
	@Implementation
	protected void start() {
		super.start();
		// Uptime follows Robolectric's looper clock, so a test sets the recording's length by
		// idling the main looper.
		startedAt = SystemClock.uptimeMillis();
	}

	@Override
	@Implementation
	protected void stop() {
		super.stop();
		// Only whole frames count, so both 3000 ms and 3019 ms give 150 frames. The file is then 6
		// + 150 × 32 = 4806 bytes.
		int frames = (int) ((SystemClock.uptimeMillis() - startedAt) / FRAME_MILLIS);
		try {
			FileOutputStream out = new FileOutputStream(getOutputPath());
			out.write(HEADER);
			byte[] frame = new byte[FRAME_SIZE];
			frame[0] = FRAME_HEADER;
			for (int i = 0; i < frames; i++) {
				out.write(frame);
			}
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// The player gets a duration of frames × 20 ms, so 150 frames give 3000 ms. This matches
		// the bytes written rather than the raw clock.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getOutputPath()),
				new ShadowMediaPlayer.MediaInfo(frames * FRAME_MILLIS, 0));
	}
}
