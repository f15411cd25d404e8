/*
 * Receives the answer of a download with no target file and reports it to the downloader under the
 * task id. A success passes the body bytes with error code 0. A failure passes the HTTP status and
 * the error's text, with no bytes.
 */
package org.cocos2dx.lib;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A download with no target file: the body is handed over in memory.
 */
class DownloadStartHandler extends AsyncHttpResponseHandler {
    final Cocos2dxDownloader downloader;
    final int id;

    DownloadStartHandler(Cocos2dxDownloader downloader, int id) {
        this.downloader = downloader;
        this.id = id;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        downloader.onFinish(id, 0, null, body);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        downloader.onFinish(id, statusCode, error.toString(), null);
    }
}
