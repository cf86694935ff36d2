package faceclient;

import com.google.gson.JsonParseException;
import com.selrelix.didm_auth.face_auth.model.FaceRequest;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

import app.error.ErrorCode;
import app.ui.Utf8Utils;
import exceptions.BadUrlException;
import http.HttpEngine;

/**
 * {@link FaceHttpClient} posting the request's body and face files as one multipart form (field
 * named after the request's file name). A request without URL fails with BAD_URL.
 */
public class FaceHttpClientImpl implements FaceHttpClient {
    private final HttpEngine engine;

    public FaceHttpClientImpl(HttpEngine engine) {
        this.engine = engine;
    }

    @Override
    public HttpResponse send(FaceRequest request) throws SDKException {
        if (request.getUrl() == null || request.getUrl().isEmpty()) {
            throw new BadUrlException(ErrorCode.BAD_URL);
        }
        return engine.postMultipart(request.getUrl(), request.getHeaders(), request.getFileName(),
                request.getBodyRequest(), request.getFaceData());
    }

    @Override
    public boolean canParse(HttpResponse response, Class<?> type) {
        try {
            return response.getData() != null && parse(response, type) != null;
        } catch (JsonParseException e) {
            return false;
        }
    }

    @Override
    public <T> T parse(HttpResponse response, Class<T> type) {
        return GsonUtil.fromJson(Utf8Utils.decode(response.getData()), type);
    }
}
