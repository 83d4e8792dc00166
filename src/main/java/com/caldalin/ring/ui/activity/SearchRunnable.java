package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.MusicQueryInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

/**
 * Background job that runs a keyword search and replaces activity.results.
 */
class SearchRunnable implements Runnable {
    
    final SearchActivity activity;
    private final String keyword;

    SearchRunnable(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        CodeMessageObject result = MusicQueryInterface.searchSongByKey(activity, keyword, "1", "30");
        // A null result or a code other than StoragePaths.channelCode sends message 1. The old
        // results are left untouched.
        if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
            activity.searchHandler.sendEmptyMessage(1);
        } else {
            // Cleared first, so a new search replaces the previous results rather than adding to
            // them.
            activity.results.clear();
            activity.results.addAll((ArrayList) result.getObject());
            activity.searchHandler.sendEmptyMessage(0);
        }
    }
    
}
