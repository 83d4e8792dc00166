/*
 * Asks the SDK for a full-song download URL for the chosen biz code and type, then records and
 * queues that download for the track open in TrackActivity. The outcome goes to trackHandler as
 * 18, which shows download_music_ok, or as 19, which shows get_music_info_fail. The database is
 * searched by URL first. A URL it already knows is either reported as finished or resubmitted, and
 * no second row is inserted.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.FullSongManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;

/** 下载歌曲接口 */
class FullSongDownloadTask implements Runnable {
	final TrackActivity activity;
	FullSongDownloadTask(TrackActivity trackActivity, String _musicId, String _bizCode, String _bizType) {
		activity = trackActivity;
		musicId = _musicId;
		bizCode = _bizCode;
		bizType = _bizType;
	}
	private final String musicId;
	private final String bizCode;
	private final String bizType;

	@Override
	public void run() {
		CodeMessageObject result = FullSongManagerInterface.getFullSongDownloadUrl(activity, musicId, bizCode, bizType);
		activity.dismissLoadingDialog();
		// Both a null result and a non-matching code return here, before any file name or record
		// is built.
		if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
			TrackActivity.logger.info("get music download url fail");
			activity.trackHandler.sendEmptyMessage(19);
			return;
		}
		
		String downloadUrl = (String) result.getObject();
		// The file is named after the track's song name, so a song named Foo becomes Foo.mp3 under
		// StoragePaths.musicDir.
		String fileName = activity.track.songName + ".mp3";
		String filePath = StoragePaths.musicDir + fileName;
		DownloadRecord downloadRecord = new DownloadRecord(0L, activity.track.musicId, 3, downloadUrl ,
				System.currentTimeMillis(), filePath, fileName, activity.track.songName, -1L, 0L,
				"", activity.track.singerName, bizCode, bizType, 200, 0);
		DownloadRecord downloadingRecord = activity.database.findByUrl(downloadUrl);
		if (downloadingRecord == null) {
			activity.database.insert(downloadRecord);
			// When a task for this URL is already bound, only the row is inserted, nothing is
			// submitted and no handler message is sent.
			if (BindingContainer.getInstance().hasBinding(downloadUrl)) {
				TrackActivity.logger.info("download task is running, url is: " + downloadUrl);
			} else {
				DownloadTask downloadTask = new DownloadTask(filePath, fileName, downloadUrl, -1);
				if (activity.musicPlayer.submitTask(downloadTask)) {
					TrackActivity.logger.info("submit music download task OK");
					activity.trackHandler.sendEmptyMessage(18);
				} else {
					TrackActivity.logger.info("submit music download task fail");
					activity.trackHandler.sendEmptyMessage(19);
				}
			}
		} else if (downloadingRecord.status == 4) {
			TrackActivity.logger.info("music already download!");
			activity.trackHandler.sendEmptyMessage(18);
		} else {
			TrackActivity.logger.info("music is already in list!");
			DownloadTask downloadTask = new DownloadTask(filePath, fileName, downloadUrl, -1);
			if (activity.musicPlayer.submitTask(downloadTask)) {
				TrackActivity.logger.info("submit music download task OK");
				activity.trackHandler.sendEmptyMessage(18);
			} else {
				TrackActivity.logger.info("submit music download task fail");
				activity.trackHandler.sendEmptyMessage(19);
			}
		}
	}
}
