/*
 * Fetches a full-song download URL for one MusicInfo and queues the download, reporting 18 for
 * success or 19 for failure to ChartActivity's handler. Progress is dismissed right after the URL
 * call and before any branch, so every path, including the early return, leaves the indicator
 * hidden. The URL is the key throughout. ringDatabase.findByUrl decides whether a new
 * DownloadRecord is inserted, and BindingContainer decides whether a task for that URL is already
 * running.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.FullSongManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;

class ChartMusicDownloadTask implements Runnable {
	final ChartActivity activity;
	private final MusicInfo musicInfo;
	private final String bizCode;
	private final String bizType;

	ChartMusicDownloadTask(ChartActivity group, MusicInfo info,
			String bizCode, String bizType) {
		activity = group;
		musicInfo = info;
		this.bizCode = bizCode;
		this.bizType = bizType;
	}

	@Override
	public void run() {
		CodeMessageObject message = FullSongManagerInterface
				.getFullSongDownloadUrl(activity, musicInfo.getMusicId(),
						bizCode, bizType);
		activity.dismissProgress();
		if (message != null
				&& message.getCode().equals(StoragePaths.channelCode)) {
			String url = (String) message.getObject();
			// The file is named after the song, e.g. song Rain becomes Rain.mp3 under
			// StoragePaths.musicDir.
			String name = musicInfo.getSongName() + ".mp3";
			String saveFile = StoragePaths.musicDir + name;
			DownloadRecord record = new DownloadRecord(0L,
					musicInfo.getMusicId(), 3, url,
					System.currentTimeMillis(), saveFile, name,
					musicInfo.getSongName(), -1L, 0L,
					musicInfo.getSingerId(),
					musicInfo.getSingerName(), bizCode,
					bizType, 200, 0);
			DownloadRecord existRecord = activity.ringDatabase.findByUrl(url);
			// For a new URL the record is inserted first. If BindingContainer already has a
			// binding for the URL, the method returns without sending any message. Otherwise a
			// DownloadTask for saveFile is submitted, and the submit result picks 18 or 19.
			if (existRecord == null) {
				activity.ringDatabase.insert(record);
				BindingContainer m = BindingContainer.getInstance();
				if (m.hasBinding(url)) {
					ChartActivity.logger.debug("download task is running, url is: "+url);
					return;
				}
				DownloadTask record2 = new DownloadTask(saveFile,
						name, url, -1);
				if (activity.downloadController.submitTask(record2)) {
					ChartActivity.logger.debug("submit music download task OK");
					activity.handler.sendEmptyMessage(18);
				} else {
					ChartActivity.logger.debug("submit music download task fail");
					activity.handler.sendEmptyMessage(19);
				}
			} else {
				// For a known URL, status 4 reports 18 without downloading again. Any other status
				// resubmits the task without inserting a record or checking the binding.
				if (existRecord.status == 4) {
					ChartActivity.logger.debug("music already download!");
					activity.handler.sendEmptyMessage(18);
				} else {
					ChartActivity.logger.debug("music is already in list!");
					DownloadTask record2 = new DownloadTask(saveFile,
							name, url, -1);
					if (activity.downloadController.submitTask(record2)) {
						ChartActivity.logger.debug("submit music download task OK");
						activity.handler.sendEmptyMessage(18);
					} else {
						ChartActivity.logger.debug("submit music download task fail");
						activity.handler.sendEmptyMessage(19);
					}
				}
			}
		} else {
			ChartActivity.logger.debug("get music download url fail");
			activity.handler.sendEmptyMessage(19);
		}
	}
}
