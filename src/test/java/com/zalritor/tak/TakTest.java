package com.zalritor.tak;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seldafen.MobileApp.MainActivity;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zalritor.tak.tls.DefaultTakTlsConnectionFactory;
import com.zalritor.tak.tls.TakInputStream;
import com.zalritor.tak.tls.TakOutputStream;
import com.zalritor.tak.tls.TakTlsConnection;

import org.apache.cordova.AppHarness;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** The device key library: keys kept in and read back from its secure storage, and its TLS connection. */
@RunWith(RobolectricTestRunner.class)
public class TakTest {

    private TAK tak;

    @Before
    public void startTak() throws Exception {
        MainActivity a = AppHarness.start();
        try (FileOutputStream out = new FileOutputStream(new File(a.getFilesDir(), "tak.lic"))) {
            out.write(1);
        }
        tak = new TAK(a, "tak.lic");
    }

    @After
    public void releaseTak() {
        tak.release();
    }

    @Test
    public void keysAreStoredAndReadBackThroughSecureStorage() throws Exception {
        tak.keyGenerator("payments.key", KeyAlgorithm.AES_256);
        byte[] cardKey = tak.generateRandom(16);
        EncryptionOutput wrapped = tak.encrypt("payments.key", EncryptionAlgorithm.AES_GCM, cardKey);
        SecureStorage storage = tak.getSecureStorage("payments");
        storage.write("cardKey", wrapped.getCiphertext());
        storage.write("cardKeyIv", wrapped.getIv());
        storage.write("cardKeyTag", wrapped.getTag());
        storage.write("count", 3);

        SecureStorage again = tak.getSecureStorage("payments");
        EncryptionOutput read = new EncryptionOutput(again.read("cardKeyIv", null), null,
                again.read("cardKeyTag", null), again.read("cardKey", null));
        assertArrayEquals(cardKey, tak.decrypt("payments.key", EncryptionAlgorithm.AES_GCM, read));
        assertEquals(3, again.readInt("count", null));
        assertEquals(7, again.readInt("missing", 7));
        try {
            again.readInt("cardKey", null);
            fail();
        } catch (Exception e) {
            assertEquals(TakReturnCode.INVALID_PARAMETER, ((TakException) e).getReason());
        }
        again.deleteEntry("count");
        try {
            again.read("count", null);
            fail();
        } catch (Exception e) {
            assertEquals(TakReturnCode.STORAGE_KEY_NOT_FOUND, ((TakException) e).getReason());
        }
    }

    @Test
    public void tlsConnectionTalksToTrustedServerOnly() throws Exception {
        char[] pass = "testpass".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // The server's self-signed certificate for localhost, kept as Base64 text (test resources are filtered).
        try (InputStream in = getClass().getResourceAsStream("/payments/localhost.p12.b64")) {
            ks.load(new ByteArrayInputStream(Base64.getMimeDecoder().decode(in.readAllBytes())), pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", exchange -> {
            byte[] body = "paid".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLContext before = SSLContext.getDefault();
        try {
            int port = server.getAddress().getPort();
            DefaultTakTlsConnectionFactory factory = new DefaultTakTlsConnectionFactory(tak);
            try {
                factory.connect("localhost", port, 5000);
                fail();
            } catch (Exception e) {
                assertEquals(TakReturnCode.SECURITY_CERTIFICATE_ERROR, ((TakException) e).getReason());
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext trusting = SSLContext.getInstance("TLS");
            trusting.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(trusting);

            TakTlsConnection connection = factory.connect("localhost", port, 5000);
            assertTrue(connection.getPeerCertificate().startsWith("-----BEGIN CERTIFICATE-----"));
            new TakOutputStream(connection).write(
                    "GET / HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            String response = new String(new TakInputStream(connection).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(response, response.startsWith("HTTP/1.1 200") && response.endsWith("paid"));
            connection.close();
            assertTrue(connection.isClosed());
        } finally {
            SSLContext.setDefault(before);
            server.stop(0);
        }
    }
}
