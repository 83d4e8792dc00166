/*
 * Covers ChartActivity opened from the charts tab. The tests list the first chart's songs, play
 * them online and as a ringtone, give one, buy as CRBT with and without the service open, download
 * with the charging-way choices, and close on a platform error. openFirstChart sets base and holds
 * the server during setup, so each test starts with five songs delivered through the activity's
 * handler. The other helpers click a row button, wait for a titled alert or a choice dialog, and
 * check what it shows.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.http.bean.ChartItem;
import com.caldalin.ring.http.bean.TrackItem;
import com.caldalin.ring.server.ReplacementServer;
import com.caldalin.ring.ui.view.ChoiceDialog;
import com.cm.omp.fuction.RingbackManagerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    /**
     * Set by openFirstChart and used to build the media URLs registered with ShadowMediaPlayer.
     */
    private String base;

    /** The first chart (c1), opened from the charts tab, with its five songs loaded. */
    private ChartActivity openFirstChart() {
        ReplacementServer server = TestSupport.server();
        base = "http://127.0.0.1:" + server.port();
        ChartListActivity charts = ChartListActivityTest.chartsTab();
        // Four charts must be loaded before the first row can be clicked.
        TestSupport.waitFor(() -> charts.listAdapter.getCount() == 4);
        ((ListView) charts.findViewById(R.id.chart_list)).performItemClick(null, 0, 0);
        // Holding the server until setup ends lets the test see the empty song list before the
        // handler delivers it.
        server.hold();
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class,
                shadowOf(charts).getNextStartedActivity()).setup().get();
        server.release();
        // The loaded songs reach the shown list on the UI thread, with the notice that it changed.
        TestSupport.waitFor(false, () -> chart.handler.hasMessages(0));
        assertTrue(chart.groups.isEmpty());
        TestSupport.waitFor(() -> chart.expandableAdapter.getGroupCount() == 5);
        return chart;
    }

    private static void click(ChartActivity chart, int id) {
        // buy_crbt sits on the group row; every other action button is on the first song's child
        // row.
        View row = id == R.id.buy_crbt
                ? chart.expandableAdapter.getGroupView(0, true, null, chart.expandableList)
                : chart.expandableAdapter.getChildView(0, 0, true, null, chart.expandableList);
        row.findViewById(id).performClick();
    }

    private void playsUntilStopped(ChartActivity chart, int action, String media) {
        // Registering the exact URL with a 60000 ms duration lets the shadow player prepare that
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(chart, action);
        View stop = chart.findViewById(R.id.music_stop_btn);
        TestSupport.waitFor(() -> stop.getVisibility() == View.VISIBLE);
        stop.performClick();
        TestSupport.waitFor(() -> stop.getVisibility() == View.GONE);
    }

    private static AlertDialog dialogTitled(int title) {
        // Matches on the title text, so the price dialog and the open-CRBT offer can be told apart
        // although both are AlertDialogs.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
                        .equals(RuntimeEnvironment.getApplication().getString(title)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ChoiceDialog choices(int expected) {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ChoiceDialog dialog = (ChoiceDialog) ShadowDialog.getLatestDialog();
        // The number of charging ways offered is checked before the dialog is used.
        assertEquals(expected, ((ListView) dialog.findViewById(R.id.biz_list)).getCount());
        return dialog;
    }

    @Test
    public void listsTheSongsPlaysThemOnlineAndAsRingtoneGivesAndGoesBack() {
        ChartActivity chart = openFirstChart();
        assertEquals("新歌榜", ((TextView) chart.findViewById(R.id.chart_name)).getText().toString());
        View first = chart.expandableAdapter.getGroupView(0, false, null, chart.expandableList);
        assertEquals("晴天的约定", ((TextView) first.findViewById(R.id.track_name)).getText().toString());

        playsUntilStopped(chart, R.id.listen_music, "/media/stream/m1.mp3");
        playsUntilStopped(chart, R.id.listen_ringtone, "/media/ring/m1.mp3");

        click(chart, R.id.give_crbt);
        Intent give = shadowOf(chart).getNextStartedActivity();
        assertEquals(GiveCRBTActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("m1", ((TrackItem) give.getParcelableExtra("track")).musicId);
        chart.findViewById(R.id.previousbutton).performClick();
        assertTrue(chart.isFinishing());
    }

    @Test
    public void buyingAsCrbtShowsThePriceAndOffersToOpenTheServiceOn301001() {
        ChartActivity chart = openFirstChart();
        click(chart, R.id.buy_crbt);
        AlertDialog price = dialogTitled(R.string.committed);
        // The price dialog's message must contain 2.0.
        assertTrue(shadowOf(price).getMessage().toString().contains("2.0"));
        price.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Before the service is open, the price confirmation is followed by an offer to open it;
        // accepting and then idling starts OpenCRBTActivity.
        dialogTitled(R.string.open_crbt_btn).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OpenCRBTActivity.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());

        // Once the service is opened, the same buy needs only the price confirmation and ends with
        // the success toast.
        RingbackManagerInterface.openRingbackByMonth(chart);
        click(chart, R.id.buy_crbt);
        dialogTitled(R.string.committed).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(chart.getString(R.string.buy_crbt_info_ok)));
    }

    @Test
    public void downloadsOfferTheirChargingWaysAndSetNowOnlyForTheRingtone() {
        ChartActivity chart = openFirstChart();
        click(chart, R.id.download_music);
        // The song offers three ways and hides the set-now box, which applies only to ringtones.
        ChoiceDialog song = choices(3);
        assertEquals(View.GONE, song.findViewById(R.id.setnow).getVisibility());
        ((ListView) song.findViewById(R.id.biz_list)).performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> ShadowToast.showedToast(chart.getString(R.string.download_music_ok)));

        click(chart, R.id.download_ringtone);
        // The ringtone offers two ways and shows set-now; the box is checked and the second way is
        // chosen.
        ChoiceDialog ring = choices(2);
        CheckBox setNow = (CheckBox) ring.findViewById(R.id.setnow);
        assertEquals(View.VISIBLE, setNow.getVisibility());
        setNow.setChecked(true);
        ((ListView) ring.findViewById(R.id.biz_list)).performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> ShadowToast.showedToast(chart.getString(R.string.download_ringtone_ok)));
        // The downloads run on past their toasts: let them end within this test.
        TestSupport.waitFor(() -> BindingContainer.getInstance().getBindings().isEmpty());

        // A failed song-way query drops the song options and keeps the ringtone ones.
        TestSupport.bought(false);
        click(chart, R.id.download_music);
        TestSupport.waitFor(() -> ShadowToast.showedToast(chart.getString(R.string.get_music_info_fail)));
        assertNull(chart.customList);
        assertNotNull(chart.defaultList);
    }

    @Test
    public void aPlatformErrorToastsAndClosesTheChart() {
        // server() is still called to reset it and set store.server. omp.server is then overridden
        // to a loopback port the replacement server does not use, so the platform request fails.
        TestSupport.server();
        System.setProperty("omp.server", "http://127.0.0.1:1");
        ChartItem item = new ChartItem();
        item.id = "c1";
        item.name = "新歌榜";
        // The intent carries only the chart; buildActivity supplies the component.
        Intent intent = new Intent().putExtra(ChartActivity.EXTRA_CHART, item);
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ShadowToast.showedToast(chart.getString(R.string.load_info_fail)));
        assertTrue(chart.isFinishing());
    }
}
