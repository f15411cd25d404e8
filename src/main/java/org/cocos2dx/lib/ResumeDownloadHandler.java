/*
 * Handles the answer to a HEAD probe. It reads the headers for an Accept-Ranges value of bytes and
 * stores the result for the domain in the shared static Cocos2dxDownloader._resumingSupport map.
 * It then runs a new DownloadTaskRunnable for the same path, id and url. A failed probe ends the
 * task through onFinish with the status and error text.
 */
package org.cocos2dx.lib;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Answer to the HEAD probe of a new domain: records whether the domain resumes downloads, then
 * starts the download itself for the same task.
 */
class ResumeDownloadHandler extends AsyncHttpResponseHandler {
    final Cocos2dxDownloader downloader;
    final int id;
    final String domain;
    final String url;
    final String path;

    ResumeDownloadHandler(Cocos2dxDownloader downloader, int id, String domain, String url, String path) {
        this.downloader = downloader;
        this.id = id;
        this.domain = domain;
        this.url = url;
        this.path = path;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        boolean acceptRanges = false;
        for (Header header : headers) {
            if ("Accept-Ranges".equalsIgnoreCase(header.getName())) {
                // Names and values are compared ignoring case, and the last Accept-Ranges header
                // wins. Any other value, or no such header, records false.
                acceptRanges = "bytes".equalsIgnoreCase(header.getValue());
            }
        }
        Cocos2dxDownloader._resumingSupport.put(domain, acceptRanges);
        // run is called in place, on the thread that delivered this answer.
        new DownloadTaskRunnable(path, downloader, id, url).run();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        downloader.onFinish(id, statusCode, error.toString(), null);
    }
}
