/*
 * Test helper that reads back the tracking buffer. records scans each file whose name starts with
 * .up_data_ and is not gzipped, and decodes its length-prefixed records as JSON. adEvents turns ad
 * records into "evt platform id" strings for list asserts. clear empties the files dir so a test
 * starts without old records.
 */
package app.ads.tracking.queue;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Reads back what the tests' events left in the plain buffer files of the app's files dir.
 */
public final class BufferFiles {

    public static List<JSONObject> records(Context context) throws Exception {
        List<JSONObject> records = new ArrayList<>();
        for (String name : context.fileList()) {
            // Gzipped files are skipped because their bytes are compressed and can't be split this
            // way.
            if (!name.startsWith(".up_data_") || name.endsWith(".gz")) {
                continue;
            }
            byte[] data = Files.readAllBytes(context.getFileStreamPath(name).toPath());
            int pos = 0;
            // Each record is a decimal byte length, a newline, then that many UTF-8 bytes of JSON.
            // For example, "11\n{"evt":"x"}" has its newline at 2, its JSON at bytes 3 to 13, and
            // the next record starting at 14.
            while (pos < data.length) {
                int newline = pos;
                while (data[newline] != '\n') {
                    newline++;
                }
                int length = Integer.parseInt(new String(data, pos, newline - pos, StandardCharsets.UTF_8));
                records.add(new JSONObject(new String(data, newline + 1, length, StandardCharsets.UTF_8)));
                pos = newline + 1 + length;
            }
        }
        return records;
    }

    /** "evt ad_plt ad_id" of each ad record */
    public static List<String> adEvents(Context context) throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject record : records(context)) {
            // Only records carrying ad_plt count, so the basic record and custom event records are
            // left out.
            if (record.has("ad_plt")) {
                events.add(record.getString("evt") + " " + record.getString("ad_plt") + " " + record.getString("ad_id"));
            }
        }
        return events;
    }

    public static void clear(Context context) {
        // Deletes every file in the dir, not only buffer files.
        for (String name : context.fileList()) {
            context.deleteFile(name);
        }
    }
}
