/*
 * Fetches an online listening URL for a song id and hands it to accountManager for playback. It
 * reports 2 to trackHandler on success, or 3 on failure, which shows play_music_fail.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.OnlineListenerMusicInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.database.Song;
import com.caldalin.ring.download2.StoragePaths;

class OnlineSongUrlTask implements Runnable {
	final TrackActivity activity;
	OnlineSongUrlTask(TrackActivity trackActivity, String _songId) {
		activity = trackActivity;
		this.songId = _songId;
	}
	
	private final String songId;

	/** 获取在线试听URL */
	@Override
	public void run() {
		CodeMessageObject result = OnlineListenerMusicInterface.getOnLineListenerSongUrl(activity, songId);
		activity.dismissLoadingDialog();
		if (result != null && result.getCode().equals(StoragePaths.channelCode)) {
			Song song = new Song();
			// The returned URL travels in the Song's title field, which is what play receives.
			song.title = (String) result.getObject();
			activity.accountManager.play(song);
			
			activity.trackHandler.sendEmptyMessage(2);
		} else {
			activity.trackHandler.sendEmptyMessage(3);
		}
	}
}
