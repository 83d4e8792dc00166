/*
 * Applies search outcomes on the handler's thread. Code 0 replaces the activity's results with the
 * list in msg.obj and refreshes resultAdapter. Code 1 shows the network error toast. Both cases
 * hide the progress indicator.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;

class SearchHandler extends Handler {
    
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Clearing first means each search shows only its own results, never those of an
                // earlier query.
                activity.results.clear();
                activity.results.addAll((ArrayList) msg.obj);
                activity.hideProgress();
                activity.resultAdapter.notifyDataSetChanged();
                break;
            case 1:
                activity.hideProgress();
                ToastHelper.getInstance().showToast(activity, R.string.store_net_error, Toast.LENGTH_SHORT);
                break;
        }
    }
}
