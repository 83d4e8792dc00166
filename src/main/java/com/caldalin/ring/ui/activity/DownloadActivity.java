/*
 * Shows download records from DownloadDao on two tabs: records with status 4 and all others. Each
 * tab has its own ArrayList, adapter and ListView. The loaders clear and refill those same lists
 * in place, which lets the adapters built in onCreate show new data after notifyDataSetChanged.
 * The activity listens on the shared Dispatcher for five message codes. State-change messages
 * reload both lists, and progress messages reload only the in-progress list, at most once a
 * second. currentTab holds 1234 or 1235, comes from the intent extra "index", and decides which
 * tab onResume shows.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.caldalin.ring.R;
import com.caldalin.ring.RingApp;
import com.caldalin.ring.database.DownloadDao;
import com.caldalin.ring.dispatch.Dispatcher;
import com.caldalin.ring.download.DownloadController;
import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.MessageListener;
import com.caldalin.ring.download2.DialogUtils;
import com.caldalin.ring.download2.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class DownloadActivity extends Activity implements MessageListener {

	static final Logger LOG = Logger.getLogger("DownloadActivity");

	public ArrayList downloadingItems;
	public ArrayList downloadedItems;
	DownloadProgressAdapter downloadingAdapter;
	DownloadListAdapter downloadedAdapter;
	/**
	 * 1234 selects the in-progress tab and 1235 the status-4 tab. onCreate replaces this value
	 * with the intent extra.
	 */
	private int currentTab = 1235;
	DownloadDao ringDatabase = null;
	private Dispatcher eventCenter = null;
	DownloadController musicManager = null;
	private Button downloadingTabButton = null;
	private Button downloadedTabButton = null;
	private ListView downloadingList = null;
	private ListView downloadedList = null;
	/**
	 * Time in milliseconds of the last throttled refresh. It starts at construction time, so a
	 * progress message within the first second after opening does not refresh the list.
	 */
	private long lastRefreshTime = new Date().getTime();

	/**
	 * index must be a valid position in downloadingItems. The listener receives both the record
	 * and its index.
	 */
	final void showDownloadingDeleteDialog(int index) {
		DownloadRecord item = (DownloadRecord) downloadingItems.get(index);
		DialogUtils
				.showConfirmDialog(this, 0, getString(2131034215), getString(
						2131034216, item.showName),
						new DownloadDeleteConfirmListener(this, item, index), null);
	}

	private void initTabs() {
		findViewById(R.id.previousbutton).setVisibility(View.GONE);
		downloadingTabButton = (Button) findViewById(R.id.center_left_btn);
		downloadedTabButton = (Button) findViewById(R.id.center_right_btn);
		downloadingTabButton.setText(R.string.downloading_title);
		downloadedTabButton.setText(R.string.downloaded_title);
		downloadedTabButton.setOnClickListener(new DownloadedTabClickListener(this));
		downloadingTabButton.setOnClickListener(new DownloadingTabClickListener(this));
	}

	final void showDownloadedDeleteDialog(int index) {
		DownloadRecord item = (DownloadRecord) downloadedItems.get(index);
		DialogUtils.showConfirmDialog(this, 0, getString(2131034215),
				getString(2131034216, item.showName),
				new DownloadRemoveConfirmListener(this, item, index), null);
	}

	/**
	 * Sets currentTab to 1234 and reloads downloadingItems. The ListView named downloadedList
	 * carries downloadingAdapter (see onCreate), so making that view visible is what shows the
	 * in-progress records.
	 */
	final void showDownloadingTab() {
		downloadingList.setVisibility(View.GONE);
		downloadedList.setVisibility(View.VISIBLE);
		currentTab = 1234;
		downloadedTabButton.setBackgroundResource(2130837542);
		downloadingTabButton.setBackgroundResource(2130837539);
		loadDownloadingItems();
		downloadingAdapter.notifyDataSetChanged();
	}

	/**
	 * Mirror of showDownloadingTab. downloadingList carries downloadedAdapter, so this shows the
	 * status-4 records and sets currentTab to 1235.
	 */
	final void showDownloadedTab() {
		downloadingList.setVisibility(View.VISIBLE);
		downloadedList.setVisibility(View.GONE);
		currentTab = 1235;
		downloadedTabButton.setBackgroundResource(2130837541);
		downloadingTabButton.setBackgroundResource(2130837540);
		loadDownloadedItems();
		downloadedAdapter.notifyDataSetChanged();
	}

	private void loadDownloadedItems() {
		LOG.debug("loadingDownloadedItems() ---> Enter");
		if (downloadedItems == null) {
			downloadedItems = new ArrayList();
		}
		// The list is refilled in place rather than replaced, because downloadedAdapter holds this
		// exact list. A new list would leave the adapter showing the old data.
		downloadedItems.clear();
		Cursor cursor = ringDatabase.queryByStatus(Integer.valueOf(4));
		ArrayList allItems = ringDatabase.readAll(cursor);

		// With no rows, the list stays empty after the clear above, so the adapter shows nothing.
		if ((allItems == null) || (allItems.isEmpty())) {
			return;
		}
		Iterator iterator = allItems.iterator();
		while (iterator.hasNext()) {
			DownloadRecord downloadItem = (DownloadRecord) iterator.next();
			downloadedItems.add(downloadItem);
		}
		LOG.debug("loadingDownloadedItems() ---> Exit");
	}

	private void loadDownloadingItems() {
		LOG.debug("loadingDownloadingItems() ---> Enter");
		if (downloadingItems == null) {
			downloadingItems = new ArrayList();
		}
		downloadingItems.clear();
		// Queries with a null status, then keeps only records whose status is not 4, so no
		// status-4 record lands in this list.
		Cursor cursor = ringDatabase.queryByStatus(null);
		ArrayList allItems = ringDatabase.readAll(cursor);

		if ((allItems == null) || (allItems.isEmpty())) {
			return;
		}
		Iterator iterator = allItems.iterator();
		while (iterator.hasNext()) {
			DownloadRecord downloadItem = (DownloadRecord) iterator.next();
			if (downloadItem.status != 4) {
				downloadingItems.add(downloadItem);
			}
		}
		LOG.debug("loadingDownloadingItems() ---> Exit");
	}

	@Override
	public void onMessage(Message msg) {
		// 2003, 2004, 2006 and 2007 reload both lists, each guarded by a null check on its
		// adapter.
		switch (msg.what) {
		case 2003:
		case 2004:
		case 2006:
		case 2007:
			if (downloadingAdapter != null) {
				loadDownloadingItems();
				downloadingAdapter.notifyDataSetChanged();
			}
			if (downloadedAdapter != null) {
				loadDownloadedItems();
				downloadedAdapter.notifyDataSetChanged();
			}
			break;
		case 2005:
			// progress updates refresh the downloading tab at most once a second
			if (currentTab == 1234) {
				long curr = new Date().getTime();
				// Refreshes only when more than 1000 ms have passed. With the last refresh at
				// 10000, a message at 10800 is skipped, while one at 11001 refreshes and moves the
				// mark to 11001.
				if (curr - lastRefreshTime > 1000) {
					if (downloadingAdapter != null) {
						loadDownloadingItems();
						downloadingAdapter.notifyDataSetChanged();
					} else {
						showDownloadingTab();
					}
					lastRefreshTime = curr;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LOG.debug("onCreate()--->Enter");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		ringDatabase = DownloadDao.getInstance((RingApp) getApplication());
		musicManager = DownloadController.getInstance((RingApp) getApplication());
		eventCenter = Dispatcher.getInstance();
		initTabs();
		downloadedItems = new ArrayList();
		downloadingItems = new ArrayList();
		downloadingList = (ListView) findViewById(R.id.downloading_list);
		downloadedList = (ListView) findViewById(R.id.downloaded_list);
		downloadingAdapter = new DownloadProgressAdapter(this, this, downloadingItems);
		downloadedAdapter = new DownloadListAdapter(this, this, downloadedItems);
		downloadingList.setAdapter(downloadedAdapter);
		downloadedList.setAdapter(downloadingAdapter);
		eventCenter.addMessageListener(2003, this);
		eventCenter.addMessageListener(2005, this);
		eventCenter.addMessageListener(2007, this);
		eventCenter.addMessageListener(2006, this);
		eventCenter.addMessageListener(2004, this);
		currentTab = getIntent().getIntExtra("index", 1235);
		LOG.debug("onCreate()--->Exit");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the same five codes added in onCreate.
		eventCenter.removeMessageListener(2003, this);
		eventCenter.removeMessageListener(2005, this);
		eventCenter.removeMessageListener(2007, this);
		eventCenter.removeMessageListener(2006, this);
		eventCenter.removeMessageListener(2004, this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Any extra value other than 1234, including the default, leads to the status-4 tab.
		if (currentTab == 1234) {
			showDownloadingTab();
		} else {
			showDownloadedTab();
		}
	}

}
