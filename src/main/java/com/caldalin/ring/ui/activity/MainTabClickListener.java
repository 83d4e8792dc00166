/*
 * Switches the main screen's tab when a tab view is clicked. Each tab is a FrameLayout whose tag
 * holds its tab index, and tab n is read from tabContainer child n*2. The old tab gets the
 * unselected background, normal icon and grey text. Then currentTab is updated, the clicked tab
 * gets the selected look, and tabHost shows it.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldalin.ring.R;

class MainTabClickListener implements View.OnClickListener {

    MainTabClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // get tag
        int tag = (view.getTag() != null) ? (Integer) view.getTag() : -1;
        // check tag and set flag
        if (tag != -1 && tag != this.activity.currentTab) {
            // The current tab sits at twice its index, e.g. currentTab 2 reads child 4.
            final FrameLayout lastView = (FrameLayout) this.activity.tabContainer.getChildAt(this.activity.currentTab * 2);
            lastView.setBackgroundResource(R.drawable.store_tab_unselected_bg);

            ((TextView) lastView.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0,
                    this.activity.normalIcons[this.activity.currentTab], 0, 0);
            ((TextView) lastView.getChildAt(0)).setTextColor(0xFFC8C8C8);
            // currentTab changes only after the old tab has been restyled using its old index.
            this.activity.currentTab = tag;

            // The clicked view must be a FrameLayout whose first child is the tab's TextView.
            final FrameLayout currentView = (FrameLayout) view;
            currentView.setBackgroundResource(R.drawable.store_tab_selected_bg);
            ((TextView) currentView.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0,
                    this.activity.selectedIcons[this.activity.currentTab], 0, 0);
            ((TextView) currentView.getChildAt(0)).setTextColor(0xFFFFFFFF);
            // switch tab
            this.activity.tabHost.setCurrentTab(this.activity.currentTab);
        }
    }

    final MainActivity activity;

}
