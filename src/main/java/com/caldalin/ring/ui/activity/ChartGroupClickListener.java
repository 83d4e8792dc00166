/*
 * Handles a click on a chart group. It collapses the group clicked last time and expands or
 * toggles the clicked one, remembering the last clicked index in activity.selectedPosition, which
 * is -1 before any click.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ChartGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ChartActivity activity;

	ChartGroupClickListener(ChartActivity group) {
		activity = group;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (activity.selectedPosition == -1) {
			activity.expandableList.expandGroup(groupPosition);
		}
		// Example: with selectedPosition 2, clicking 5 collapses 2 and expands 5. Clicking 5 again
		// collapses it, and a third click expands it.
		if (activity.selectedPosition != -1
				&& activity.selectedPosition != groupPosition) {
			activity.expandableList.collapseGroup(activity.selectedPosition);
			activity.expandableList.expandGroup(groupPosition);
		} else if (activity.selectedPosition == groupPosition) {
			if (activity.expandableList.isGroupExpanded(groupPosition)) {
				activity.expandableList.collapseGroup(groupPosition);
			} else {
				activity.expandableList.expandGroup(groupPosition);
			}
		}
		activity.selectedPosition = groupPosition;
		// Returning true marks the click as handled, so the list does not run its own expand or
		// collapse as well.
		return true;
	}
}
