/*
 * Static helpers for the connection code. They turn a string into a URL, tell HTTPS URLs apart,
 * write a request body in a named charset and read a response as text or raw bytes. Both readers
 * close the stream they were given when done, even when reading fails.
 */
package com.selrelix.selrelix_sdk.network.connection;

import com.dynatrace.android.callback.Callback;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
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
     * readLine drops line terminators, so a body "a\nb" comes back as "ab"; bytes are decoded with
     * the platform default charset.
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
     * Copies the body byte for byte, line breaks and non-text bytes included.
     */
    public static byte[] readStreamToBytes(InputStream stream) throws IOException {
        InputStream inputStream = new BufferedInputStream(stream);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Copies in chunks of up to 4096 bytes until read returns -1; an empty stream yields a
        // zero-length array.
        byte[] buffer = new byte[4096];
        int read;
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } finally {
            inputStream.close();
        }
    }

    public static URL toUrl(final String urlComplete)
            throws MalformedURLException {
        // Throws MalformedURLException when the string has no known protocol.
        return new URL(urlComplete);
    }

    public static boolean isHttps(final URL url) {
        // The comparison ignores case, so "HTTPS" also counts as secure.
        return url.getProtocol().equalsIgnoreCase(HttpConnectionConstant.PROTOCOL_HTTPS);
    }

    public static void writeBody(final HttpURLConnection connection, String data, final String encoding)
            throws IOException {
        final OutputStreamWriter writer;
        OutputStream openedOutputStream = Callback.getOutputStream(connection);
        // An unknown encoding name throws UnsupportedEncodingException, which is an IOException.
        writer = new OutputStreamWriter(openedOutputStream, encoding);
        try {
            writer.write(data);
            writer.flush();
        } finally {
            // Closing the writer also closes the connection's output stream, which ends the
            // request body.
            writer.close();
        }
    }
}
