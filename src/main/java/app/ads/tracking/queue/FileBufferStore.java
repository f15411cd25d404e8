/*
 * Buffers events in the app's private files. Each record is appended as its byte length in
 * decimal, a newline, then the raw bytes. A file is named with the prefix plus the current time
 * rounded down to the rotation period, so all saves in one slot share a file. A file grown past
 * maxFileSize is renamed with the first free numeric suffix, and a fresh file starts.
 * listPendingFiles gzips files from finished slots for sending, and deleteFile removes a sent file
 * together with its gzip twin.
 */
package app.ads.tracking.queue;

import app.ads.util.IoUtils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * 文件缓存器
 * 使用文件系统缓存数据，每个文件命名方式 .up_data_{时间戳}(_{序号})
 */
public class FileBufferStore implements BufferStore {

    /**
     * 缓存文件的前缀名称
     */
    private static final String FILE_PREFIX = ".up_data_";

    /**
     * 当前缓存段超过这个字节数会触发文件重命名
     */
    public int maxFileSize;

    /**
     * 缓存数据时间段(单位为毫秒)，每个新的文件缓存这个时间段的数据，超过这个时间段会新建一个文件
     */
    public int rotationPeriod;

    /**
     * 数据存储的上下文
     */
    public Context context;

    public FileBufferStore(Context context, int rotationPeriod, int maxFileSize) {
        this.context = context;
        this.rotationPeriod = rotationPeriod;
        this.maxFileSize = maxFileSize;
    }

    /**
     * 打开指定的缓存文件
     *
     * @param filename 文件名
     * @return 返回file的输入流, 如果不存在会返回null(so check it)
     */
    public InputStream openFile(String filename) {
        InputStream stream = null;
        try {
            stream = context.openFileInput(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * 获取当前时间段缓存的文件名
     *
     * @return 当前时间段的文件名
     */
    public final String currentFileName() {
        long ts = new Date().getTime();
        // For example, with a 60000 ms period, ts 125000 gives 125000 - 5000 = 120000, so the name
        // is the prefix followed by 120000.
        return FILE_PREFIX + (ts - (ts % this.rotationPeriod));
    }

    /**
     * 保存一条需要cache的数据
     *
     * @param data 数据
     */
    public void save(byte[] data, Loader onNewFile) {
        String filename = currentFileName();
        File targetFile = context.getFileStreamPath(filename);

        /* 尝试文件重命名
         * 1. 如果当前命名的文件大小超过 this.maxFileSize
         * 2. 按递增序号检索空闲的文件名，将当前文件重命名为该文件名
         */
        if (targetFile.exists() && targetFile.length() > maxFileSize) {
            // check if file name is free
            int idx = 1;
            // The size test is strictly greater, so a file at exactly maxFileSize keeps growing.
            // The loop tries _1, _2 and so on, and renames to the first name that does not exist.
            while (true) {
                String nFilename = filename + "_" + idx;
                File nFile = context.getFileStreamPath(nFilename);
                if (nFile.exists()) {
                    idx++;
                } else {
                    targetFile.renameTo(nFile);
                    break;
                }
            }
        }

        // trigger new file creation, give user chance to update buffer
        if (onNewFile != null) {
            // The path is looked up again after a possible rename, so a just-rotated slot counts
            // as new and the loader writes before this record.
            File f = context.getFileStreamPath(filename);
            if (!f.exists() || f.length() <= 0) {
                onNewFile.fill(this);
            }
        }

        FileOutputStream out = null;
        try {
            out = context.openFileOutput(filename, Context.MODE_APPEND);
            // For example, a 42-byte record is written as "42\n" followed by its 42 bytes.
            // MODE_APPEND creates the file when it is missing.
            out.write((data.length + "\n").getBytes());
            out.write(data);
        } catch (IOException e) {
            // An IOException is only printed, so the record can be lost without the caller
            // knowing.
            e.printStackTrace();
        } finally {
            IoUtils.close(out);
        }
    }

    /**
     * 遍历缓存池文件，未压缩的文件会先压缩为gzip
     *
     * @return 待发送事件队列名称
     */
    public List<String> listPendingFiles() {
        /**
         * 缓存文件可能的格式：
         *
         * FILE_PREFIX{timestamp} 表示一个新的pool
         * FILE_PREFIX{timestamp}_{idx} 重命名后的文件
         * ".gz" gzip压缩文件
         */

        List<String> filenames = new ArrayList<>();

        String[] items = context.fileList();
        if (items != null) {
            String cfn = currentFileName();

            for (String item : items) {
                // This skips every name starting with the current slot's name, which also covers
                // its numbered renames. As a result, files from the current slot wait until the
                // slot ends.
                if (item.startsWith(FILE_PREFIX) && !item.startsWith(cfn)) {
                    if (!item.endsWith(".gz")) {
                        String gzFile = item + ".gz";
                        FileInputStream in = null;
                        GZIPOutputStream out = null;
                        boolean done = false;
                        try {
                            in = context.openFileInput(item);
                            out = new GZIPOutputStream(context.openFileOutput(gzFile, Context.MODE_PRIVATE));
                            IoUtils.copy(in, out);
                            done = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            IoUtils.close(in);
                            IoUtils.close(out);
                        }

                        // On success the plain file is deleted and its .gz name is listed instead.
                        // On failure the partial gzip is removed and the plain name is listed.
                        if (done) {
                            context.deleteFile(item);
                            item = gzFile;
                        } else {
                            context.deleteFile(gzFile);
                        }
                    }
                    // Names that already end in .gz reach here unchanged and are listed as they
                    // are.
                    filenames.add(item);
                }
            }
        }

        return filenames;
    }

    /**
     * Accepts either a plain or a .gz name; for a plain name, its gzip copy is deleted as well.
     */
    public void deleteFile(String item) {
        if (context.getFileStreamPath(item).exists()) {
            context.deleteFile(item);
        }
        if (!item.endsWith(".gz")) {
            String gzFile = item + ".gz";
            if (context.getFileStreamPath(gzFile).exists()) {
                context.deleteFile(gzFile);
            }
        }
    }
}
