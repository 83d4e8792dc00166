/*
 * Handles group clicks in the activity's expandable list, using activity.playingIndex to remember
 * the last clicked group.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener
        implements ExpandableListView.OnGroupClickListener {

    final AlbumActivity activity;

    GroupClickListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    // Keeps at most one group expanded; a second click on the same group toggles it.
    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        // When nothing has been clicked yet (-1), this expands i, and both later checks fail
        // because i is never -1.
        if (activity.playingIndex == -1)
            activity.listView.expandGroup(i);

        if (activity.playingIndex != -1
                && activity.playingIndex != i) {
            activity.listView.collapseGroup(activity.playingIndex);
            activity.listView.expandGroup(i);
        } else if (activity.playingIndex == i) {
            if (activity.listView.isGroupExpanded(i))
                activity.listView.collapseGroup(i);
            else
                activity.listView.expandGroup(i);
        }
        activity.playingIndex = i;
        // Returning true marks the click as handled, so ExpandableListView does not apply its own
        // expand or collapse on top of this one.
        return true;
    }
}
