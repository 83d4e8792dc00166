/*
 * Holds the settings for one HTTP call: the target URL, query parameters, headers, an optional
 * proxy, the body to send and which client kind to use. A background task reads it through the
 * getters to build and send the request. buildUrl is the only method that derives anything,
 * joining the base URL and the query parameters.
 */
package com.caldalin.ring.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpRequest {
	private String body = null;
	private byte[] binaryBody = null;
	/**
	 * Sent as the Content-Type of a string or byte body; form bodies ignore it.
	 */
	private String contentType = "binary/octet-stream";
	private String encoding = "utf-8";
	/**
	 * False means the task sends a GET and ignores every body field.
	 */
	private boolean post = false;
	private String url = null;
	private String proxyHost = null;
	/**
	 * -1 means no port, so the task applies no proxy even when a host is set.
	 */
	private int proxyPort = -1;
	private Map params = new HashMap();
	private Map headers = new HashMap();
	// 0 selects the plain client, 1 the HTTPS client
	private int requestMethod = 0;
	private ArrayList formParams = null;

	private int requestType;

	public ArrayList getFormParams() {
		return formParams;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Accepts only 0 or 1. Any other value leaves the current choice unchanged and returns false,
	 * so callers can detect a rejected value.
	 */
	public boolean setRequestMethod(int method) {
		boolean success = false;
		if (method == 0 || method == 1) {
			this.requestMethod = method;
			success = true;
		}
		return success;
	}

	public int getRequestMethod() {
		return requestMethod;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public Map getHeaders() {
		return this.headers;
	}

	public boolean isPost() {
		return this.post;
	}

	public String getUrl() {
		return url;
	}

	public String getBody() {
		return body;
	}

	public byte[] getBinaryBody() {
		return binaryBody;
	}

	public String getContentType() {
		return contentType;
	}

	public String getEncoding() {
		return encoding;
	}

	/**
	 * Returns null when no URL is set. A '?' goes before the first parameter only if the URL has
	 * none yet; later parameters get '&' unless the text ends in '?'. For example, "a/b" with x=1
	 * and y=2 gives "a/b?x=1&y=2", in HashMap order, and "a/b?" with x=1 gives "a/b?x=1". Keys and
	 * values are appended unchanged.
	 */
	public String buildUrl() {
		String urlStr = getUrl();
		if (urlStr == null) {
			return null;
		}

		boolean isFirst = (urlStr.indexOf('?') == -1);
		StringBuilder urlBuilder = new StringBuilder(urlStr);
		Set<String> keys = params.keySet();
		for (String key : keys) {
			String value = (String) params.get(key);

			if (isFirst) {
				urlBuilder.append('?');
				isFirst = false;
			} else {
				if (urlBuilder.charAt(urlBuilder.length() - 1) != '?') {
					urlBuilder.append('&');
				}
			}

			urlBuilder.append(key).append('=').append(value);
		}
		return urlBuilder.toString();
	}
}
