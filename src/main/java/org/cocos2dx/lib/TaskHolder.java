package org.cocos2dx.lib;

import up.http.async.client.HttpTaskHandle;
import up.http.async.client.ResponseHandler;

/**
 * One download: the handler of its answer and the handle of its request.
 */
class TaskHolder {
    ResponseHandler handler;
    HttpTaskHandle task;
}
