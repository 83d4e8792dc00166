/*
 * Starts a search from the chart list's input box. The trimmed text goes to SearchActivity as
 * "search_key". An empty input shows a reminder toast instead.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;

class ChartSearchClickListener implements View.OnClickListener {

    ChartSearchClickListener(final ChartListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        String key = activity.searchInput.getText().toString().trim();
        // Input of only spaces trims to an empty string and is rejected here too.
        if (key == null || TextUtils.isEmpty(key)) {
            ToastHelper.getInstance().showToast(this.activity, R.string.search_remind, Toast.LENGTH_SHORT);
            return;
        }
        final Intent intent = new Intent(this.activity, SearchActivity.class);
        // The key is trimmed, e.g. "  rain " is sent as "rain".
        intent.putExtra("search_key", key);
        this.activity.startActivity(intent);
    }

    final ChartListActivity activity;

}
