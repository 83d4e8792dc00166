/*
 * Receives result codes posted by AlbumActivity's background tasks and turns each into a UI action
 * on that activity. The actions are appending loaded tracks, closing the screen after a failed
 * load, showing a toast from a string resource, or opening the option, price and confirm dialogs.
 * The Handler is built with no looper argument, so messages run on the thread that created it.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.caldalin.ring.download2.ToastHelper;

import java.util.ArrayList;

class AlbumHandler extends Handler {

    final AlbumActivity activity;

    AlbumHandler(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // message.obj must be an ArrayList, as AlbumMusicLoadTask sends with code 0; its
                // items are appended to groups rather than replacing them.
                activity.groups.addAll((ArrayList) message.obj);
                activity.hideLoading();
                activity.adapter.notifyDataSetChanged();
                return;

            // Code 1 is AlbumMusicLoadTask's failure: the toast is shown first, then the activity
            // closes.
            case 1:
                activity.hideLoading();
                ToastHelper.getInstance().showToast(activity, 0x7f050035, 0);
                activity.finish();
                return;

            // These codes need no UI work here; for example, OnlineListenUrlTask sends 2 once it
            // has started playback.
            case 2:
            case 4:
            case 10:
            default:
                return;

            case 3:
            case 5:
            case 11:
                ToastHelper.getInstance().showToast(activity, 0x7f05003e, 0);
                return;
            case 6:
                // Reads currentTrack and selectedItem, so whatever posts 6 must set them first.
                activity.showPriceDialog(activity.currentTrack, activity.selectedItem);
                return;
            case 7:
                ToastHelper.getInstance().showToast(activity, 0x7f050028, 0);
                return;
            case 8:
                ToastHelper.getInstance().showToast(activity, 0x7f050029, 0);
                return;
            case 9:
                ToastHelper.getInstance().showToast(activity, 0x7f05002a, 0);
                return;
            case 12:
                activity.showAlbumOptions();
                return;
            case 13:
                ToastHelper.getInstance().showToast(activity, 0x7f05004c, 0);
                return;
            case 14:
                ToastHelper.getInstance().showToast(activity, 0x7f05004d, 0);
                return;
            case 15:
                ToastHelper.getInstance().showToast(activity, 0x7f05004c, 0);
                return;
            // DownloadWayQueryTask posts 16 after it stores trackOptions, and showTrackOptions
            // then uses that list; 17 is its failure code.
            case 16:
                activity.showTrackOptions();
                return;
            case 17:
                ToastHelper.getInstance().showToast(activity, 0x7f05004e, 0);
                return;
            case 18:
                ToastHelper.getInstance().showToast(activity, 0x7f05004f, 0);
                return;
            case 19:
                ToastHelper.getInstance().showToast(activity, 0x7f05004e, 0);
                return;
            case 20:
                activity.showConfirmDialog();
                return;
        }
    }
}
