/*
 * Looks up the online listening URL for one music id and dismisses progress. On success it plays
 * the URL through accountManager and then sends 2. A null reply or any other code sends 3, which
 * ChartHandler shows as play_music_fail.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.OnlineListenerMusicInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.database.Song;
import com.caldalin.ring.download2.StoragePaths;

class ChartOnlineListenUrlTask implements Runnable {
	final ChartActivity activity;
	private final String musicId;

	ChartOnlineListenUrlTask(ChartActivity group, String musicId) {
		activity = group;
		this.musicId = musicId;
	}

	@Override
	public void run() {
		CodeMessageObject message = OnlineListenerMusicInterface
				.getOnLineListenerSongUrl(activity, musicId);
		activity.dismissProgress();
		if (message != null
				&& message.getCode().equals(StoragePaths.channelCode)) {
			Song song = new Song();
			// The URL travels in Song.title, the only field set on this Song.
			song.title = (String) message.getObject();
			activity.accountManager.play(song);
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
