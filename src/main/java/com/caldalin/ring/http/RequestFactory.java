package com.caldalin.ring.http;

public class RequestFactory {

	/**
	 * Only type 1000 is known and gives a GET on the plain client. Other types throw.
	 * The store server's base address is the system property store.server, this URL's own base
	 * by default.
	 */
	static public HttpRequest create(int requestType) {

		HttpRequest req = new HttpRequest();
		req.setRequestType(requestType);

		switch (requestType) {
		case 1000:
			req.setRequestMethod(0);
			req.setUrl(System.getProperty("store.server", "http://www.service.example:8080") + "/EasyMusic/init");
			break;
		default:
			throw new IllegalArgumentException("illegal request type");

		}

		return req;
	}

}
