/*
 * Passes a connection, an Apache request or a text description straight to the matching
 * AppDatabase constructor, adding no fields or methods of its own.
 */
package com.dynatrace.apm.uem.mobile.android;

import base.AppDatabase;

import java.net.HttpURLConnection;

import org.apache.http.HttpRequest;

/**
 * Times a client side web request.
 */
public class WebRequestTiming extends AppDatabase {
	public WebRequestTiming(HttpURLConnection conn) {
		super(conn);
	}

	public WebRequestTiming(HttpRequest request) {
		super(request);
	}

	public WebRequestTiming(String description) {
		super(description);
	}
}
