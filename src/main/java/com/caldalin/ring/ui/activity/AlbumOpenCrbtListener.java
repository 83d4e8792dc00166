/*
 * Dialog button handler that sends the user from the album screen to OpenCRBTActivity. It holds
 * only the activity, which serves both as the intent's context and as the caller that starts it.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AlbumOpenCrbtListener
        implements android.content.DialogInterface.OnClickListener {

    final AlbumActivity activity;

    AlbumOpenCrbtListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Opens OpenCRBTActivity whatever button index or dialog triggered the click.
        Intent intent = new Intent(activity, OpenCRBTActivity.class);
        activity.startActivity(intent);
    }
}
