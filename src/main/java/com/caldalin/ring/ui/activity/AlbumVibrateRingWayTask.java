/*
 * Queries the ring-use options for one MusicInfo through VibrateRingManagerInterface and stores
 * them in the album activity's albumOptions. It then sends that activity's handler message 12 on
 * success or 13 on failure.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

/** 铃音选项查询接口 */
class AlbumVibrateRingWayTask implements Runnable {

	final AlbumActivity activity;
	AlbumVibrateRingWayTask(AlbumActivity albumActivity, MusicInfo _musicInfo) {
		activity = albumActivity;
		musicInfo = _musicInfo;
	}
	
	private final MusicInfo musicInfo;

	@Override
	public void run() {
		CodeMessageObject result = VibrateRingManagerInterface.queryVibrateRingWay(activity, musicInfo.getMusicId());
		activity.dismissProgress();
		// A null result counts as failure, and so does any code other than
		// StoragePaths.channelCode.
		if (result != null && result.getCode().equals(StoragePaths.channelCode)) {
			activity.albumOptions = (ArrayList) result.getObject();
			activity.handler.sendEmptyMessage(12);
		} else {
			// Clearing albumOptions on failure keeps options from an earlier query from surviving.
			activity.albumOptions = null;
			activity.handler.sendEmptyMessage(13);
		}
	}
}
