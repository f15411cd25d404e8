package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashMap;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Stand-in for the Cocos2d-x engine's downloader (the engine isn't here): it holds what the
 * download tasks read, and its progress and finish reports, which go to native code in the
 * engine, are logged; a finished task is dropped.
 */
public class Cocos2dxDownloader {
    static final String TAG = "Cocos2dxDownloader";
    /** whether each domain resumes downloads */
    static final HashMap<String, Boolean> _resumingSupport = new HashMap<>();
    final AsyncHttpClient _httpClient = new AsyncHttpClient();
    final String _tempFileNameSufix;
    /** the running tasks by id */
    final HashMap<Integer, TaskHolder> _taskMap = new HashMap<>();

    public Cocos2dxDownloader(String tempFileNameSufix) {
        _tempFileNameSufix = tempFileNameSufix;
    }

    void onProgress(int id, long downloadBytes, long downloadNow, long downloadTotal) {
        Log.d(TAG, "task " + id + ": " + downloadNow + " of " + downloadTotal + " bytes");
    }

    /**
     * errStr is null on success, with data the body of an in-memory download.
     */
    void onFinish(int id, int errCode, String errStr, byte[] data) {
        _taskMap.remove(id);
        Log.i(TAG, "task " + id + (errStr == null ? ": done" : ": error " + errCode + " " + errStr));
    }
}
