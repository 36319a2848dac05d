/*
 * Blocking HTTP helpers built on the Apache client, plus getAsync, which hands a GET to a
 * background HttpRequestThread that reports to a ResponseCallback. Parameters come as a flat name,
 * value, name, value varargs list, and each call builds a fresh DefaultHttpClient with its own
 * timeouts.
 */
package com.bellenor.more;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpHelper {
    protected static HttpResponse get(String url, String... params) throws IOException {
        StringBuilder fullUrl = new StringBuilder(url);
        HttpGet hg;
        if (params.length > 0) {
            fullUrl.append('?');
            for (short i = 0; i < params.length; i += 2) {
                fullUrl.append(params[i]).append('=').append(params[i + 1]).append('&');
            }
            // Drops the trailing '&' left by the loop; with no params this block is skipped, so no
            // '?' is added.
            fullUrl.deleteCharAt(fullUrl.length() - 1);
        }
        hg = new HttpGet(fullUrl.toString());
        HttpClient client = new DefaultHttpClient(createParams(5000));
        return client.execute(hg);
    }

    private static HttpParams createParams(int timeout) {
        HttpParams httpParams;
        httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        return httpParams;
    }

    public static void getAsync(String url, ResponseCallback callback, String... params) {
        new HttpRequestThread(url, params, callback).start();
    }

    /**
     * Sends the pairs as a UTF-8 form body, with 50000 ms timeouts where get uses 5000.
     */
    protected static HttpResponse post(String url, String... params) throws IOException {
        HttpPost post = new HttpPost(url);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        for (short i = 0; i < params.length; i += 2) {
            nvps.add(new BasicNameValuePair(params[i], params[i + 1]));
        }
        post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        HttpClient client = new DefaultHttpClient(createParams(50000));
        return client.execute(post);
    }
}
