/*
 * Builds and holds the two Retrofit API proxies the app uses, plus a helper for one-off GET
 * requests. init must run before getApi or getNewsApi return anything other than null, and calling
 * it again replaces both shared static proxies. The main API uses an OkHttp client with a
 * 180-second read timeout, and both proxies share one error handler built from the passed context.
 * getAPIResult sends a blocking GET to any full URL outside Retrofit.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.ErrorHandlerImpl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RestClient {

    /**
     * Both base URLs read the same server.url property, so setting it sends both proxies to the
     * same host, differing only by the /v3 or /apis suffix.
     */
    private static final String URL = System.getProperty("server.url", "https://api.listings.example") + "/v3";
    private static final String NEWS_URL = System.getProperty("server.url", "https://news.listings.example") + "/apis";
    /**
     * Static and shared by all callers; it stays null until init runs.
     */
    private static Api api;
    private static NewsApi newsapi;

    public static Api getApi() {
        return api;
    }

    public static NewsApi getNewsApi() {
        return newsapi;
    }

    public static void init(Context context) {

        OkHttpClient httpClient = new OkHttpClient();
        // Read timeout is 180000 ms, that is 180 seconds.
        httpClient.setReadTimeout(180000, TimeUnit.MILLISECONDS);

        ErrorHandlerImpl errorHandler = new ErrorHandlerImpl(context);

        api = new RestAdapter.Builder()
                .setEndpoint(URL)
                .setClient(new OkClient(httpClient))
                .setErrorHandler(errorHandler)
                .build()
                .create(Api.class);

        // No client is set here, so the news proxy does not get the 180-second OkHttp client above
        // and uses whatever client the builder picks by default.
        newsapi = new RestAdapter.Builder()
                .setEndpoint(NEWS_URL)
                .setErrorHandler(errorHandler)
                .build()
                .create(NewsApi.class);
    }

    /**
     * Creates a new OkHttpClient on each call and runs the request on the calling thread; network
     * failures throw IOException, and the caller must read and close the returned response body.
     */
    public static Response getAPIResult(String url) throws IOException {
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setReadTimeout(180000, TimeUnit.MILLISECONDS);

        Request curlRequest = new Request.Builder().url(url).get().build();
        return httpClient.newCall(curlRequest).execute();
    }
}
