/*
 * Queries songs by keyword on a worker thread and hands the outcome to SearchActivity's
 * searchHandler. A null result, or a code other than StoragePaths.channelCode, posts message 1.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.MusicQueryInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

class SearchRunnable implements Runnable {
    
    final SearchActivity activity;
    private final String keyword;

    SearchRunnable(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        // Requests the query with "1" and "30" as the two paging arguments, so at most one fixed
        // page of results comes back per search.
        CodeMessageObject result = MusicQueryInterface.searchSongByKey(activity, keyword, "1", "30");
        if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
            activity.searchHandler.sendEmptyMessage(1);
        } else {
            // The handler replaces the previous results with these on the UI thread, where the
            // list reads them.
            activity.searchHandler.obtainMessage(0, result.getObject()).sendToTarget();
        }
    }
    
}
