package com.seldafen.plugins.maps;

import static org.junit.Assert.assertEquals;

import com.seldafen.plugins.maps.api.ApiRequestData;
import com.seldafen.plugins.maps.api.HttpUtility;
import com.seldafen.plugins.maps.entities.APINequiPointResponse;
import com.seldafen.plugins.maps.entities.NewApiNequiPointsRequest;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The points call of the map screen: the points API's failures, as the repository reads them. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilityTest {

    private HttpServer server;
    private volatile int status;
    private volatile String answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/points", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private TestObserver<APINequiPointResponse> requestPoints() {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/points";
        ApiRequestData<NewApiNequiPointsRequest> data = new ApiRequestData<>();
        data.setData(new NewApiNequiPointsRequest("1", "4.6", "-74.1", "500"));
        return Observable.<APINequiPointResponse>create(emitter -> HttpUtility.makeHttpRequest(url, "POST", data,
                Collections.singletonMap("X-Token", "t1"), APINequiPointResponse.class, emitter)).test();
    }

    @Test
    public void failuresBecomeTheServicesCodeAndMessage() throws Exception {
        status = 400;
        answer = "{\"errors\": \"[{\\\"code\\\": \\\"E12\\\", \\\"description\\\": \\\"Sin puntos\\\"}]\"}";
        TestObserver<APINequiPointResponse> badRequest = requestPoints();
        JSONObject error = new JSONObject(badRequest.errors().get(0).getMessage());
        assertEquals("E12", error.getString("code"));
        assertEquals("Sin puntos", error.getString("message"));

        status = 200;
        answer = "{\"success\": false}";
        JSONObject refused = new JSONObject(requestPoints().errors().get(0).getMessage());
        assertEquals("-1", refused.getString("code"));
    }
}
