/*
 * Fetches a ringtone download URL for one MusicInfo and queues the download, reporting 14 for
 * success or 15 for failure to ChartActivity's handler. Progress is dismissed once the URL call
 * returns, before any branch, so the early return also leaves it hidden. The URL is the key:
 * ringDatabase.findByUrl decides whether a new DownloadRecord is inserted, and
 * BindingContainer.hasBinding decides whether a task for that URL is already running.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.R;
import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;

class ChartRingDownloadTask implements Runnable {
	final ChartActivity activity;
	private final MusicInfo musicInfo;
	private final String bizCode;
	private final String bizType;
	private final boolean loopFlag;

	ChartRingDownloadTask(ChartActivity group, MusicInfo info,
			String bizCode, String bizType, boolean loopFlag) {
		activity = group;
		musicInfo = info;
		this.bizCode = bizCode;
		this.bizType = bizType;
		this.loopFlag = loopFlag;
	}

	@Override
	public void run() {
		CodeMessageObject message = VibrateRingManagerInterface
				.queryVibrateRingDownloadUrl(activity, musicInfo.getMusicId(),
						bizCode, bizType);
		activity.dismissProgress();
		if (message != null
				&& message.getCode().equals(StoragePaths.channelCode)) {
			String url = (String) message.getObject();
			// The name joins the song name, the ringtone_suffix string and .mp3, e.g. Rain +
			// suffix + .mp3 under StoragePaths.toneDir. The same text without .mp3 becomes the
			// record's title.
			String name = musicInfo.getSongName() + activity.getString(R.string.ringtone_suffix)+".mp3";
			String saveFile = StoragePaths.toneDir + name;
			// loopFlag comes from the constructor and is stored in the record's last field as 1
			// for true or 0 for false.
			int loop = loopFlag ? 1 : 0;
			DownloadRecord record = new DownloadRecord(0L,
					musicInfo.getMusicId(), 3, url,
					System.currentTimeMillis(), saveFile, name, musicInfo.getSongName() + activity.getString(R.string.ringtone_suffix),
					-1L, 0L, musicInfo.getSingerId(),
					musicInfo.getSingerName(), bizCode,
					bizType, 100, loop);
			DownloadRecord existRecord = activity.ringDatabase
					.findByUrl(url);
			// For a new URL the record is inserted before the binding check. A running binding
			// returns with no message, and otherwise the submit result picks 14 or 15.
			if (existRecord == null) {
				// 插入一条任务
				activity.ringDatabase.insert(record);
				BindingContainer m = BindingContainer.getInstance();
				if (m.hasBinding(url)) {
					ChartActivity.logger.debug("download task is running, url is: "+url);
					return;
				}
				DownloadTask record2 = new DownloadTask(saveFile,
						name, url, -1);
				if (activity.downloadController.submitTask(record2)) {
					ChartActivity.logger.debug("submit ringtone download task OK");
					activity.handler.sendEmptyMessage(14);
				} else {
					ChartActivity.logger.debug("submit ringtone download task fail");
					activity.handler.sendEmptyMessage(15);
				}
			} else {
				// For a known URL, status 4 reports 14 without downloading again. Any other status
				// submits a new task without inserting a record or checking the binding.
				if (existRecord.status == 4) {
					ChartActivity.logger.debug("ringtone already download!");
					activity.handler.sendEmptyMessage(14);
				} else {
					ChartActivity.logger.debug("ringtone is already in list!");
					DownloadTask record2 = new DownloadTask(saveFile,
							name, url, -1);
					if (activity.downloadController.submitTask(record2)) {
						ChartActivity.logger.debug("submit ringtone download task OK");
						activity.handler.sendEmptyMessage(14);
					} else {
						ChartActivity.logger.debug("submit ringtone download task fail");
						activity.handler.sendEmptyMessage(15);
					}
				}
			}
		} else {
			ChartActivity.logger.debug("get ringtone download url fail");
			activity.handler.sendEmptyMessage(15);
		}
	}
}
