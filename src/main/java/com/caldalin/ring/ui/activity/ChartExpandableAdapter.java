/*
 * Feeds an expandable chart list from ChartActivity.groups, which it reads on every call rather
 * than copying, so calling notifyDataSetChanged after that list changes is enough to refresh it.
 * Each MusicInfo is one group row showing its 1-based rank, song, singer and a buy button. Each
 * group has exactly one child row holding five action links. Every button gets a fresh listener
 * bound to this adapter and the row's MusicInfo, and the listeners reach the activity through
 * chartActivity.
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
import com.caldalin.ring.R;

class ChartExpandableAdapter extends BaseExpandableListAdapter {
    
	public ChartExpandableAdapter(final ChartActivity chart,Context pContext) {
		this.chartActivity = chart;
		this.context = pContext;
	}

	private Context context = null;
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the boxed child position, not a data object; with one child per group this is
		// always 0.
		return childPosition;
	}

	@Override
	public long getChildId(int arg0, int arg1) {
		// Every child shares id 0; hasStableIds returns false, so the list does not rely on these
		// ids.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLast, View childView, ViewGroup parent) {
        MusicInfo info = (MusicInfo) chartActivity.groups.get(groupPosition);
        // A recycled view is reused as is; only a fresh row is inflated, without a parent.
        if (childView == null) {
            LayoutInflater chartInflater = LayoutInflater.from(context);
            childView = chartInflater.inflate(R.layout.music_store_track_list_item_child, null);
        }
        // play
        TextView play = (TextView) childView.findViewById(R.id.listen_music);
        // Listeners are replaced on each bind, so a recycled row never keeps the previous track's
        // MusicInfo.
        play.setOnClickListener(new ChartPlayClickListener(this,info));
        // give 
        TextView give = (TextView) childView.findViewById(R.id.give_crbt);
        give.setOnClickListener(new ChartGiveClickListener(this, info));
        // set
        TextView set = (TextView) childView.findViewById(R.id.download_music);
        set.setOnClickListener(new ChartDownloadMusicClickListener(this,info));
        // favorite
        TextView favorites = (TextView) childView.findViewById(R.id.listen_ringtone);
        favorites.setOnClickListener(new ChartListenRingtoneClickListener(this,info));
        // more
        TextView more = (TextView) childView.findViewById(R.id.download_ringtone);
        more.setOnClickListener(new ChartDownloadRingtoneClickListener(this,info));
        return childView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child per group: the action row under each track.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return chartActivity.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return chartActivity.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View groupView, ViewGroup parent) {
		MusicInfo info = (MusicInfo) chartActivity.groups.get(groupPosition);
		if (groupView == null) {
			LayoutInflater chartInflater = LayoutInflater.from(context);
			groupView = chartInflater.inflate(R.layout.chart_track_list_item, null);
		}
		
		// Even positions get the first background and odd ones the second, e.g. position 0 (rank
		// 1) uses list_item_slt_1.
		if (groupPosition%2==0) {
			groupView.setBackgroundResource(R.drawable.list_item_slt_1);
		}else{
			groupView.setBackgroundResource(R.drawable.list_item_slt_2);
		}
		
		TextView num = (TextView) groupView.findViewById(R.id.index);
		// Rank is position plus one, so position 0 shows "1".
		num.setText((String.valueOf(groupPosition+1)));
		
		TextView name = (TextView) groupView.findViewById(R.id.track_name);
		// set name
		name.setText(info.getSongName());

		TextView singer = (TextView) groupView.findViewById(R.id.artist_name);
		singer.setText(info.getSingerName());

		// set listener
		Button play = (Button) groupView.findViewById(R.id.buy_crbt);
		play.setOnClickListener(new ChartBuyCrbtClickListener(this,info));
		
		return groupView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// Children are not selectable; the links inside the child row handle their own clicks.
		return false;
	}

    /**
     * Kept package-visible so the chart click listeners can reach the activity's state and
     * methods.
     */
    final ChartActivity chartActivity;
}
