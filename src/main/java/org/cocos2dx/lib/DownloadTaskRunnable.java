package org.cocos2dx.lib;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

final class DownloadTaskRunnable implements Runnable {
   final String path;
   final Cocos2dxDownloader downloader;
   final int id;
   final String url;

   DownloadTaskRunnable(String path, Cocos2dxDownloader downloader, int id, String url) {
      this.path = path;
      this.downloader = downloader;
      this.id = id;
      this.url = url;
   }

   @Override
   public void run() {
      TaskHolder holder = new TaskHolder();
      // With an empty path there is no file target, so the host is never parsed.
      if (this.path.length() == 0) {
         holder.handler = new DownloadStartHandler(this.downloader, this.id);
         holder.task = this.downloader._httpClient.get(Cocos2dxHelper.getActivity(), this.url, holder.handler);
      }

      if (this.path.length() != 0) {
         URI uri;
         try {
            // A malformed URL leaves uri null, so no task is created and an error is reported
            // below.
            uri = new URI(this.url);
         } catch (URISyntaxException e) {
            uri = null;
         }

         if (uri != null && uri.getHost() != null) {
            String host = uri.getHost();
            String domain = host;
            if (host.startsWith("www.")) {
               domain = host.substring(4);
            }

            // hosts without a known resume-support entry are checked first
            boolean resumable = false;
            boolean needsProbe;
            if (Cocos2dxDownloader._resumingSupport.containsKey(domain)) {
               resumable = Cocos2dxDownloader._resumingSupport.get(domain);
               needsProbe = false;
            } else {
               needsProbe = true;
            }

            if (needsProbe) {
               // An unknown domain gets only a HEAD request here, and ResumeDownloadHandler
               // receives the domain, URL and path.
               holder.handler = new ResumeDownloadHandler(this.downloader, this.id, domain, this.url, this.path);
               holder.task = this.downloader._httpClient.head(Cocos2dxHelper.getActivity(), this.url, null, null, holder.handler);
            } else {
               File tempFile = new File(this.path + this.downloader._tempFileNameSufix);
               // Neither the temp file nor the target may be a directory, and the parent directory
               // must already exist or be created.
               if (!tempFile.isDirectory()) {
                  File parentDir = tempFile.getParentFile();
                  if (parentDir.isDirectory() || parentDir.mkdirs()) {
                     File targetFile = new File(this.path);
                     if (!targetFile.isDirectory()) {
                        holder.handler = new FileDownloadHandler(this.downloader, this.id, tempFile, targetFile);
                        Header[] headers = null;
                        long downloadedLength = tempFile.length();
                        // continue a partial download when resuming is supported, otherwise start the temp file over
                        if (resumable && downloadedLength > 0L) {
                           ArrayList<Header> headerList = new ArrayList<>();
                           // Example: 2048 bytes already in the temp file gives "Range:
                           // bytes=2048-", which asks the server for the rest of the file from
                           // offset 2048.
                           headerList.add(new BasicHeader("Range", "bytes=" + downloadedLength + "-"));
                           headers = headerList.toArray(new Header[headerList.size()]);
                        } else if (downloadedLength > 0L) {
                           // Without resume support, a leftover partial file is truncated to zero
                           // length. If it can't be opened, the exception is ignored and the GET
                           // is still sent.
                           try {
                              PrintWriter writer = new PrintWriter(tempFile);
                              writer.print("");
                              writer.close();
                           } catch (FileNotFoundException e) {
                           }
                        }

                        holder.task = this.downloader._httpClient.get(Cocos2dxHelper.getActivity(), this.url, headers, null, holder.handler);
                     }
                  }
               }
            }
         }
      }

      // Task stays null for a malformed URL, one with no host, a directory in the way or a parent
      // that can't be created.
      if (holder.task == null) {
         String message = "Can't create DownloadTask for " + this.url;
         // The error is reported on the GL thread rather than the thread running this task.
         Cocos2dxHelper.runOnGLThread(new ErrorReporter(this, message));
      } else {
         // Only tasks that were actually created are stored, keyed by id.
         this.downloader._taskMap.put(this.id, holder);
      }

   }
}
