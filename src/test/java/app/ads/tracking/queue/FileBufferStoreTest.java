/*
 * Robolectric tests of FileBufferStore working in the app's files dir. The first test checks that
 * each new buffer file starts with the loader's record. It also checks that a full file is moved
 * aside to the lowest free numeric suffix before the next save. The second checks that
 * listPendingFiles gzips other plain buffer files but leaves the current one. It also checks that
 * deleteFile removes a pending file whether its name is given with or without .gz.
 */
package app.ads.tracking.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileBufferStoreTest {
    private static final int DAY = 24 * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The loader saves the 5-byte "basic" with no loader of its own, which is why each file starts
     * with "5\nbasic".
     */
    private final BufferStore.Loader basic = buffer -> ((FileBufferStore) buffer).save("basic".getBytes(), null);

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(app.getFileStreamPath(name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void newFilesStartWithTheLoaderAndOversizedOnesMoveToTheFirstFreeSuffix() throws Exception {
        // The limit is 10 bytes. A record into a fresh file is still written whole:
        // "5\nbasic10\n0123456789" is 20 bytes.
        FileBufferStore store = new FileBufferStore(app, DAY, 10);
        String name = store.currentFileName();
        store.save("0123456789".getBytes(), basic);
        assertEquals("5\nbasic10\n0123456789", read(name));

        // The 20-byte file is moved to _1 before x is written, and a fresh file under the same
        // name starts with the loader record again.
        store.save("x".getBytes(), basic);
        assertEquals("5\nbasic10\n0123456789", read(name + "_1"));
        assertEquals("5\nbasic1\nx", read(name));

        // The 10-byte file "5\nbasic1\nx" still takes y, growing to 13 bytes. That file is moved
        // before z, and since _1 is taken it goes to _2.
        store.save("y".getBytes(), basic);
        store.save("z".getBytes(), basic);
        assertEquals("5\nbasic1\nx1\ny", read(name + "_2"));
        assertEquals("5\nbasic1\nz", read(name));
    }

    @Test
    public void olderFilesAreGzippedForUploadAndDeletedByEitherName() throws Exception {
        FileBufferStore store = new FileBufferStore(app, DAY, 1024);
        store.save("now".getBytes(), null);
        // Plain and gzipped files beside the current one are both listed as pending, and only
        // under their .gz names.
        Files.write(app.getFileStreamPath(".up_data_1000").toPath(), "3\nold".getBytes());
        Files.write(app.getFileStreamPath(".up_data_500.gz").toPath(), new byte[] {1});

        List<String> pending = store.listPendingFiles();
        Collections.sort(pending);
        assertEquals(Arrays.asList(".up_data_1000.gz", ".up_data_500.gz"), pending);
        assertFalse(app.getFileStreamPath(".up_data_1000").exists());
        try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(app.getFileStreamPath(".up_data_1000.gz")))) {
            assertEquals("3\nold", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertTrue(app.getFileStreamPath(store.currentFileName()).exists());

        // The plain name .up_data_1000 removes its gzipped copy, so only the current file remains.
        store.deleteFile(".up_data_1000");
        store.deleteFile(".up_data_500.gz");
        assertEquals(Arrays.asList(store.currentFileName()), Arrays.asList(app.fileList()));
    }
}
