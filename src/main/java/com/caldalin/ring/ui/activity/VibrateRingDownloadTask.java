/*
 * Asks the SDK for a ringtone download URL for a chosen biz code and type, records it in the
 * download database and queues the file through musicPlayer. The outcome goes to trackHandler as
 * 14 (download_ringtone_ok) or 15 (get_ringtone_info_fail). The database is searched by URL first.
 * A URL it already knows is either reported as finished or resubmitted, and no new row is added.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.R;
import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;

/** 下载铃音接口 */
class VibrateRingDownloadTask implements Runnable {
	final TrackActivity activity;
	VibrateRingDownloadTask(TrackActivity trackActivity, String _musicId, String _bizCode, String _bizType, boolean _isDefaultRing) {
		activity = trackActivity;
		musicId = _musicId;
		bizCode = _bizCode;
		bizType = _bizType;
		isDefaultRing = _isDefaultRing;
	}
	private final String musicId;
	private final String bizCode;
	private final String bizType;
	private final boolean isDefaultRing;

	@Override
	public void run() {
		CodeMessageObject result = VibrateRingManagerInterface.queryVibrateRingDownloadUrl(activity, musicId, bizCode, bizType);
		activity.dismissLoadingDialog();
		// A null result or any other code ends the task early with 15, before any file name or
		// record is built.
		if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
			TrackActivity.logger.info("get ringtone download url fail");
			activity.trackHandler.sendEmptyMessage(15);
			return;
		}
		
		String downloadUrl = (String) result.getObject();
		// The name is the song name plus the ringtone_suffix string plus .mp3, so Foo with suffix
		// S gives FooS.mp3 under StoragePaths.toneDir. The record's title is that same name
		// without .mp3.
		String fileName = activity.track.songName + activity.getString(R.string.ringtone_suffix)+ ".mp3";
		String filePath = StoragePaths.toneDir + fileName;
		// isDefaultRing is stored in the record's last argument as 1 when true and 0 when false.
		int isRing = isDefaultRing ? 1 : 0;
		DownloadRecord downloadRecord = new DownloadRecord(0L, activity.track.musicId, 3, downloadUrl,
				System.currentTimeMillis(), filePath, fileName, activity.track.songName + activity.getString(R.string.ringtone_suffix), -1L, 0L,
				"", activity.track.singerName, bizCode, bizType, 100, isRing);
		DownloadRecord downloadingRecord = activity.database.findByUrl(downloadUrl);
		if (downloadingRecord == null) {
			activity.database.insert(downloadRecord);
			// When a task for the URL is already bound, only the row is inserted and no message is
			// posted.
			if (BindingContainer.getInstance().hasBinding(downloadUrl)) {
				TrackActivity.logger.info("download task is running, url is: " + downloadUrl);
			} else {
				DownloadTask downloadTask = new DownloadTask(filePath, fileName, downloadUrl, -1);
				if (activity.musicPlayer.submitTask(downloadTask)) {
					TrackActivity.logger.info("submit ringtone download task OK");
					activity.trackHandler.sendEmptyMessage(14);
				} else {
					TrackActivity.logger.info("submit ringtone download task fail");
					activity.trackHandler.sendEmptyMessage(15);
				}
			}
		} else if (downloadingRecord.status == 4) {
			TrackActivity.logger.info("ringtone already download!");
			activity.trackHandler.sendEmptyMessage(14);
		} else {
			TrackActivity.logger.info("ringtone is already in list!");
			DownloadTask downloadTask = new DownloadTask(filePath, fileName, downloadUrl, -1);
			if (activity.musicPlayer.submitTask(downloadTask)) {
				TrackActivity.logger.info("submit ringtone download task OK");
				activity.trackHandler.sendEmptyMessage(14);
			} else {
				TrackActivity.logger.info("submit ringtone download task fail");
				activity.trackHandler.sendEmptyMessage(15);
			}
		}
	}
}
