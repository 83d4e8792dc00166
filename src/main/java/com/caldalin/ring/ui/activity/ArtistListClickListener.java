/*
 * Opens ArtistListActivity with the store's whole artists list attached under "artist_list".
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;

class ArtistListClickListener implements View.OnClickListener {
    
    final MusicStoreActivity activity;

    ArtistListClickListener(MusicStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ArtistListActivity.class);
        // The list is attached as a parcelable list, so its items must be Parcelable.
        intent.putParcelableArrayListExtra("artist_list", activity.artists);
        activity.startActivity(intent);
    }
    
}
