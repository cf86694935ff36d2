package faceclient;

import com.selrelix.didm_auth.face_auth.model.FaceRequest;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

/**
 * Sends a face upload and reads the server's JSON answer.
 */
public interface FaceHttpClient {
    HttpResponse send(FaceRequest request) throws SDKException;

    boolean canParse(HttpResponse response, Class<?> type);

    <T> T parse(HttpResponse response, Class<T> type);
}
