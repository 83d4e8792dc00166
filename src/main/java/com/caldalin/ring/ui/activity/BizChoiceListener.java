/*
 * Handles a pick in the download-way choice dialog: it takes the BizInfo at the picked index from
 * activity.trackOptions, shows progress and starts a full-song download of currentTrack with that
 * business code and type.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.cm.omp.fuction.data.BizInfo;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

class BizChoiceListener
        implements ChoiceDialogListener {

    final AlbumActivity activity;

    BizChoiceListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    @Override
    public void onChoiceSelected(DialogInterface dialoginterface, int i, boolean flag) {
        BizInfo bizinfo = (BizInfo) activity.trackOptions.get(i);
        activity.showProgress();
        activity.downloadFullSong(activity.currentTrack, bizinfo.getBizCode(), bizinfo.getBizType());
    }
}
