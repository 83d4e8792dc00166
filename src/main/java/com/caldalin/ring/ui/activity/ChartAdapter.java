/*
 * Feeds the chart gallery of MusicStoreActivity from that activity's charts list, repeating the
 * list endlessly. getCount reports a fixed huge size whenever charts exist, and getView maps each
 * position back with a modulo. Each row shows only a chart image, taken from the activity's
 * imageLoader or a default drawable. ChartItemClickListener applies the same mapping on taps.
 */
package com.caldalin.ring.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.caldalin.ring.R;
import com.caldalin.ring.http.bean.ChartItem;

class ChartAdapter extends ArrayAdapter<ChartItem> {
    
    final MusicStoreActivity activity;
    
    private Context context = null;
    public ChartAdapter(MusicStoreActivity activity, Context context) {
        super(context, 0, activity.charts);
        this.activity = activity;
        this.context = context;
    }
    
    // This is the key to endless scrolling.
    @Override
    public int getCount() {
        return activity.charts == null || activity.charts.isEmpty() ? 0 : 800000000;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Maps the virtual position onto the real chart list. With 4 charts, position 9 gives 9 %
        // 4 = 1. An empty or null list yields a count of 0, so the modulo never sees zero.
        int modPosition = position % activity.charts.size();
        ChartItem item = activity.charts.get(modPosition);
        View view = null;
        // A recycled row is reused, and the image below is always reset for it.
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater li = LayoutInflater.from(context);
            view = li.inflate(R.layout.music_store_chart_gallery_item, null);
        }
        
        ImageView image = (ImageView) view.findViewById(R.id.chart_image);
        Bitmap bitmap = activity.imageLoader.requestBitmap(item.imageUrl, 0, 0);
        // When requestBitmap returns null, the default chart icon is shown, which also clears a
        // recycled row's old image.
        if (bitmap == null) {
            image.setImageResource(R.drawable.store_default_chart_img);
        } else {
            image.setImageBitmap(bitmap);
        }
        
        return view;
    }

}
