package org.cocos2dx.lib;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

/**
 * One download: the handler of its answer and the handle of its request.
 */
class TaskHolder {
    AsyncHttpResponseHandler handler;
    RequestHandle task;
}
