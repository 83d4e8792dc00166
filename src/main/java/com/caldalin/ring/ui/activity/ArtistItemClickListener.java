/*
 * Opens AlbumListActivity for the artist tapped in the music store gallery. The tapped item is
 * passed in the intent under the "artist" key. Enter and exit are logged through the store's
 * shared logger.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldalin.ring.http.bean.ArtistItem;

class ArtistItemClickListener implements AdapterView.OnItemClickListener {
    
    final MusicStoreActivity activity;
    
    ArtistItemClickListener(MusicStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MusicStoreActivity.logger.debug("onItemClick() ---> Enter");
        // The gallery's adapter reports a huge virtual count, so the position is folded with the
        // same modulo ArtistAdapter uses. With 5 artists, position 7 selects index 2.
        int modPosition = position % activity.artists.size();
        ArtistItem item = activity.artists.get(modPosition);
        
        Intent intent = new Intent(activity, AlbumListActivity.class);
        intent.putExtra("artist", item);
        activity.startActivity(intent);
        MusicStoreActivity.logger.debug("onItemClick() ---> Exit");
    }
}
