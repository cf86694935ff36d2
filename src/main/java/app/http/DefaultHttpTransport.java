package app.http;

import com.selrelix.selrelix_sdk.network.connection.GenericConnection;
import com.selrelix.selrelix_sdk.network.connection.HttpConnectionBuilder;
import com.selrelix.selrelix_sdk.network.connection.HttpRequestMethodEnum;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

import java.net.URL;
import java.util.Map;

import app.error.ErrorCode;

/**
 * {@link HttpTransport} over the SDK's HttpConnectionBuilder and GenericConnection (a POST).
 */
public class DefaultHttpTransport implements HttpTransport {

    @Override
    public HttpResponse post(String url, String body, Map<String, String> headers) {
        try {
            HttpConnectionBuilder builder = new HttpConnectionBuilder(new URL(url))
                    .setMethod(HttpRequestMethodEnum.POST);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            return new GenericConnection().sendPost(builder.build(), body);
        } catch (Exception e) {
            HttpResponse unreachable = new HttpResponse(ErrorCode.ERROR_UNREACHABLE.getCode(), null);
            unreachable.setMessage(e.getMessage());
            return unreachable;
        }
    }
}
