/*
 * Applies chart load results on the thread of the Looper it was created on. Message what 0 carries
 * a new item list in obj; it replaces activity.items, refreshes the adapter and hides the loading
 * view. Message what 1 shows a load-failure toast.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.http.bean.ChartItem;

import java.util.ArrayList;

class ChartListHandler extends Handler {

    ChartListHandler(final ChartListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                // Clearing and refilling keeps the same list instance that the adapter holds.
                this.activity.items.clear();
                // obj must be an ArrayList<ChartItem>; the cast is unchecked.
                this.activity.items.addAll((ArrayList<ChartItem>) msg.obj);
                this.activity.listAdapter.notifyDataSetChanged();
                this.activity.hideLoading();
                break;
            case 1:
                // The loading view is not hidden on this path.
                Toast.makeText(this.activity, R.string.load_info_fail, Toast.LENGTH_LONG).show();
                break;
        }
    }

    final ChartListActivity activity;

}
