package com.cm.omp.fuction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldalin.ring.TestSupport;
import com.caldalin.ring.server.ReplacementServer;
import com.cm.omp.fuction.data.AlbumInfo;
import com.cm.omp.fuction.data.ChartInfo;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.cm.omp.fuction.data.ToneInfo;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The platform wrapper's own calls against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PlatformInterfaceTest {

    private static final String OK = "000000";
    private Context context;
    private ReplacementServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.server();
        TestSupport.bought(true);
    }

    @After
    public void tearDown() {
        TestSupport.bought(false);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(CodeMessageObject result) {
        assertEquals(OK, result.getCode());
        return (List<T>) result.getObject();
    }

    @Test
    public void browseSearchAndListen() {
        List<ChartInfo> charts = list(MusicQueryInterface.getChartInfo(context, "1", "30"));
        assertEquals("新歌榜", charts.get(0).getChartName());
        List<MusicInfo> songs = list(MusicQueryInterface.getMusicInfoByChart(context, charts.get(0).getChartCode(), "1", "30"));
        assertEquals("晴天的约定", songs.get(0).getSongName());

        List<MusicInfo> found = list(MusicQueryInterface.searchSongByKey(context, "Love 你", "1", "30"));
        assertEquals("m10", found.get(0).getMusicId());

        List<AlbumInfo> albums = list(MusicQueryInterface.getAlbumInfoBySingerId(context, songs.get(0).getSingerId(), "1", "30"));
        assertEquals("雨天的歌", albums.get(0).getName());
        List<MusicInfo> albumSongs = list(MusicQueryInterface.getMusicInfoByAlbum(context, albums.get(0).getAlbumId(), "1", "30"));
        assertEquals(2, albumSongs.size());

        String base = "http://127.0.0.1:" + server.port();
        assertEquals(base + "/media/stream/m1.mp3", OnlineListenerMusicInterface.getOnLineListenerSongUrl(context, "m1").getObject());
        String[] prelisten = (String[]) RingbackManagerInterface.getRingbackMusicTestUrl(context, "m1").getObject();
        assertEquals(base + "/media/prelisten/m1.mp3", prelisten[0]);
        assertEquals("200", prelisten[1]);
    }

    @Test
    public void orderingNeedsTheServiceOpenedThenTheToneIsInTheBox() {
        assertEquals("301001", RingbackManagerInterface.buyRingback(context, "m4").getCode());
        assertTrue(list(RingbackManagerInterface.queryPersonRingStore(context)).isEmpty());

        assertEquals(OK, RingbackManagerInterface.openRingbackByMonth(context).getCode());
        assertEquals(OK, RingbackManagerInterface.buyRingback(context, "m4").getCode());
        List<ToneInfo> box = list(RingbackManagerInterface.queryPersonRingStore(context));
        assertEquals("远方的家", box.get(0).getToneName());
        assertEquals(OK, RingbackManagerInterface.setDefaultRing(context, box.get(0).getToneID()).getCode());
        assertEquals(OK, RingbackManagerInterface.presentRingback(context, "m4", "13912345678").getCode());
        assertTrue(server.lastBody("/opServer/crbt/present").contains("<receivemdn>13912345678</receivemdn>"));
    }

    @Test
    public void unpaidProductAnswersNullWithoutARequest() {
        TestSupport.bought(false);
        assertNull(MusicQueryInterface.getChartInfo(context, "1", "30"));
        assertNull(server.lastBody("/opServer/search/chart/list"));
    }

    @Test
    public void searchMatchingNothingGivesAnEmptyList() {
        assertTrue(list(MusicQueryInterface.searchSongByKey(context, "没有这首歌", "1", "30")).isEmpty());
    }

    @Test
    public void serverNotAnsweringGivesTheTransportCode() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("omp.server", "http://127.0.0.1:" + port);
        try {
            CodeMessageObject result = MusicQueryInterface.getChartInfo(context, "1", "30");
            assertEquals("-1", result.getCode());
            assertNull(result.getObject());
        } finally {
            TestSupport.server();
        }
    }
}
