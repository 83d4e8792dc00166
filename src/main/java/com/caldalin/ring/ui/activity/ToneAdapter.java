/*
 * Renders MyCRBTActivity's crbtList as a numbered list with alternating row colours. Each row has
 * a set button that passes its tone to the activity through ToneSetClickListener. The adapter
 * wraps the same list that MyCRBTHandler refills, so a change notification is all it needs to
 * redraw.
 */
package com.caldalin.ring.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cm.omp.fuction.data.ToneInfo;
import com.caldalin.ring.R;

class ToneAdapter extends ArrayAdapter<ToneInfo> {
    
    final MyCRBTActivity activity;

    private Context context = null;

    public ToneAdapter(MyCRBTActivity activity, Context context) {
        super(context, 0, activity.crbtList);
        this.activity = activity;
        this.context = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike the gallery adapters, positions here match list indices directly, because the
        // count is the list's real size.
        ToneInfo info = activity.crbtList.get(position);
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater li = LayoutInflater.from(context);
            view = li.inflate(R.layout.music_store_tone_list_item, null);
        }
        // Even rows use the plain background and odd rows the gray one. Position 0 is plain and
        // position 1 is gray.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.item_background);
        } else {
            view.setBackgroundResource(R.drawable.item_background_gray);
        }
        
        TextView countText = (TextView) view.findViewById(R.id.song_count);
        // Numbers are shown starting from 1, so position 0 displays "1".
        countText.setText(String.valueOf(position + 1));
        TextView nameText = (TextView) view.findViewById(R.id.track_name);
        nameText.setText(info.getToneName());
        TextView artistText = (TextView) view.findViewById(R.id.artist_name);
        artistText.setText(info.getSingerName());
        
        Button setBtn = (Button) view.findViewById(R.id.set_btn);
        // A new listener is set on every bind, so a recycled row's button acts on the tone now
        // shown rather than an earlier one.
        setBtn.setOnClickListener(new ToneSetClickListener(this, info));
        
        return view;
    }

}
