package com.caldalin.ring.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cm.omp.fuction.data.ToneInfo;

/**
 * A tap on a tone row plays a preview of that tone.
 */
class ToneItemClickListener implements AdapterView.OnItemClickListener {
    
    final MyCRBTActivity activity;

    ToneItemClickListener(MyCRBTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // Does nothing when the list is null or empty.
        if (activity.crbtList != null && !activity.crbtList.isEmpty()) {
            final ToneInfo info = activity.crbtList.get(position);
            activity.showLoadingDialog();
            // Any playing preview is stopped before the new preview request starts.
            activity.accountManager.stop();
            activity.listenTone(info.getToneID());
        }
    }
    
}
