/*
 * Expandable list adapter over activity.groups, in which each MusicInfo is a group row showing its
 * 1-based position, its song name and a buy button. Each group has one child row whose listen,
 * give, download and ringtone actions are bound to that track. Counts and rows are read straight
 * from activity.groups, so notifyDataSetChanged must follow any change to that list, as
 * AlbumHandler does.
 */
package com.caldalin.ring.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cm.omp.fuction.data.MusicInfo;

class MusicExpandableAdapter extends BaseExpandableListAdapter {

    final AlbumActivity activity;
    private Context context = null;

    public MusicExpandableAdapter(AlbumActivity albumactivity, Context context1) {
        super();
        activity = albumactivity;
        context = context1;
    }

    @Override
    public Object getChild(int i, int j) {
        // Returns the boxed child index, not track data; getChildView reads the track from groups
        // instead.
        return Integer.valueOf(j);
    }

    @Override
    public long getChildId(int i, int j) {
        return 0L;
    }

    @Override
    public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
        MusicInfo musicinfo = (MusicInfo) activity.groups.get(i);
        View view2;
        // A recycled row is reused, but all five listeners are bound again below on every call, so
        // a reused row gets listeners for the current track.
        if (view == null) {
            view2 = LayoutInflater.from(context).inflate(0x7f030028, null);
        } else {
            view2 = view;
        }

        ((TextView) view2.findViewById(0x7f08004b)).setOnClickListener(new ListenClickListener(this, musicinfo));
        ((TextView) view2.findViewById(0x7f080050)).setOnClickListener(new AlbumGiveClickListener(this, musicinfo));
        ((TextView) view2.findViewById(0x7f08004e)).setOnClickListener(new AlbumDownloadMusicClickListener(this, musicinfo));

        ((TextView) view2.findViewById(0x7f08004c)).setOnClickListener(new AlbumListenRingtoneClickListener(this, musicinfo));
        ((TextView) view2.findViewById(0x7f08004f)).setOnClickListener(new AlbumDownloadRingtoneClickListener(this, musicinfo));

        return view2;
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group has exactly one child, the panel of actions.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return activity.groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return activity.groups.size();
    }

    @Override
    public long getGroupId(int i) {
        // The group id is the position, so it shifts when the list changes; hasStableIds returns
        // false to match.
        return i;
    }

    @Override
    public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
        // Group 0 is shown as 1 because the number shown is i + 1, and the buy button gets a new
        // listener for this track on each call.
        MusicInfo musicinfo = (MusicInfo) activity.groups.get(i);
        View view2;

        if (view == null)
            view2 = LayoutInflater.from(context).inflate(0x7f030027, null);
        else
            view2 = view;

        // alternate row backgrounds
        if (i % 2 == 0)
            view2.setBackgroundResource(0x7f020007);
        else
            view2.setBackgroundResource(0x7f020008);

        ((TextView) view2.findViewById(0x7f080051)).setText(String.valueOf(i + 1));
        ((TextView) view2.findViewById(0x7f08004a)).setText(musicinfo.getSongName());
        ((Button) view2.findViewById(0x7f080053)).setOnClickListener(new AlbumBuyCrbtClickListener(this, musicinfo));

        return view2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        // Child rows are not selectable; their actions work only through the click listeners on
        // their text views.
        return false;
    }
}
