/*
 * Stand-in for the tracking server (the real one can't be had here). Run it as
 *   java stubs/upload-server/UploadServer.java PORT FILE
 * Each POST body is a digest line (the buffer file's name), a blank line, then the file's data,
 * gzipped when the digest ends in .gz. Each length-prefixed record of the data is appended to FILE
 * as a line, and the answer is 1; a body that can't be decoded gets 0 and nothing is stored.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.zip.GZIPInputStream;

public class UploadServer {

    public static void main(String[] args) throws IOException {
        Path file = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            byte[] answer = {'1'};
            try (InputStream in = exchange.getRequestBody()) {
                byte[] records = decode(in.readAllBytes());
                Files.write(file, records, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException | RuntimeException e) {
                System.err.println("can't decode an upload: " + e);
                answer[0] = '0';
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("listening on 127.0.0.1:" + args[0] + ", storing records in " + file);
    }

    /** the records of one body, a line each */
    static byte[] decode(byte[] body) throws IOException {
        int split = 0;
        while (body[split] != '\n' || body[split + 1] != '\n') {
            split++;
        }
        String digest = new String(body, 0, split, "UTF-8");
        InputStream data = new ByteArrayInputStream(body, split + 2, body.length - split - 2);
        if (digest.endsWith(".gz")) {
            data = new GZIPInputStream(data);
        }
        ByteArrayOutputStream lines = new ByteArrayOutputStream();
        for (int c = data.read(); c != -1; c = data.read()) {
            int length = 0;
            for (; c != '\n'; c = data.read()) {
                if (c < '0' || c > '9') {
                    throw new IOException("bad record length in " + digest);
                }
                length = length * 10 + (c - '0');
            }
            byte[] record = data.readNBytes(length);
            if (record.length < length) {
                throw new IOException("short record in " + digest);
            }
            lines.write(record);
            lines.write('\n');
        }
        return lines.toByteArray();
    }
}
