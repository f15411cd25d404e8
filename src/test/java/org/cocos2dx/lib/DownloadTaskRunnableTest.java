package org.cocos2dx.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskRunnableTest {
    private static final byte[] BODY = "0123456789".getBytes();
    /**
     * Synchronized because the server's handler adds to it on the server's thread while the test
     * reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> finished = new ArrayList<>();
    private byte[] data;
    private HttpServer server;
    private String url;
    private File dir;

    /**
     * ".tmp" is the temp file suffix, as the tests' file.tmp and the check that target.tmp is gone
     * show.
     */
    private final Cocos2dxDownloader downloader = new Cocos2dxDownloader(".tmp") {
        @Override
        void onFinish(int id, int errCode, String errStr, byte[] bytes) {
            super.onFinish(id, errCode, errStr, bytes);
            finished.add(errStr == null ? "done" : errStr);
            data = bytes;
        }
    };

    /** A server that resumes: HEAD says so, and a Range bytes=N- gets the rest as 206. */
    @Before
    public void startAppAndServer() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Logged as the method plus any Range value, for example "GET bytes=5-".
            requests.add(exchange.getRequestMethod() + (range == null ? "" : " " + range));
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            if (exchange.getRequestMethod().equals("HEAD")) {
                // A length of -1 sends the HEAD answer with no body.
                exchange.sendResponseHeaders(200, -1);
            } else {
                // Strips the non-digits from the Range value, so "bytes=5-" gives 5 and the answer
                // is the five bytes "56789" as a 206.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                exchange.sendResponseHeaders(range == null ? 200 : 206, BODY.length - from);
                exchange.getResponseBody().write(BODY, from, BODY.length - from);
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
        dir = Files.createTempDirectory("downloads").toFile();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String download(String path) throws InterruptedException {
        new DownloadTaskRunnable(path, downloader, 7, url).run();
        // Polls up to 1000 times, 10 ms apart, idling the looper each time so finishes posted to
        // the main thread are delivered.
        for (int i = 0; i < 1000 && finished.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Every finish, whether success or error, must remove the task from the map.
        assertFalse(downloader._taskMap.containsKey(7));
        return finished.get(0);
    }

    @Test
    public void emptyPathGetsTheBodyInMemory() throws Exception {
        // An empty path takes the in-memory route: a single GET, with the body returned as bytes.
        assertEquals("done", download(""));
        assertArrayEquals(BODY, data);
        assertEquals(Arrays.asList("GET"), requests);
    }

    @Test
    public void unknownDomainIsProbedThenDownloadedIntoANewFolder() throws Exception {
        // Removing the domain forces the HEAD probe before the GET. The sub folder does not exist
        // yet and must be created for the target.
        Cocos2dxDownloader._resumingSupport.remove("127.0.0.1");
        File target = new File(dir, "sub/file");
        assertEquals("done", download(target.getPath()));
        assertEquals(true, Cocos2dxDownloader._resumingSupport.get("127.0.0.1"));
        assertEquals(Arrays.asList("HEAD", "GET"), requests);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
        // The temp file has been renamed onto the target, so none is left.
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    @Test
    public void resumingDomainAsksOnlyForTheRestOfAPartialFile() throws Exception {
        Cocos2dxDownloader._resumingSupport.put("127.0.0.1", true);
        File target = new File(dir, "file");
        // The 5-byte temp file leads to a Range of bytes=5-, and the 206 body is appended to make
        // all ten bytes.
        Files.write(new File(dir, "file.tmp").toPath(), "01234".getBytes());
        assertEquals("done", download(target.getPath()));
        assertEquals(Arrays.asList("GET bytes=5-"), requests);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void domainWithoutResumingStartsThePartialFileOver() throws Exception {
        Cocos2dxDownloader._resumingSupport.put("127.0.0.1", false);
        File target = new File(dir, "file");
        // With resuming off, the 2-byte temp file is ignored and overwritten by a plain GET.
        Files.write(new File(dir, "file.tmp").toPath(), "xx".getBytes());
        assertEquals("done", download(target.getPath()));
        assertEquals(Arrays.asList("GET"), requests);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void malformedOrHostlessUrlOrADirectoryInTheWayReportsAnErrorAndStoresNoTask() throws Exception {
        // A space in the host makes the URL malformed, and an underscore leaves it without a host.
        // Both must end with the same message and send no request.
        url = "http://bad host/file";
        assertEquals("Can't create DownloadTask for " + url, download(new File(dir, "file").getPath()));
        finished.clear();
        url = "http://bad_host/file";
        assertEquals("Can't create DownloadTask for " + url, download(new File(dir, "file").getPath()));
        finished.clear();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
        Cocos2dxDownloader._resumingSupport.put("127.0.0.1", false);
        // A directory in the target's place also fails before any request is sent.
        assertTrue(download(dir.getPath()).startsWith("Can't create DownloadTask"));
        assertTrue(requests.isEmpty());
    }
}
