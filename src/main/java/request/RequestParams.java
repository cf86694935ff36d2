package request;

import android.app.Activity;

import com.galtador.welrotec.d1.card.k_2;
import com.galtador.welrotec.payment.CardTask;

/**
 * A card task's request values, written from its caller ({@code com.galtador.welrotec.payment.CardManager}, which
 * reads them from a secure or legacy task): the kind of task, the card, the device and user, and for a wallet's
 * provisioning its activity and provider; each is the value it is made with.
 */
public class RequestParams implements CardTask {
    private final Type type;
    private final String cardId;
    private final String deviceId;
    private final String userId;
    private final Activity activity;
    private final k_2 provider;

    public RequestParams(Type type, String cardId, String deviceId, String userId, Activity activity, k_2 provider) {
        this.type = type;
        this.cardId = cardId;
        this.deviceId = deviceId;
        this.userId = userId;
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public Type getType() {
        return type;
    }

    public String getCardId() {
        return cardId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public Activity getActivity() {
        return activity;
    }

    public k_2 getProvider() {
        return provider;
    }
}
