/*
 * Hosts the five main screens as tabs of a TabHost, each running its activity through this
 * ActivityGroup's local activity manager. The visible tab bar is a separate layout whose children
 * share one click listener and are tagged with their tab position. The selected and normal icon
 * arrays hold one drawable per tab position. Pause and resume are reported to MobclickAgent.
 */
package com.caldalin.ring.ui.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.Logger;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends ActivityGroup {

	private static final Logger LOG = Logger.getLogger("MainActivity");
	TabHost tabHost;
	ViewGroup tabContainer;
	int currentTab = 0;
	private MainTabClickListener tabClickListener = null;
	// 图标
	int[] selectedIcons = { R.drawable.store_tab_chart_selected, R.drawable.store_tab_music_selected, R.drawable.store_tab_crbt_selected,
			R.drawable.store_tab_download_selected, R.drawable.store_tab_more_selected };
	/**
	 * Paired with selectedIcons by index: each array has five entries, one for each tab position 0
	 * to 4 added in initTabs.
	 */
	int[] normalIcons = { R.drawable.store_tab_chart_unselected, R.drawable.store_tab_music_unselected, R.drawable.store_tab_crbt_unselected,
			R.drawable.store_tab_download_unselected, R.drawable.store_tab_more_unselected };

	private void initTabs() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup with the local activity manager must come before adding tabs whose content is an
		// Intent.
		tabHost.setup(this.getLocalActivityManager());
		tabContainer = (ViewGroup) findViewById(R.id.tab_bar);

		// add each tab to tabhost
		addTab(0, ChartListActivity.class);
		addTab(1, MusicStoreActivity.class);
		addTab(2, MyCRBTActivity.class);
		addTab(3, DownloadActivity.class);
		addTab(4, MoreActivity.class);
		tabClickListener = new MainTabClickListener(this);
		int count = tabContainer.getChildCount();
		// Tabs sit at even child indices, with one other child between each pair. With 9 children,
		// count / 2 + 1 is 5, so i runs 0 to 4 over children 0, 2, 4, 6 and 8.
		for (int i = 0; i < count / 2 + 1; i++) {
			View tabView = tabContainer.getChildAt(2 * i);
			tabView.setOnClickListener(tabClickListener);
			tabView.setTag(i);
		}

		tabHost.setCurrentTab(0);
	}

	private void addTab(int pos, Class activityClass) {
		Intent intent = new Intent(this, activityClass);
		// The same string serves as the tab tag and the indicator label.
		String id = "tab" + pos;
		TabHost.TabSpec defaultSpec = tabHost.newTabSpec(id);
		defaultSpec.setIndicator(id);
		defaultSpec.setContent(intent);
		tabHost.addTab(defaultSpec);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LOG.debug("onCreate() ---> Enter");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_activity);
		com.umeng.c.b.a(this);
		com.umeng.c.b.b(true);
		com.umeng.c.b.a(false);
		initTabs();
		LOG.debug("onCreate() ---> Exit");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
