package com.selrelix.selrelix_sdk.network.connection;

import com.dynatrace.android.callback.Callback;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpConnectionTool {

    /**
     * Line breaks are dropped, so "a\nb" becomes "ab". Decoding uses the platform default charset.
     */
    public static String readStreamToString(InputStream stream) throws IOException {
        InputStream inputStream = new BufferedInputStream(stream);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        String inputString;
        try {
            while ((inputString = reader.readLine()) != null) {
                builder.append(inputString);
            }
            String output = builder.toString();
            return output;
        } finally {
            inputStream.close();
        }
    }

    /**
     * The text is encoded back with the default charset, so a binary body does not come back byte
     * for byte.
     */
    public static byte[] readStreamToBytes(InputStream stream) throws IOException {
        String result = readStreamToString(stream);
        return result.getBytes();
    }

    public static URL toUrl(final String urlComplete)
            throws MalformedURLException {
        return new URL(urlComplete);
    }

    public static boolean isHttps(final URL url) {
        return url.getProtocol().equalsIgnoreCase(HttpConnectionConstant.PROTOCOL_HTTPS);
    }

    public static void writeBody(final HttpURLConnection connection, String data, final String encoding)
            throws IOException {
        final OutputStreamWriter writer;
        OutputStream openedOutputStream = Callback.getOutputStream(connection);
        writer = new OutputStreamWriter(openedOutputStream, encoding);
        try {
            writer.write(data);
            writer.flush();
        } finally {
            // Closing the writer also closes the connection's output stream, which ends the request
            // body.
            writer.close();
        }
    }
}
