package util.crypto.api;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens the HTTPS connections of {@code util.auth.ApiRequest}, and gives the codec of its key
 * exchange ({@code KeyExchangeRequest}). No file shows the key agreement behind that codec, so it
 * refuses. Written from its callers.
 */
public final class ConnectionFactory {
    public static final ConnectionFactory INSTANCE = new ConnectionFactory();

    private ConnectionFactory() {
    }

    /** The key exchange's codec: no key agreement is shown, so both of its ways refuse. */
    public Codec getCodec() {
        return new Codec() {
            @Override
            public byte[] encrypt(byte[] inData) throws CryptoException {
                throw new CryptoException(ErrorKind.KEY, "no key agreement");
            }

            @Override
            public byte[] decrypt(byte[] inData) throws CryptoException {
                throw new CryptoException(ErrorKind.KEY, "no key agreement");
            }
        };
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
