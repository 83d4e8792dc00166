/*
 * Fetches a vibrate-ring test URL for one MusicInfo and dismisses progress. On success it plays
 * the URL through accountManager and then sends 10. Otherwise it sends 11, which ChartHandler
 * shows as play_music_fail.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.database.Song;
import com.caldalin.ring.download2.StoragePaths;

class ChartVibrateTestUrlTask implements Runnable {
	final ChartActivity activity;
	private final MusicInfo musicInfo;

	ChartVibrateTestUrlTask(ChartActivity group, MusicInfo info) {
		activity = group;
		musicInfo = info;
	}

	@Override
	public void run() {
		CodeMessageObject message = VibrateRingManagerInterface
				.getVibreateRingTestUrl(activity, musicInfo.getMusicId());
		activity.dismissProgress();
		if (message != null
				&& message.getCode().equals(StoragePaths.channelCode)) {
			Song song = new Song();
			// The URL is carried in Song.title, and play is called on the thread running this task
			// before 10 is sent.
			song.title = (String) message.getObject();
			activity.accountManager.play(song);
			activity.handler.sendEmptyMessage(10);
		} else {
			activity.handler.sendEmptyMessage(11);
		}
	}
}
