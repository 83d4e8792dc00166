/*
 * Feeds the track gallery of MusicStoreActivity from its tracks list, repeating the list
 * endlessly. Each row shows a cover from the activity's imageLoader, or a default drawable, along
 * with the song and singer names. TrackItemClickListener folds taps with the same modulo, so the
 * tap opens the track that was drawn.
 */
package com.caldalin.ring.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.http.bean.TrackItem;

class TrackAdapter extends ArrayAdapter<TrackItem> {

    final MusicStoreActivity activity;
    
    private Context context = null;

    public TrackAdapter(MusicStoreActivity activity, Context context) {
        super(context, 0, activity.tracks);
        this.activity = activity;
        this.context = context;
    }

    // This is the key to endless scrolling.
    @Override
    public int getCount() {
        // A null or empty list gives 0, so getView is never called with nothing to fold onto.
        return activity.tracks == null || activity.tracks.isEmpty() ? 0
                : 800000000;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With 6 tracks, virtual position 14 maps to 14 % 6 = 2, the third track.
        int modPosition = position % activity.tracks.size();
        TrackItem item = activity.tracks.get(modPosition);
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater li = LayoutInflater.from(context);
            view = li.inflate(R.layout.music_store_track_gallery_item, null);
        }

        ImageView image = (ImageView) view.findViewById(R.id.track_image);
        Bitmap bitmap = activity.imageLoader.requestBitmap(item.imageUrl, 0, 0);
        // When requestBitmap returns null, the default track icon is shown, so a recycled row never
        // keeps the previous track's cover.
        if (bitmap == null) {
            image.setImageResource(R.drawable.store_default_track_img);
        } else {
            image.setImageBitmap(bitmap);
        }

        // Both texts are set on every bind, so a recycled row never shows another track's names.
        TextView title = (TextView) view.findViewById(R.id.track_name);
        title.setText(item.songName);
        TextView artist = (TextView) view.findViewById(R.id.artist_name);
        artist.setText(item.singerName);

        return view;
    }

}
