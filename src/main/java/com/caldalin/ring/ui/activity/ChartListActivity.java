/*
 * Lists the available charts and offers a search box. ChartListLoadTask fetches the chart list on
 * a background thread and fills the items list that ChartListAdapter shows. Loading starts from
 * onResume rather than onCreate.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.http.bean.ChartItem;

import java.util.ArrayList;

public class ChartListActivity extends Activity {

	private static final Logger LOG = Logger.getLogger("ChartListActivity");
	EditText searchInput = null;
	private Button searchButton = null;
	ArrayList<ChartItem> items = null;
	private ListView listView = null;
	ChartListAdapter listAdapter = null;
	private View loadingView = null;
	ChartListHandler itemClickHandler = null;
	boolean loading = false;

	/**
	 * 加载所有的分类
	 */
	private void loadItems() {
		new Thread(new ChartListLoadTask(this)).start();
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LOG.debug("onCreate ---> Enter");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart_list);
		loadingView = findViewById(R.id.loading_view);
		itemClickHandler = new ChartListHandler(this);
		// Created here because onResume reads items.isEmpty().
		items = new ArrayList();
		listView = (ListView) findViewById(R.id.chart_list);
		listAdapter = new ChartListAdapter(this, this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ChartListItemClickListener(this));
		searchInput = (EditText) findViewById(R.id.searchText);
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(new ChartSearchClickListener(this));
		LOG.debug("onCreate ---> Exit");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		LOG.debug("onResume ---> Enter");
		super.onResume();

		// Starts a load only when none is flagged as running and nothing has been loaded yet.
		// Returning to this tab with data keeps that data, while an empty list is fetched again on
		// the next resume.
		if (!loading && items.isEmpty()) {
			showLoading();
			loadItems();
		}
		LOG.debug("onResume ---> Exit");
	}

}
