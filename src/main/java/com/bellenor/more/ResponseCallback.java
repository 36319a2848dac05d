/*
 * Result sink for HttpRequestThread: the body of a 200 response, or an error.
 */
package com.bellenor.more;

import java.io.IOException;

public interface ResponseCallback {
    void onSuccess(byte[] result) throws IOException;

    void onError();
}
