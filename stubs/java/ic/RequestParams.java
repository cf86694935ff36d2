package ic;

import android.app.Activity;

import com.galtador.welrotec.d1.card.CardCallback;
import com.galtador.welrotec.payment.ConfigData;

/**
 * Stand-in for the card SDK's reader request (the card SDK is not served): the values
 * {@code ReaderFactory} sets on a {@link ConfigData}.
 */
public class RequestParams extends ConfigData {
    private Activity activity;
    private CardCallback callback;
    private String tag;
    private String secret;
    private String name;

    public RequestParams(Mode mode) {
        super(mode);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(CardCallback callback) {
        this.callback = callback;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setName(String name) {
        this.name = name;
    }
}
