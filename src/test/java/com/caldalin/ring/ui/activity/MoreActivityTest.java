/*
 * Walks MoreActivity's entries: two open their screens by component, feedback starts no activity
 * and only writes a log, and about opens AboutActivity, which is then built from the captured
 * intent to read its title and version.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldalin.ring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void itsEntriesOpenTheirScreensAboutShowsTheVersionAndFeedbackIsAsked() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.ll_open_crbt).performClick();
        assertEquals(OpenCRBTActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.ll_open_music_baoyue).performClick();
        assertEquals(OpenBaoyueActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        more.findViewById(R.id.ll_fankui).performClick();
        // Feedback leaves no started intent; its only trace is one log line under that tag.
        assertNull(shadowOf(more).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("UmengFeedback").size());

        more.findViewById(R.id.ll_about).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(about.getString(R.string.music_store_tab_about),
                ((TextView) about.findViewById(R.id.title_text_id)).getText().toString());
        // The version line is the title string followed directly by "1.0-1", with no separator
        // added.
        assertEquals(about.getString(R.string.about_version_title) + "1.0-1",
                ((TextView) about.findViewById(R.id.version)).getText().toString());
    }
}
