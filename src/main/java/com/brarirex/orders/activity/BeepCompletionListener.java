/*
 * Rewinds a finished MediaPlayer clip to its start, so the same prepared sound can be played again
 * from the beginning.
 */
package com.brarirex.orders.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final MipcaActivityCapture activity;

    BeepCompletionListener(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
