/*
 * Fetches a ringtone preview URL for a music id and starts playback through accountManager, then
 * posts 10. On failure it posts 11, which shows play_music_fail.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.database.Song;
import com.caldalin.ring.download2.StoragePaths;

/** 铃音接口 */
class VibrateRingTestUrlTask implements Runnable {
	
	final TrackActivity activity;
	VibrateRingTestUrlTask(TrackActivity trackActivity, String _musicId) {
		activity = trackActivity;
		musicId = _musicId;
	}
	private final String musicId;

	@Override
	public void run() {
		CodeMessageObject result = VibrateRingManagerInterface.getVibreateRingTestUrl(activity, musicId);
		activity.dismissLoadingDialog();
		if (result != null && result.getCode().equals(StoragePaths.channelCode)) {
			Song song = new Song();
			// The preview URL is passed to play in the Song's title field.
			song.title = (String) result.getObject();
			activity.accountManager.play(song);
			
			activity.trackHandler.sendEmptyMessage(10);
		} else {
			activity.trackHandler.sendEmptyMessage(11);
		}
	}
}
