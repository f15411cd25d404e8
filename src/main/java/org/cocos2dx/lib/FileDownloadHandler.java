/*
 * Finishes a download into a file. The body goes into the temp file, one progress report follows,
 * and the temp file is renamed onto the target. A failure to write or to rename is routed through
 * onFailure, so each of these paths ends in a single onFinish call.
 */
package org.cocos2dx.lib;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Writes the body into the temp file, appending to it for a partial answer (206), and renames the
 * temp file to the target when done.
 */
class FileDownloadHandler extends AsyncHttpResponseHandler {
    final Cocos2dxDownloader downloader;
    final int id;
    final File tempFile;
    final File targetFile;

    FileDownloadHandler(Cocos2dxDownloader downloader, int id, File tempFile, File targetFile) {
        this.downloader = downloader;
        this.id = id;
        this.tempFile = tempFile;
        this.targetFile = targetFile;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // Appends only on status 206, so a 200 overwrites any partial data. For example, a temp
        // file holding "01234" plus a 206 body of "56789" ends with ten bytes.
        try (FileOutputStream out = new FileOutputStream(tempFile, statusCode == HttpURLConnection.HTTP_PARTIAL)) {
            out.write(body);
        } catch (IOException e) {
            onFailure(statusCode, headers, body, e);
            return;
        }
        // Reports the bytes just written, then the temp file's full length as both the amount done
        // and the total.
        downloader.onProgress(id, body.length, tempFile.length(), tempFile.length());
        if (tempFile.renameTo(targetFile)) {
            downloader.onFinish(id, 0, null, null);
        } else {
            onFailure(statusCode, headers, body, new IOException("can't rename " + tempFile + " to " + targetFile));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        downloader.onFinish(id, statusCode, error.toString(), null);
    }
}
