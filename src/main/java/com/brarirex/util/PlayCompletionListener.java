package com.brarirex.util;

import android.media.MediaPlayer;

/**
 * Stops the player, and with it the playing icon, when the voice message has played.
 */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioPlayer audioPlayer;

	PlayCompletionListener(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		audioPlayer.stop();
	}
}
