package http;

import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.error.ErrorCode;

/**
 * Posts a multipart/form-data request: one text part and one part per file, all under the given
 * field name. A server that cannot be reached gives a response with the ERROR_UNREACHABLE code.
 */
public class HttpEngine {

    public HttpResponse postMultipart(String url, Map<String, String> headers, String fieldName, String body, List<File> files) {
        String boundary = "----" + UUID.randomUUID();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                if (body != null) {
                    out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName
                            + "\"\r\nContent-Type: application/json\r\n\r\n");
                    out.write(body.getBytes("UTF-8"));
                    out.writeBytes("\r\n");
                }
                if (files != null) {
                    for (File file : files) {
                        out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName
                                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                        out.write(Files.readAllBytes(file.toPath()));
                        out.writeBytes("\r\n");
                    }
                }
                out.writeBytes("--" + boundary + "--\r\n");
            }
            int code = connection.getResponseCode();
            HttpResponse response = new HttpResponse(code, read(code < 400 ? connection.getInputStream() : connection.getErrorStream()));
            response.setMessage(connection.getResponseMessage());
            return response;
        } catch (Exception e) {
            HttpResponse unreachable = new HttpResponse(ErrorCode.ERROR_UNREACHABLE.getCode(), null);
            unreachable.setMessage(e.getMessage());
            return unreachable;
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = stream.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }
}
