/*
 * Sends the bound tone's ID to the adapter's activity through setTone when the row's set button is
 * clicked.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.ToneInfo;

class ToneSetClickListener implements View.OnClickListener {
    
    final ToneAdapter adapter;
    private final ToneInfo tone;

    ToneSetClickListener(ToneAdapter adapter, ToneInfo tone) {
        this.adapter = adapter;
        this.tone = tone;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.setTone(tone.getToneID());
    }
    
}
