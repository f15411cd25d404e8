/*
 * Serialises JSON events to UTF-8 and appends them through a FileBufferStore that keeps one file
 * per time slot. The constructor picks the slot length from the SDK's initialisation state. It
 * also builds a filler that writes a "basic" device-info record whenever the current file is new
 * or empty, so a file normally opens with that record. enqueue is synchronized so that callers of
 * one queue never interleave their appends.
 */
package app.ads.tracking.queue;

import app.ads.device.DeviceInfo;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Date;

import org.json.JSONObject;

import up.sdk.ads.SdkManager;

/**
 * 事件队列
 */
public class EventQueue {

    public BufferStore store;
    public BufferStore.Loader filler;

    public EventQueue(Context context) {
        boolean initialized = SdkManager.getInstance().isInitialized();

        //根据sdk的初始化状态调整数据缓存每个文件的时间段
        int rotationPeriod =
                initialized ?
                        (60 * 1000) :
                        (24 * 60 * 60 * 1000);

        //单缓存文件最大的大小，当前缓存文件如果超过这个数值会rename(新文件名称加整型后缀)
        int maxRotationFileSize = 1024 * 1024;

        this.store = new FileBufferStore(context, rotationPeriod, maxRotationFileSize);

        this.filler =
                (buffer) -> {
            byte[] basicData;
            try {
                JSONObject basic = new JSONObject();
                basic.put("ts", new Date().getTime());
                basic.put("evt", "basic");
                basic.put("d", new DeviceInfo().collect(context));
                basicData = basic.toString().getBytes(Charset.forName("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                basicData = null;
            }
            if (basicData != null) {
                ((FileBufferStore) buffer).save(basicData, null);
            }
        };
    }

    public synchronized void enqueue(JSONObject data) {
        byte[] rawData = null;
        try {
            // A missing, zero or negative ts is replaced with the current time in milliseconds,
            // which changes the caller's object.
            if (data.optLong("ts") <= 0) {
                data.put("ts", new Date().getTime());
            }

            rawData = data.toString().getBytes(Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rawData == null) {
            return;
        }
        ((FileBufferStore) store).save(rawData, filler);
    }
}
