/*
 * Collects a URL, timeout, method, redirect flag and headers through chained setters. build then
 * opens the connection, passes it to Callback.openConnection and applies those settings. Defaults
 * are 30000 ms, POST, no redirects and an empty header list.
 */
package com.selrelix.selrelix_sdk.network.connection;

import com.selrelix.selrelix_sdk.network.connection.entities.HttpHeader;
import com.dynatrace.android.callback.Callback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class HttpConnectionBuilder {

    public final URL url;
    public int timeout = HttpConnectionConstant.DEFAULT_TIMEOUT;
    public String method = HttpRequestMethodEnum.POST.toString();
    public Boolean followRedirects = false;
    public List<HttpHeader> headers;
    /**
     * Null until build; each build call replaces it with a new connection.
     */
    public HttpURLConnection connection;

    public HttpConnectionBuilder(URL url) {
        this.url = url;
        this.headers = new ArrayList<>();
    }

    public HttpConnectionBuilder addHeader(String headerName, String headerValue) {
        headers.add(new HttpHeader(headerName, headerValue));
        return this;
    }

    /**
     * The caller's list itself is kept, so later addHeader calls add to that list.
     */
    public HttpConnectionBuilder setHeaders(List<HttpHeader> headers) {
        this.headers = headers;
        return this;
    }

    public HttpConnectionBuilder setMethod(HttpRequestMethodEnum method) {
        this.method = method.toString();
        return this;
    }

    public HttpConnectionBuilder setTimeout(int milliseconds) {
        this.timeout = milliseconds;
        return this;
    }

    public HttpConnectionBuilder setFollowRedirects(Boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public HttpURLConnection build() throws IOException {
        // Both branches open the connection the same way; the protocol only decides which type it
        // is cast to.
        if (HttpConnectionTool.isHttps(url)) {
            URLConnection openedConnection = url.openConnection();
            Callback.openConnection(openedConnection);
            connection = (HttpsURLConnection) openedConnection;
        } else {
            URLConnection openedConnection = url.openConnection();
            Callback.openConnection(openedConnection);
            connection = (HttpURLConnection) openedConnection;
        }
        // One value limits both connecting and each read; setTimeout(5000) gives 5 seconds to
        // each.
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setRequestMethod(method);
        // Headers are applied in list order; setRequestProperty replaces an earlier value of the
        // same name, so for a repeated name the last entry wins.
        for (int i = 0; i < headers.size(); i++) {
            connection.setRequestProperty(headers.get(i).getName(), headers.get(i).getValue());
        }
        return connection;
    }
}
