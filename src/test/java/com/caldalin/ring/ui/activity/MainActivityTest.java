/*
 * Clicks each tab of MainActivity in turn and checks three things: the current tab index, the
 * class its content intent names, and that the tab's icon and background switch to the selected
 * set while the previous tab reverts. Icons are read back as the resource id each drawable was
 * created from and compared with the activity's selectedIcons and normalIcons arrays.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A tab view is a FrameLayout whose first child is a TextView carrying its icon as the top
     * compound drawable, index 1 of left, top, right, bottom.
     */
    private static int iconOf(View tab) {
        TextView label = (TextView) ((FrameLayout) tab).getChildAt(0);
        return shadowOf(label.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void eachTabOpensItsScreenAndTakesTheSelectedIcon() {
        TestSupport.server();
        TestSupport.chinaMobileSim();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class[] screens = { ChartListActivity.class, MusicStoreActivity.class, MyCRBTActivity.class,
                DownloadActivity.class, MoreActivity.class };
        int last = 0;
        // Starting from last = 0 and ending on 0, every tab is selected once after another, so
        // each icon swap is checked both ways.
        for (int tab : new int[] { 1, 2, 3, 4, 0 }) {
            // Tabs sit at even child indexes of the container, so tab n is child 2n.
            View tabView = main.tabContainer.getChildAt(2 * tab);
            tabView.performClick();
            assertEquals(tab, main.tabHost.getCurrentTab());
            Intent content = shadowOf(shadowOf(main.tabHost).getCurrentTabSpec()).getContentAsIntent();
            assertEquals(screens[tab].getName(), content.getComponent().getClassName());
            // Robolectric's TabHost keeps the tab's intent without starting it: start it as the group would.
            Activity screen = (Activity) Robolectric.buildActivity(screens[tab], content).setup().get();
            assertFalse(screen.isFinishing());

            assertEquals(main.selectedIcons[tab], iconOf(tabView));
            assertEquals(R.drawable.store_tab_selected_bg, shadowOf(tabView.getBackground()).getCreatedFromResId());
            View lastView = main.tabContainer.getChildAt(2 * last);
            assertEquals(main.normalIcons[last], iconOf(lastView));
            assertEquals(R.drawable.store_tab_unselected_bg, shadowOf(lastView.getBackground()).getCreatedFromResId());
            last = tab;
        }
    }
}
