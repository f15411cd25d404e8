/*
 * Marker interface for event buffers, plus a Loader callback that seeds a current file that is new
 * or empty.
 */
package app.ads.tracking.queue;

/**
 * 缓存器抽象
 */
public interface BufferStore {

    interface Loader {
        /**
         * 当前缓存文件为新文件或为空时触发
         */
        void fill(BufferStore buffer);
    }
}
