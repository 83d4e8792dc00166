/*
 * Validates the search box text before starting a search. Empty input shows a reminder toast.
 * Otherwise the activity's search is started and its progress indicator is shown.
 */
package com.caldalin.ring.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;

class SearchClickListener implements View.OnClickListener {
    
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The input is trimmed first, so whitespace-only input counts as empty and shows the
        // search_remind toast.
        String key = activity.searchInput.getText().toString().trim();
        if (key == null || TextUtils.isEmpty(key)) {
            ToastHelper.getInstance().showToast(activity, R.string.search_remind, Toast.LENGTH_SHORT);
        } else {
            // The trimmed key is passed on, so leading and trailing spaces never reach the query.
            activity.search(key);
            activity.showProgress();
        }
    }
    
}
