package faceconfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrelix.didm_auth.common.config.payload.response.Factors;
import com.selrelix.didm_auth.common.config.payload.response.faceid.Face;
import com.selrelix.didm_auth.face_auth.registration.FaceRegistrationViewProperties;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceIDReceiveConfig;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceRegistrationServerResponseListener;
import com.selrelix.didm_auth.face_auth.transaction.FaceTransactionViewProperties;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;

import app.ui.Logger2;
import app.ui.Messenger;

/**
 * {@link FaceConfigReceiver} that reads the "factors.face" part of the server's configuration and
 * stores the enrollment and authentication gestures where the face screens read them. A stored
 * configuration is kept unless the request is forced. Bad configuration text is logged, shown and
 * reported to the callback as an error.
 */
public class FaceConfigReceiverImpl implements FaceConfigReceiver {
    static final String REGISTRATION_KEY = "FACE_REGISTRATION_GESTURES_AVAILABLE";
    static final String AUTHENTICATION_KEY = "FACE_AUTHENTICATION_GESTURES_AVAILABLE";

    private final PersistenceEncrypted persistence;
    private final Messenger messenger;
    private final Logger2 logger;
    private FaceRegistrationViewProperties registrationViewProperties;
    private FaceTransactionViewProperties transactionViewProperties;

    public FaceConfigReceiverImpl(PersistenceEncrypted persistence, Messenger messenger, Logger2 logger) {
        this.persistence = persistence;
        this.messenger = messenger;
        this.logger = logger;
    }

    @Override
    public void requestConfig(String config, FaceIDReceiveConfig callback, boolean forceRequest,
                              FaceRegistrationServerResponseListener listener) {
        if (!forceRequest && persistence.contains(REGISTRATION_KEY) && persistence.contains(AUTHENTICATION_KEY)) {
            callback.onReceiveServerConfig();
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(config).getAsJsonObject();
            Face face = GsonUtil.fromJson(root.get("factors").toString(), Factors.class).getFace();
            persistence.put(REGISTRATION_KEY, GsonUtil.toJson(face.getEnrollment()));
            persistence.put(AUTHENTICATION_KEY, GsonUtil.toJson(face.getAuthentication()));
            callback.onReceiveServerConfig();
        } catch (RuntimeException e) {
            logger.logWarning(getClass().getCanonicalName(), "requestConfig", e.getMessage(),
                    LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            messenger.show(e.getMessage());
            callback.onErrorServerConfig();
        }
    }

    @Override
    public void setRegistrationViewProperties(FaceRegistrationViewProperties properties) {
        this.registrationViewProperties = properties;
    }

    @Override
    public void setTransactionViewProperties(FaceTransactionViewProperties properties) {
        this.transactionViewProperties = properties;
    }
}
