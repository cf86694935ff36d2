package faceconfig;

import com.selrelix.didm_auth.face_auth.registration.FaceRegistrationViewProperties;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceIDReceiveConfig;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceRegistrationServerResponseListener;
import com.selrelix.didm_auth.face_auth.transaction.FaceTransactionViewProperties;

/**
 * Takes the face configuration the server sent (the gestures each flow may ask for) and keeps
 * the look the app chose for the face screens.
 */
public interface FaceConfigReceiver {
    void requestConfig(String config, FaceIDReceiveConfig callback, boolean forceRequest,
                       FaceRegistrationServerResponseListener listener);

    void setRegistrationViewProperties(FaceRegistrationViewProperties properties);

    void setTransactionViewProperties(FaceTransactionViewProperties properties);
}
