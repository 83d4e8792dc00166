/*
 * Click handler for the album screen's stop button. It ends the activity's preview playback, then
 * hides the player controls.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class AlbumStopClickListener implements android.view.View.OnClickListener {

    final AlbumActivity activity;

    AlbumStopClickListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    @Override
    public void onClick(View view) {
        // Playback is stopped before the controls are hidden, so hiding them does not leave audio
        // running.
        activity.player.stop();
        activity.hidePlayerControls();
    }
}
