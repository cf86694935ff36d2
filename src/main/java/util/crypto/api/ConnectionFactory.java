package util.crypto.api;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens the HTTPS connections of {@code util.auth.ApiRequest}. Written from its callers.
 */
public final class ConnectionFactory {
    public static final ConnectionFactory INSTANCE = new ConnectionFactory();

    private ConnectionFactory() {
    }

    /** Opens the URL's connection; a URL that is not HTTPS is refused. */
    public HttpsURLConnection openConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        if (!(connection instanceof HttpsURLConnection)) {
            throw new IOException("not an HTTPS URL: " + url);
        }
        return (HttpsURLConnection) connection;
    }
}
