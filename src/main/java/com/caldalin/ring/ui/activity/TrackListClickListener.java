/*
 * Opens TrackListActivity with the store's whole tracks list attached under "track_list".
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;

class TrackListClickListener implements View.OnClickListener {
    
    final MusicStoreActivity activity;

    TrackListClickListener(MusicStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TrackListActivity.class);
        // The list travels as a parcelable list extra, so each TrackItem must be Parcelable.
        intent.putParcelableArrayListExtra("track_list", activity.tracks);
        activity.startActivity(intent);
    }
    
}
