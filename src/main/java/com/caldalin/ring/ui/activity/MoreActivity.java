/*
 * Menu screen for the fifth main tab. It sets the header title, hides the back button and wires
 * four menu rows to their own click listeners, each given this activity.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.Logger;

public class MoreActivity extends Activity {

	private static final Logger LOG = Logger.getLogger("MoreActivity");

	private void initHeader() {
		((TextView) findViewById(R.id.header_title)).setText(R.string.music_store_tab_more);
		// Hidden because this screen is a root tab inside MainActivity, with no earlier screen to
		// return to.
		findViewById(R.id.nav_btn_back).setVisibility(View.GONE);
	}

	/**
	 * 初始化菜单项点击事件响应
	 */
	private void initMenuListeners() {
		findViewById(R.id.ll_open_crbt).setOnClickListener(new MoreOpenCRBTListener(this));

		findViewById(R.id.ll_open_music_baoyue).setOnClickListener(new MoreOpenBaoyueListener(this));

		findViewById(R.id.ll_fankui).setOnClickListener(new FeedbackClickListener(this));

		findViewById(R.id.ll_about).setOnClickListener(new AboutClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initHeader();
		initMenuListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
