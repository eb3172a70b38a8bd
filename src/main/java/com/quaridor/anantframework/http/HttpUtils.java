/*
 * Sends GET, POST, PUT and DELETE requests through the Apache HttpClient, using a new
 * DefaultHttpClient for each call, and returns the response body as text. The String-returning
 * calls turn the failures they catch into an empty string. POST is layered: the callPost overloads
 * wrap callPostResponse, and its one-header and no-header forms build a header list for the list
 * form, which alone sets up the client. PUT, DELETE and GET read the body and then shut the client
 * down in finally.
 */
package com.quaridor.anantframework.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	/**
	 * Used for both the socket timeout and the connect timeout; HttpConnectionParams treats zero
	 * as waiting without limit.
	 */
	public final static int SERVER_TIMEOUT = 0;

	public final static String callPost(String url,
			List<NameValuePair> nameValuePairs, List<Header> headers) {
		try {
			HttpResponse response = callPostResponse(url, nameValuePairs,
					headers);
			// A null response means callPostResponse already failed and shut down its client.
			if (response == null)
				return "";
			return EntityUtils.toString(response.getEntity());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public final static String callPost(String url,
			List<NameValuePair> nameValuePairs, Header header) {
		try {
			HttpResponse response = callPostResponse(url, nameValuePairs,
					header);
			if (response == null)
				return "";
			return EntityUtils.toString(response.getEntity());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String callPost(String url, List<NameValuePair> nameValuePairs) {
		try {
			HttpResponse response = callPostResponse(url, nameValuePairs);
			if (response == null)
				return "";
			return EntityUtils.toString(response.getEntity());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * On success the client is left open and the response is returned, so the caller can still
	 * read its entity; the connection manager is shut down and null returned only on failure.
	 */
	public static HttpResponse callPostResponse(String url,
			List<NameValuePair> nameValuePairs, List<Header> headers) {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(httpParameters, SERVER_TIMEOUT);
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				SERVER_TIMEOUT);
		HttpClient client = new DefaultHttpClient(httpParameters);
		HttpPost post = new HttpPost(url);
		// A null list adds no headers, the same as the empty list from the two-argument overload.
		if (headers != null) {
			for (Header header : headers) {
				post.addHeader(header);
			}
		}
		try {
			// Form encoding happens inside the try, so an encoding error also ends in null.
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			return client.execute(post);
		} catch (Exception e) {
			e.printStackTrace();
			client.getConnectionManager().shutdown();
			return null;
		}
	}

	public static HttpResponse callPostResponse(String url,
			List<NameValuePair> nameValuePairs, Header header) {
		List<Header> headers = new ArrayList<Header>();
		// The single header is wrapped in a one-element list for the list overload.
		headers.add(header);
		return callPostResponse(url, nameValuePairs, headers);
	}

	public static HttpResponse callPostResponse(String url,
			List<NameValuePair> nameValuePairs) {
		List<Header> headers = new ArrayList<Header>();
		return callPostResponse(url, nameValuePairs, headers);
	}

	public static String callPut(String url,
			List<NameValuePair> nameValuePairs) {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(httpParameters, SERVER_TIMEOUT);
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				SERVER_TIMEOUT);
		HttpClient client = new DefaultHttpClient(httpParameters);
		HttpPut put = new HttpPut(url);
		try {
			put.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = client.execute(put);
			// The body is read into a String before finally runs, so the shutdown cannot cut the
			// read short.
			return EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	public static String callDelete(String url) {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(httpParameters, SERVER_TIMEOUT);
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				SERVER_TIMEOUT);
		HttpClient client = new DefaultHttpClient(httpParameters);
		HttpDelete delete = new HttpDelete(url);
		try {
			HttpResponse response = client.execute(delete);
			return EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Reached only after an exception; the normal path returns from inside the try.
		return "";
	}

	public static String callGet(String url) {
		// With a null header, callGet adds no header.
		return callGet(url, null);
	}

	public static String callGet(String url, Header header) {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(httpParameters, SERVER_TIMEOUT);
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				SERVER_TIMEOUT);
		HttpClient client = new DefaultHttpClient(httpParameters);
		HttpGet get = new HttpGet(url);
		if (header != null)
			get.addHeader(header);
		try {
			HttpResponse response = client.execute(get);
			return EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return "";
	}
}
