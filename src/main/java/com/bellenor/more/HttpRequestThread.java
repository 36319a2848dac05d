/*
 * Background thread that performs one request through HttpHelper and reports to an optional
 * ResponseCallback: onSuccess with the body on status 200, onError otherwise. Callbacks therefore
 * run on this thread, not the UI thread.
 */
package com.bellenor.more;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

final class HttpRequestThread extends Thread {
    private final boolean usePost = false;
    private final String url;
    private final String[] params;
    private final ResponseCallback callback;

    HttpRequestThread(String url, String[] params, ResponseCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            HttpResponse response;
            if (usePost)
                response = HttpHelper.post(url, params);
            else
                response = HttpHelper.get(url, params);
            if (callback != null) {
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    callback.onSuccess(EntityUtils.toByteArray(response.getEntity()));
                } else {
                    callback.onError();
                }
            }
        } catch (Exception e) {
            // Any failure, including an exception thrown from onSuccess itself, lands here and
            // triggers onError, so onError can follow a started onSuccess.
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
