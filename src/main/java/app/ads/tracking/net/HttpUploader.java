/*
 * Posts one buffered batch to a fixed URL over HttpURLConnection. upload opens the connection and
 * writes the digest, a blank line and then the data stream. After a clean write it asks
 * readResponse for the body. A batch counts as delivered only when the server answers HTTP 200
 * with a body whose first byte is the character '1'. The enableHttp2 flag is accepted but not
 * stored.
 */
package app.ads.tracking.net;

import app.ads.util.IoUtils;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUploader implements Uploader {

    public URL url;

    public HttpUploader(URL uploadUrl, boolean enableHttp2) {
        this.url = uploadUrl;
    }

    public boolean upload(InputStream data, String digest) {
        HttpURLConnection connection = null;

        try {
            // An IOException here leaves connection null, which the check below turns into a false
            // result.
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(10000 /*milliseconds*/);
            connection.setConnectTimeout(10000 /* milliseconds */);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (connection == null) {
            Log.e("Uploader", "make connection fail");
            return false;
        }

        BufferedOutputStream out = null;
        boolean err = false;
        boolean success = false;

        try {
            try {
                out = new BufferedOutputStream(connection.getOutputStream());
                // The digest is sent as default-charset bytes, followed by two newlines that
                // separate it from the payload.
                out.write(digest.getBytes());
                out.write("\n\n".getBytes());
                IoUtils.copy(data, out);
                out.flush();
            } catch (IOException e) {
                Log.e("Uploader", "write data to connection fail", e);
                err = true;
            } finally {
                // Closing the buffered stream also ends the request body, and this runs even after
                // a failed write.
                IoUtils.close(out);
            }

            if (!err) {
                // read response if there is no output exception.
                byte[] bytes = readResponse(connection);
                // For example, a body of "1" or "1ok" gives true. A body of "0", an empty body, or
                // the null from a non-200 reply gives false.
                if (bytes != null && bytes.length > 0 && '1' == bytes[0]) {
                    success = true;
                }
            }
        } finally {
            // This runs on every path past the null check, so the connection is released whether
            // writing or reading failed.
            connection.disconnect();
        }

        return success;
    }

    /**
     * Returns the whole response body, or null on a non-200 code or a read error. An empty 200
     * body yields an empty array.
     */
    public static byte[] readResponse(HttpURLConnection connection) {
        int respCode = -1;
        InputStream in = null;
        try {
            respCode = connection.getResponseCode();

            if (respCode != HttpURLConnection.HTTP_OK) {
                Log.e("Uploader", "server response: " + respCode);
                return null;
            }

            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            in = connection.getInputStream();
            IoUtils.copy(in, bout);
            return bout.toByteArray();
        } catch (IOException e) {
            Log.e("Uploader", "read server response fail", e);
        } finally {
            IoUtils.close(in);
        }

        return null;
    }

    /**
     * Sets the default hostname verifier and a TLS socket factory from a context built with null
     * key and trust managers, so the platform defaults apply. Algorithm or key errors are only
     * printed and leave the connection's factory unchanged.
     */
    public final void trustAllCertificates(HttpsURLConnection conn) {
        HostnameVerifier hnv = HttpsURLConnection.getDefaultHostnameVerifier();

        conn.setHostnameVerifier(hnv);

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
