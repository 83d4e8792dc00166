/*
 * ArrayAdapter over trackListActivity.tracks that draws each TrackItem as a row with a cover
 * image, song name and singer name, with backgrounds alternating by position.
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

import com.caldalin.ring.http.bean.TrackItem;

class TrackListAdapter extends ArrayAdapter {
    private Context context = null;

    final TrackListActivity trackListActivity;

    public TrackListAdapter(TrackListActivity albumlistactivity, Context context1) {
        // The count comes from the list passed here, while getView indexes
        // trackListActivity.tracks, so that field must keep pointing at this same list; resource
        // id 0 is unused because getView inflates its own layout.
        super(context1, 0, albumlistactivity.tracks);
        trackListActivity = albumlistactivity;
        context = context1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        TrackItem trackitem = (TrackItem) trackListActivity.tracks.get(i);
        View view2;
        if (view == null) {
            view2 = LayoutInflater.from(context).inflate(0x7f03002b, null);
        } else {
            view2 = view;
        }
        TextView textview;
        TextView textview1;
        ImageView imageview;
        Bitmap bitmap;
        // alternate row backgrounds
        if (i % 2 == 0)
            view2.setBackgroundResource(0x7f020007);
        else
            view2.setBackgroundResource(0x7f020008);

        imageview = (ImageView) view2.findViewById(0x7f080049);
        // The image is set in both branches, so a recycled row never keeps the previous cover.
        // When requestBitmap returns null, a placeholder resource is shown; the 0, 0 arguments are
        // passed as given.
        bitmap = trackListActivity.imageLoader.requestBitmap(trackitem.imageUrl, 0, 0);
        if (bitmap == null) {
            imageview.setImageResource(0x7f02002c);
        } else {
            imageview.setImageBitmap(bitmap);
        }
        textview1 = (TextView) view2.findViewById(0x7f08004a);
        textview1.setText(trackitem.songName);
        textview = (TextView) view2.findViewById(0x7f080005);
        textview.setText(trackitem.singerName);
        return view2;
    }
}
