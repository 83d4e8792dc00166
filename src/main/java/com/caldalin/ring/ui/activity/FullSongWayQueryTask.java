/*
 * Queries the full-song download options for one music id and stores them in
 * TrackActivity.alarmOptions. It then posts 16 so the handler calls showMusicDialog, or posts 17
 * on failure.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.FullSongManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

/** 歌曲选项查询接口 */
class FullSongWayQueryTask implements Runnable {
	final TrackActivity activity;
	FullSongWayQueryTask(TrackActivity trackActivity, String _musicId) {
		activity = trackActivity;
		musicId = _musicId;
	}

	private final String musicId;

	@Override
	public void run() {
		CodeMessageObject result = FullSongManagerInterface.queryFullSongDownloadWay(activity, musicId);
		activity.dismissLoadingDialog();
		if (result != null && result.getCode().equals(StoragePaths.channelCode)) {
			activity.alarmOptions = (ArrayList) result.getObject();
			activity.trackHandler.sendEmptyMessage(16);
		} else {
			// Clearing alarmOptions on failure means options from an earlier query are not left
			// for TrackBizChoiceOnlyListener to index.
			activity.alarmOptions = null;
			// 17 shows get_music_info_fail.
			activity.trackHandler.sendEmptyMessage(17);
		}
	}

}
