/*
 * Handles MyCRBTActivity's messages on the handler's thread, where the activity's list and views
 * can be touched. Message 0 carries a fresh tone list from the background loader. Message 1
 * reports a failed load. Messages 2 and 3 report the outcome of setting the default tone, and 5
 * reports that no preview URL was returned. Codes without a case are ignored.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;
import com.cm.omp.fuction.data.ToneInfo;

import java.util.ArrayList;

class MyCRBTHandler extends Handler {
    
    final MyCRBTActivity activity;

    MyCRBTHandler(MyCRBTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The list is replaced, not appended to, so reloading never duplicates tones.
                activity.crbtList.clear();
                // msg.obj must be an ArrayList of ToneInfo, as sent by the loader. A different
                // type would fail here with a ClassCastException.
                activity.crbtList.addAll((ArrayList<ToneInfo>) msg.obj);
                activity.hideProgress();
                activity.updateCountLabel();
                // The adapter wraps crbtList itself, so notifying it is enough to redraw with the
                // new contents.
                activity.listAdapter.notifyDataSetChanged();
                break;
            case 1:
                activity.hideProgress();
                // The count label is refreshed even on failure, so it reflects whatever the list
                // still holds.
                activity.updateCountLabel();
                ToastHelper.getInstance().showToast(activity, R.string.store_net_error, Toast.LENGTH_SHORT);
                break;
            case 2:
                ToastHelper.getInstance().showToast(activity, R.string.set_default_crbt_ok, Toast.LENGTH_SHORT);
                break;
            case 3:
                ToastHelper.getInstance().showToast(activity, R.string.set_default_crbt_fail, Toast.LENGTH_SHORT);
                break;
            case 5:
                ToastHelper.getInstance().showToast(activity, R.string.no_ring_url, Toast.LENGTH_SHORT);
                break;
        }
    }
}
