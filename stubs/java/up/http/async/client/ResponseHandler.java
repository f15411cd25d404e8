package up.http.async.client;

import ext.http.core.api.HttpHeader;

/**
 * Stand-in for the HTTP client's response handler (the client isn't served here); it is called on
 * the main looper.
 */
public interface ResponseHandler {
    void onSuccess(int statusCode, HttpHeader[] headers, byte[] body);

    /**
     * statusCode is 0 when no answer came.
     */
    void onFailure(int statusCode, Throwable error);
}
