package app.ads.tracking.net;

import java.io.InputStream;

/**
 * 数据上报器抽象
 */
public interface Uploader {

    /**
     * Sends data under digest (the buffer file's name); true when the server accepted it.
     */
    boolean upload(InputStream data, String digest);
}
