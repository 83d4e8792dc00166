/*
 * Keyword search screen. search runs SearchRunnable on a new thread with the keyword, and results
 * are kept in a package-visible list shown through SearchResultAdapter. If the screen is launched
 * with a non-empty "search_key" extra, it fills the input box, starts the search and shows
 * progress straight away; otherwise it waits for the search button's SearchClickListener.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.caldalin.ring.R;

import java.util.ArrayList;

public class SearchActivity extends Activity {
	EditText searchInput = null;
	private Button searchButton = null;
	private View progressView = null;
	private ListView resultList = null;
	ArrayList results = null;
	SearchResultAdapter resultAdapter = null;
	SearchHandler searchHandler = null;

	final void showProgress() {
		progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * This method does not show the progress view itself; callers do that, as onCreate does after
	 * starting a search.
	 */
	final void search(String keyword) {
		new Thread(new SearchRunnable(this, keyword)).start();
	}

	final void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		searchHandler = new SearchHandler(this);
		searchInput = (EditText) findViewById(R.id.searchText);
		progressView = findViewById(R.id.loading_view);
		results = new ArrayList();
		resultList = (ListView) findViewById(R.id.track_list);
		resultAdapter = new SearchResultAdapter(this, this);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(new SearchClickListener(this));
		String keyword = getIntent().getStringExtra("search_key");
		// TextUtils.isEmpty treats both a missing extra (null) and an empty string as no keyword.
		if (!TextUtils.isEmpty(keyword)) {
			searchInput.setText(keyword);
			search(keyword);
			showProgress();
		}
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
