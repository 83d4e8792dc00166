/*
 * Feeds the artist gallery of MusicStoreActivity from that activity's shared artists list, so the
 * gallery appears to scroll without end. getCount reports a huge fixed size for any non-empty
 * list, and getView folds each position back onto the real list with a modulo. Images come from
 * the activity's imageLoader, and any artist without a ready bitmap falls back to a default
 * drawable. ArtistItemClickListener must fold positions the same way to open the artist that was
 * shown.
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
import com.caldalin.ring.http.bean.ArtistItem;

class ArtistAdapter extends ArrayAdapter<ArtistItem> {
    
    final MusicStoreActivity activity;
    
    private Context context = null;
    
    public ArtistAdapter(MusicStoreActivity activity, Context context) {
        super(context, 0, activity.artists);
        this.activity = activity;
        this.context = context;
    }
    
    // This is the key to endless scrolling.
    @Override
    public int getCount() {
        return activity.artists == null || activity.artists.isEmpty() ? 0 : 800000000;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Folds the huge virtual position onto the real list. With 5 artists, position 12 gives 12
        // % 5 = 2, the third artist. getCount returns 0 for a null or empty list, so this line
        // never divides by zero.
        int modPosition = position % activity.artists.size();
        ArtistItem item = activity.artists.get(modPosition);
        View view = null;
        // A recycled row is rebound instead of inflated again, which is why the image and name are
        // both reset below.
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater li = LayoutInflater.from(context);
            view = li.inflate(R.layout.music_store_artist_gallery_item, null);
        }
        
        ImageView image = (ImageView) view.findViewById(R.id.artist_image);
        Bitmap bitmap = activity.imageLoader.requestBitmap(item.imageUrl, 0, 0);
        // When requestBitmap returns null, the default artist icon is shown instead, so a reused row
        // never keeps another artist's picture.
        if (bitmap == null) {
            image.setImageResource(R.drawable.store_default_artist_img);
        } else {
            image.setImageBitmap(bitmap);
        }
        
        TextView title = (TextView) view.findViewById(R.id.artist_name);
        title.setText(item.name);
        
        return view;
    }

}
