package org.cocos2dx.lib;

/**
 * Reports on the GL thread that the runnable's download could not start.
 */
class ErrorReporter implements Runnable {
    final DownloadTaskRunnable runnable;
    final String message;

    ErrorReporter(DownloadTaskRunnable runnable, String message) {
        this.runnable = runnable;
        this.message = message;
    }

    @Override
    public void run() {
        runnable.downloader.onFinish(runnable.id, 0, message, null);
    }
}
