/*
 * Extends HttpTask only at the completion step. Once the request finishes, it logs the raw result,
 * clears the activity's requested flag and hides the progress view. It then either shows a
 * network-error toast or passes the body to MusicStoreActivity.handleStoreResponse.
 */
package com.caldalin.ring.ui.activity;

import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;
import com.caldalin.ring.http.HttpTask;

/**
 * Store home request whose result is handled on the UI thread, in onPostExecute.
 */
class StoreLoadTask extends HttpTask {
    
    final MusicStoreActivity activity;

    StoreLoadTask(MusicStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(String result) {
        // The HttpTask result is expected to be a String or null.
        handleStoreResult(result);
    }
    
    protected void handleStoreResult(String result) {
        MusicStoreActivity.logger.debug("StoreLoadTask onPostExecute() ---> Enter");
        MusicStoreActivity.logger.info("result: " + result);
        // Cleared before branching so the flag is reset on both the failure path and the success
        // path.
        activity.requested = false;
        // The progress view is hidden before branching, so neither outcome leaves the progress
        // indicator on screen.
        activity.hideProgress();
        // A null result is treated as a network failure: a toast is shown and nothing is parsed.
        if (result == null) {
            ToastHelper.getInstance().showToast(activity, R.string.store_net_error, Toast.LENGTH_SHORT);
        } else {
            // Any non-null body, even an empty one, goes to the activity for parsing; this task
            // checks nothing beyond null.
            activity.handleStoreResponse(result);
        }
        MusicStoreActivity.logger.debug("StoreLoadTask onPostExecute() ---> Exit");
    }

}
