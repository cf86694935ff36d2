/*
 * Runs one blocking HTTP call and reports the outcome to an RxJava emitter. makeHttpRequest opens
 * and configures the connection, sends a body encoded by Gson for methods other than GET and
 * DELETE, reads the whole reply through readStream and parses it as a JSON object. A status of 400
 * or above becomes an error built from the first entry of the errors array. Below 400, a true
 * success flag yields the data field decoded as the requested type, followed by completion;
 * anything else goes to parseErrorResponse. Failures reach the emitter as a Throwable carrying a
 * text message.
 */
package com.seldafen.plugins.maps.api;

import com.dynatrace.android.callback.a_2;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtility {

    private HttpUtility() {
    }

    /**
     * On success the emitter receives onNext with the decoded value and then onComplete. Otherwise
     * it receives onError, whose message is either an ApiErrorResponse encoded by Gson or a
     * Spanish prefix plus the caught exception's message. The data field is decoded into the class
     * given as type.
     */
    public static <T, R> void makeHttpRequest(String urlString, String method, R requestBody, Map<String, String> headers, Class<T> type, ObservableEmitter<? super T> emitter) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            URLConnection conn = url.openConnection();
            // Dynatrace instrumentation of the connection
            a_2.w(conn);
            connection = (HttpURLConnection) conn;
            // The method name is uppercased because setRequestMethod rejects lowercase names,
            // while the comparisons below ignore case.
            connection.setRequestMethod(method.toUpperCase());
            connection.setConnectTimeout(HttpApiConstants.DOMAIN_TIMEOUT);
            connection.setReadTimeout(HttpApiConstants.DOMAIN_TIMEOUT);

            // Null headers are allowed and are skipped; each entry replaces any earlier value for
            // the same key.
            if(headers != null) {
                for(Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Every method except GET and DELETE sends a body. Content-Type is set after the
            // caller's headers, so it overrides any Content-Type passed in headers. A null
            // requestBody is encoded by Gson as the text null.
            if (!method.equalsIgnoreCase(HttpApiConstants.GET) && !method.equalsIgnoreCase(HttpApiConstants.DELETE)) {
                connection.setDoOutput(true);
                connection.setRequestProperty(HttpApiConstants.CONTENT_TYPE, HttpApiConstants.APPLICATION_JSON);
                // try-with-resources closes the output stream before the response is read.
                try (OutputStream os = a_2.c(connection)) {
                    byte[] input = new Gson().toJson(requestBody).getBytes(StandardCharsets.UTF_8);
                    os.write(input, 0, input.length);
                }
            }

            int responseCode = a_2.f(connection);
            // Only 2xx replies are read from the normal stream; every other status is read from
            // the error stream, so the bodies of failed calls can still be parsed.
            InputStream inputStream = (responseCode >= 200 && responseCode < 300) ?
                    a_2.a(connection) : connection.getErrorStream();

            String response = readStream(inputStream);
            // The reply must be a JSON object; an empty body or a top-level array throws here and
            // is reported through the generic catch.
            JSONObject responseJson = new JSONObject(response);

            if (responseCode >= 400) {
                // getString returns the array's text whether errors holds an array or a string
                // containing one, so both forms parse. Only the first element is used: errors
                // [{code: E12, description: Bad}] gives code E12 and message Bad. A missing code
                // or description falls back to -1 or Error desconocido. A missing key or an empty
                // array throws and ends in the JSON catch.
                JSONArray errorArray = new JSONArray(responseJson.getString(HttpApiConstants.ERRORS));
                JSONObject errorJson = errorArray.getJSONObject(0);
                ApiErrorResponse errorResponse = new ApiErrorResponse(errorJson.optString(HttpApiConstants.CODE_KEY, HttpApiConstants.DEFAULT_CODE),
                        errorJson.optString(HttpApiConstants.DESC_KEY, HttpApiConstants.DEFAULT_MESSAGE));
                emitter.onError(new Throwable(new Gson().toJson(errorResponse)));
            } else {
                // Below 400 the outcome depends on the body's success flag, which counts as false
                // when absent.
                boolean success = responseJson.optBoolean(HttpApiConstants.SUCCESS, false);

                if (success) {
                    // data is taken as text, which for a nested object is its JSON, and is then
                    // decoded by Gson into type.
                    T result = new Gson().fromJson(responseJson.optString(HttpApiConstants.DATA), type);
                    emitter.onNext(result);
                    emitter.onComplete();
                } else {
                    // A reply under 400 without success true is treated as an application error
                    // and described by its error object.
                    ApiErrorResponse errorResponse = parseErrorResponse(responseJson);
                    emitter.onError(new Throwable(new Gson().toJson(errorResponse)));
                }
            }
        } catch (IOException e) {
            emitter.onError(new Throwable("Error de conexión: " + e.getMessage()));
        } catch (Exception e) {
            emitter.onError(new Throwable("Error de respuesta JSON: " + e.getMessage()));
        } finally {
            // The finally block disconnects whenever a connection was opened, including after
            // onError.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads code and message from the error object, whereas the 4xx path reads description. A
     * missing object or missing key gives -1 and Error desconocido.
     */
    private static ApiErrorResponse parseErrorResponse(JSONObject responseJson) {
        ApiErrorResponse errorResponse;
        try {
            JSONObject errorJsonObject = responseJson.optJSONObject(HttpApiConstants.ERROR);
            if (errorJsonObject != null) {
                errorResponse = new ApiErrorResponse(errorJsonObject.optString(HttpApiConstants.CODE_KEY, HttpApiConstants.DEFAULT_CODE),
                        errorJsonObject.optString(HttpApiConstants.MESSAGE_KEY, HttpApiConstants.DEFAULT_MESSAGE));
            } else {
                errorResponse = new ApiErrorResponse(HttpApiConstants.DEFAULT_CODE, HttpApiConstants.DEFAULT_MESSAGE);
            }
        } catch (Exception e) {
            errorResponse = new ApiErrorResponse(HttpApiConstants.DEFAULT_CODE, HttpApiConstants.DEFAULT_MESSAGE);
        }
        return errorResponse;
    }

    /**
     * Lines are appended without their line breaks, so a body spread over several lines becomes
     * one string. Closing the reader also closes inputStream.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        StringBuilder response = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String responseLine;
            while ((responseLine = reader.readLine()) != null) {
                response.append(responseLine);
            }
        }
        return response.toString();
    }
}
