/*
 * Opens TrackActivity for the track tapped in the store gallery, passing it under the "track" key.
 * Enter and exit are logged through the store logger.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldalin.ring.http.bean.TrackItem;

class TrackItemClickListener implements AdapterView.OnItemClickListener {
    
    final MusicStoreActivity activity;
    
    TrackItemClickListener(MusicStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MusicStoreActivity.logger.debug("onItemClick() ---> Enter");
        // Folds the huge virtual position with the same modulo as TrackAdapter. With 4 tracks,
        // position 9 selects index 1.
        int modPosition = position % activity.tracks.size();
        TrackItem item = activity.tracks.get(modPosition);
        
        Intent intent = new Intent(activity, TrackActivity.class);
        intent.putExtra("track", item);
        activity.startActivity(intent);
        MusicStoreActivity.logger.debug("onItemClick() ---> Exit");
    }
}
