/*
 * Runs a ringtone download request for one album track. The platform returns a URL, and the task
 * then does one of three things: inserts a new downloadlist record and submits a DownloadTask,
 * reuses an existing record found by the same URL, or skips submission when that URL is already
 * bound to a running task. It follows the full-song task but writes into toneDir, adds a string
 * resource to the name, and stores content type 100 and the flag as setToneNow.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;

/**
 * Fetches a vibrate-ring URL for musicInfo and queues its download. Every path that sends a
 * message ends in 14 (ok) or 15 (fail), which AlbumHandler shows as toasts. File name, path and
 * record fields come from activity.currentTrack, not from musicInfo.
 */
class AlbumVibrateRingDownloadTask
        implements Runnable {

    final AlbumActivity activity;
    private final String bizCode;
    private final String bizType;
    /**
     * Says whether the downloaded file is to become the ringtone. Here it is only stored in the
     * record, as setToneNow 1 or 0.
     */
    private final boolean flag;
    private final MusicInfo musicInfo;

    /**
     * s and s1 are the business code and type, passed to the platform call and kept in the record.
     */
    AlbumVibrateRingDownloadTask(AlbumActivity albumactivity, MusicInfo musicinfo, String s, String s1, boolean flag1) {
        activity = albumactivity;
        musicInfo = musicinfo;
        bizCode = s;
        bizType = s1;
        flag = flag1;
    }

    @Override
    public void run() {
        // The URL is requested for musicInfo's id, while the record below takes id, names and
        // singer from currentTrack.
        CodeMessageObject codemessageobject = VibrateRingManagerInterface.queryVibrateRingDownloadUrl(activity, musicInfo.getMusicId(), bizCode, bizType);
        // Dismissed before the result is checked, so every branch below leaves the progress
        // hidden.
        activity.dismissProgress();
        String s;
        String s1;
        int i;
        DownloadRecord downloadrecord;
        DownloadRecord existingRecord;
        DownloadTask downloadtask;
        // Only a result whose code equals StoragePaths.channelCode counts as success; a null
        // result falls to the failure branch.
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            // The success object is cast to String and used as the download URL, the record's
            // lookup key and the task's source.
            s = (String) codemessageobject.getObject();
            // Name is song name plus a string resource plus ".mp3". For song "Rain" and resource
            // text "X", this gives "RainX.mp3" in toneDir. The record title below is "RainX".
            s1 = (new StringBuilder(String.valueOf(activity.currentTrack.getSongName()))).append(activity.getString(0x7f050054)).append(".mp3").toString();
            // The path is toneDir joined directly to the file name with no separator added, so
            // toneDir must end in one.
            String s2 = (new StringBuilder(String.valueOf(StoragePaths.toneDir))).append(s1).toString();
            // flag is stored as 1 or 0 in the record's last field.
            if (flag) {
                i = 1;
            } else {
                i = 0;
            }
            // The record starts at status 3 with fileSize -1 and downloadSize 0. Content type 100
            // marks a ringtone, and i carries flag as setToneNow.
            downloadrecord = new DownloadRecord(0L, activity.currentTrack.getMusicId(), 3, s, System.currentTimeMillis(), s2, s1, (new StringBuilder(String.valueOf(activity.currentTrack.getSongName()))).append(activity.getString(0x7f050054)).toString(), -1L, 0L, activity.currentTrack.getSingerId(), activity.currentTrack.getSingerName(), bizCode, bizType, 100, i);
            // Records are keyed by URL, so a URL already known is never inserted a second time.
            existingRecord = activity.database.findByUrl(s);
            if (existingRecord == null) {
                activity.database.insert(downloadrecord);
                // The record is kept, but no second task is submitted and no message is sent, so
                // no toast appears.
                if (BindingContainer.getInstance().hasBinding(s)) {
                    AlbumActivity.LOG.info((new StringBuilder("download task is running, url is: ")).append(s).toString());
                    return;
                }
                downloadtask = new DownloadTask(s2, s1, s, -1);
                // Ringtones are submitted to musicManager, the same manager the full-song task
                // uses.
                if (activity.musicManager.submitTask(downloadtask)) {
                    AlbumActivity.LOG.info("submit ringtone download task OK");
                    activity.handler.sendEmptyMessage(14);
                    return;
                } else {
                    AlbumActivity.LOG.info("submit ringtone download task fail");
                    activity.handler.sendEmptyMessage(15);
                }
                return;
            }
            // status 4: the file is already downloaded
            if (existingRecord.status == 4) {
                AlbumActivity.LOG.info("ringtone already download!");
                activity.handler.sendEmptyMessage(14);
                return;
            } else {
                // The existing record is reused and the task resubmitted without the binding check
                // done for new URLs.
                AlbumActivity.LOG.info("ringtone is already in list!");
                downloadtask = new DownloadTask(s2, s1, s, -1);
                if (activity.musicManager.submitTask(downloadtask)) {
                    AlbumActivity.LOG.info("submit ringtone download task OK");
                    activity.handler.sendEmptyMessage(14);
                    return;
                } else {
                    AlbumActivity.LOG.info("submit ringtone download task fail");
                    activity.handler.sendEmptyMessage(15);
                }
                return;
            }
        } else {
            AlbumActivity.LOG.info("get ringtone download url fail");
            activity.handler.sendEmptyMessage(15);
        }
    }
}
