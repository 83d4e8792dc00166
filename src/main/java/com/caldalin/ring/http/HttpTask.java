/*
 * Runs one HttpRequest off the main thread as an Android AsyncTask and returns the response body
 * as UTF-8 text, or null on any failure. doInBackground hands straight to doTask. doTask picks the
 * plain or HTTPS client from the request's method and sets a proxy when host and port are both
 * given. It then builds a GET or POST on the URL from buildUrl, adds the headers, executes the
 * call and keeps the raw bytes. setRequest must be called before the task runs, or doTask returns
 * null at once.
 */
package com.caldalin.ring.http;

import android.os.AsyncTask;

import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.download2.RingtoneUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpTask extends AsyncTask<String, String, String> {
	private Logger logger = Logger.getLogger("EZHttpTask");

	private String taskName = "EZHttpTask";

	private HttpRequest request = null;

	private int transId = -1;
	private boolean finished = false;

	/**
	 * Raw body of the last call that returned 200; the returned string is decoded from these
	 * bytes.
	 */
	private byte[] responseBytes = null;

	/**
	 * For a POST only one body is sent, picked in this order: string body, then byte body, then
	 * form parameters. If none is set, the POST has no entity.
	 */
	protected String doTask(String... params) {

		logger.debug("doInBackground() ---> Enter");
		if (request == null) {
			return null;
		}

		setTaskName(taskName);

		logger.info("TaskName: " + taskName + " , transId: " + transId);

		DefaultHttpClient client;
		if (request.getRequestMethod() == 1) {
			client = RingtoneUtils.createHttpsClient();
		} else {
			client = RingtoneUtils.createHttpClient();
		}

		String proxyHost = request.getProxyHost();
		int proxyPort = request.getProxyPort();

		// Both checks are needed: the default port of -1 skips the proxy even when a host is set.
		if (proxyHost != null && proxyPort > 0) {
			logger.info("doTask(), set proxy: " + proxyHost + ":" + proxyPort);
			HttpHost proxy = new HttpHost(proxyHost, proxyPort);
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					proxy);
		}

		String urlStr = request.buildUrl();
		logger.info("Request url with params is: " + urlStr);

		HttpUriRequest httpReq = null;

		if (request.isPost()) {
			httpReq = new HttpPost(urlStr);
			HttpPost post = (HttpPost) httpReq;

			String strEntity = request.getBody();
			byte[] binaryEntity = request.getBinaryBody();
			ArrayList formParams = request.getFormParams();

			if (strEntity != null) {
				try {
					// An encoding failure here returns null before execute, so no call is made.
					StringEntity se = new StringEntity(strEntity);
					se.setContentType(request.getContentType());
					se.setContentEncoding(request.getEncoding());

					post.setEntity(se);
				} catch (UnsupportedEncodingException e1) {
					logger.error("doTask(), Exception: ", e1);
					return null;
				}
			} else if (binaryEntity != null) {
				ByteArrayEntity bae = new ByteArrayEntity(binaryEntity);
				bae.setContentType(request.getContentType());
				post.setEntity(bae);
			} else if (formParams != null) {
				try {
					UrlEncodedFormEntity form = new UrlEncodedFormEntity(
							formParams);

					post.setEntity(form);
				} catch (UnsupportedEncodingException e1) {
					logger.error("doTask(), Exception: ", e1);
					return null;
				}
			}

		} else {
			httpReq = new HttpGet(urlStr);
		}

		Map headers = request.getHeaders();
		// Each map entry becomes one header, cast to String for both key and value.
		if (headers != null && (!headers.isEmpty())) {
			Set<Entry> set = headers.entrySet();
			Iterator<Entry> iter = set.iterator();
			Entry entry;
			while (iter.hasNext()) {
				entry = iter.next();
				httpReq.addHeader((String) entry.getKey(), (String) entry
						.getValue());
			}
		}

		String ret = null;
		try {
			HttpResponse response = client.execute(httpReq);

			int retCode = response.getStatusLine().getStatusCode();
			logger.warn("HTTP retCode: " + retCode);
			// Any status other than 200, including other 2xx codes such as 204, returns null
			// without reading the body.
			if (retCode != HttpURLConnection.HTTP_OK) {
				return null;
			}

			responseBytes = EntityUtils.toByteArray(response.getEntity());

			// Decoded as UTF-8 regardless of the request's encoding field.
			ret = new String(responseBytes, "utf-8");

			logger.debug("doInBackground() ---> Exit");
			return ret;
		} catch (Exception e) {
			logger.error("HTTP Exception: ", e);
			return null;
		} finally {
			// Runs on each exit from the try, including the non-200 return, so each client serves
			// exactly one call.
			client.getConnectionManager().shutdown();
		}
	}

	public void setRequest(HttpRequest req) {
		request = req;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	@Override
	protected String doInBackground(String... params) {
		return doTask(params);
	}

}
