package com.brarirex.util;

import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * Plays one voice message at a time. Playing the message that is already playing stops it; the
 * icon of the playing message is shown selected until playback ends.
 */
public class AudioPlayer {

	private static final AudioPlayer INSTANCE = new AudioPlayer();
	private MediaPlayer player;
	private String playingPath;
	private ImageView playingIcon;

	public static AudioPlayer getInstance() {
		return INSTANCE;
	}

	/** direction tells received (0) from sent messages; both play the same way. */
	public void play(String path, ImageView icon, int direction) {
		// Checked before stop, which clears playingPath. A tap on the playing message therefore
		// only stops it.
		boolean same = path.equals(playingPath);
		stop();
		if (same) {
			return;
		}
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			player.setOnCompletionListener(new PlayCompletionListener(this));
			player.prepare();
			player.start();
			playingPath = path;
			playingIcon = icon;
			icon.setSelected(true);
		} catch (Exception e) {
			// A failed prepare or start leaves nothing playing and the icon unselected.
			stop();
		}
	}

	void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (playingIcon != null) {
			playingIcon.setSelected(false);
		}
		playingPath = null;
		playingIcon = null;
	}
}
