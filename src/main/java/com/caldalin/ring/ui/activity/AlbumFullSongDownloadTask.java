/*
 * Runs the full-song download request for one album track. It asks the platform for a URL, then
 * either inserts a new downloadlist record and submits a DownloadTask, or reuses an existing
 * record found by that URL. A URL already bound to a running task gets a record but no new
 * submission. Progress is dismissed as soon as the platform call returns.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.FullSongManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;

/**
 * Fetches a full-song URL for musicInfo and queues its download. Every path that sends a message
 * ends in 18 (ok) or 19 (fail). Name and record fields come from activity.currentTrack.
 */
class AlbumFullSongDownloadTask
        implements Runnable {

    final AlbumActivity activity;
    private final String bizCode;
    private final String bizType;
    private final MusicInfo musicInfo;

    /**
     * s is the business code and s1 the business type. Both go to the platform call and are also
     * stored in the record.
     */
    AlbumFullSongDownloadTask(AlbumActivity albumactivity, MusicInfo musicinfo, String s, String s1) {
        activity = albumactivity;
        musicInfo = musicinfo;
        bizCode = s;
        bizType = s1;
    }

    @Override
    public void run() {
        // The URL is fetched for musicInfo's id, while the record below takes its id, names and
        // singer from activity.currentTrack.
        CodeMessageObject codemessageobject = FullSongManagerInterface.getFullSongDownloadUrl(activity, musicInfo.getMusicId(), bizCode, bizType);
        // Dismissed before the result is checked, so every branch below leaves the progress
        // hidden.
        activity.dismissProgress();
        String s;
        String s1;
        DownloadRecord downloadrecord;
        DownloadRecord existingRecord;
        DownloadTask downloadtask;
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            // On success the object is the download URL string, and the cast relies on that type.
            s = (String) codemessageobject.getObject();
            // Name is the plain song name plus ".mp3", so "Rain" becomes "Rain.mp3" in musicDir.
            // Unlike the vibrate-ring task, no suffix is added.
            s1 = (new StringBuilder(String.valueOf(activity.currentTrack.getSongName()))).append(".mp3").toString();
            // The full path is musicDir followed directly by the name with no separator added, so
            // musicDir has to end with one for the file to land inside it.
            String s2 = (new StringBuilder(String.valueOf(StoragePaths.musicDir))).append(s1).toString();
            // Argument order: id 0, status 3 (stopped or failed) until the download moves it on,
            // fileSize -1 as unknown, downloadSize 0, content type 200 for a song, and setToneNow
            // 0 so a finished song is not set as ringtone.
            downloadrecord = new DownloadRecord(0L, activity.currentTrack.getMusicId(), 3, s, System.currentTimeMillis(), s2, s1, activity.currentTrack.getSongName(), -1L, 0L, activity.currentTrack.getSingerId(), activity.currentTrack.getSingerName(), bizCode, bizType, 200, 0);
            // Records are keyed by URL, so a URL already known is never inserted twice.
            existingRecord = activity.database.findByUrl(s);
            if (existingRecord == null) {
                activity.database.insert(downloadrecord);
                // The record is kept, but no task is submitted and no message is sent.
                if (BindingContainer.getInstance().hasBinding(s)) {
                    AlbumActivity.LOG.info((new StringBuilder("download task is running, url is: ")).append(s).toString());
                    return;
                }
                downloadtask = new DownloadTask(s2, s1, s, -1);
                // A false return from submitTask means the task was not queued and produces
                // message 19. The record inserted above stays either way.
                if (activity.musicManager.submitTask(downloadtask)) {
                    AlbumActivity.LOG.info("submit music download task OK");
                    activity.handler.sendEmptyMessage(18);
                    return;
                } else {
                    AlbumActivity.LOG.info("submit music download task fail");
                    activity.handler.sendEmptyMessage(19);
                }
                return;
            }
            // status 4: the file is already downloaded
            if (existingRecord.status == 4) {
                AlbumActivity.LOG.info("music already download!");
                activity.handler.sendEmptyMessage(18);
                return;
            } else {
                // The existing record is reused and the task resubmitted without the binding
                // check.
                AlbumActivity.LOG.info("music is already in list!");
                downloadtask = new DownloadTask(s2, s1, s, -1);
                if (activity.musicManager.submitTask(downloadtask)) {
                    AlbumActivity.LOG.info("submit music download task OK");
                    activity.handler.sendEmptyMessage(18);
                    return;
                } else {
                    AlbumActivity.LOG.info("submit music download task fail");
                    activity.handler.sendEmptyMessage(19);
                }
                return;
            }
        } else {
            AlbumActivity.LOG.info("get music download url fail");
            activity.handler.sendEmptyMessage(19);
        }
    }
}
