package org.cocos2dx.lib;

import ext.http.core.api.HttpHeader;
import up.http.async.client.ResponseHandler;

/**
 * A download with no target file: the body is handed over in memory.
 */
class DownloadStartHandler implements ResponseHandler {
    final Cocos2dxDownloader downloader;
    final int id;

    DownloadStartHandler(Cocos2dxDownloader downloader, int id) {
        this.downloader = downloader;
        this.id = id;
    }

    @Override
    public void onSuccess(int statusCode, HttpHeader[] headers, byte[] body) {
        downloader.onFinish(id, 0, null, body);
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        downloader.onFinish(id, statusCode, error.toString(), null);
    }
}
