/*
 * Keeps one shared list of DownloadTask objects so callers can register a task, remove it, and
 * look one up by URL without regard to letter case. Every member runs under a lock on the list
 * object itself. addBinding skips a task the list already contains, as judged by the task's
 * equals.
 */
package com.caldalin.ring.download2;

import com.caldalin.ring.download.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BindingContainer {
	private static final Logger LOG = Logger.getLogger("BindingContainer");

	private static BindingContainer instance = null;

	private HashMap bindingMap = null;

	private List bindingList = null;

	private BindingContainer() {
		bindingMap = new HashMap();
		bindingList = new ArrayList();
	}

	public static BindingContainer getInstance() {
		if (instance == null) {
			instance = new BindingContainer();
		}
		return instance;
	}

	/**
	 * Scans in insertion order and returns the first task whose URL matches ignoring case, so with
	 * two tasks for one URL only the earlier one is found; returns null when none matches.
	 */
	public DownloadTask findByUrl(String url) {
		synchronized (bindingList) {
			Iterator iterator = bindingList.iterator();
			DownloadTask binding;
			while (iterator.hasNext()) {
				binding = (DownloadTask) iterator.next();
				if (binding.getUrl().equalsIgnoreCase(url)) {
					return binding;
				}
			}
			return null;
		}
	}

	public void addBinding(DownloadTask binding) {
		synchronized (bindingList) {
			if (!bindingList.contains(binding)) {
				bindingList.add(binding);
			}
		}
	}

	/**
	 * Returns the list object itself, not a copy, so the lock covers only the return; later reads
	 * or iteration by the caller happen outside it.
	 */
	public List getBindings() {
		synchronized (bindingList) {
			return bindingList;
		}
	}

	public void removeBinding(DownloadTask binding) {
		synchronized (bindingList) {
			bindingList.remove(binding);
		}
	}

	public boolean hasBinding(String url) {
		synchronized (bindingList) {
			Iterator iterator = bindingList.iterator();
			DownloadTask binding;
			while (iterator.hasNext()) {
				binding = (DownloadTask) iterator.next();
				if (binding.getUrl().equalsIgnoreCase(url))
					return true;
			}
			return false;
		}
	}

}
