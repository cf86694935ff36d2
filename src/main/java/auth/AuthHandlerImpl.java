package auth;

import android.content.Context;
import android.content.Intent;

import com.selrelix.didm_auth.common.fingerprint.FingerprintAuthenticationActivity;
import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;

import java.util.ArrayList;
import java.util.List;

import component.AppComponentProvider;
import event.AuthEvent;

/**
 * {@link AuthHandler} that shows FingerprintAuthenticationActivity; each result goes to the
 * listeners added since the last result, which are then dropped.
 */
public class AuthHandlerImpl implements AuthHandler {
    private final Context context;
    private final List<AuthListener> listeners = new ArrayList<>();

    public AuthHandlerImpl(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void addListener(AuthListener listener) {
        listeners.add(listener);
    }

    @Override
    public void authenticate() {
        Intent intent = new Intent(context, FingerprintAuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The screen reads the texts and switches that SdkFacade.setFingerprintTransactionViewProperties stored.
        Persistence persistence = AppComponentProvider.getComponent(context).persistenceEncrypted();
        for (String key : new String[] {"fingerp_validate_title", "fingerp_validate_message", "fingerp_cancel_button"}) {
            intent.putExtra(key, persistence.get(key, ""));
        }
        for (String key : new String[] {"fingerp_registry_enable", "fingerp_passcode_enable"}) {
            intent.putExtra(key, persistence.get(key, false));
        }
        context.startActivity(intent);
    }

    @Override
    public void onSuccess() {
        for (AuthListener listener : takeListeners()) {
            listener.onAuthorized();
        }
    }

    @Override
    public void onError(AuthEvent authEvent) {
        for (AuthListener listener : takeListeners()) {
            listener.onFailure(authEvent);
        }
    }

    private synchronized List<AuthListener> takeListeners() {
        List<AuthListener> taken = new ArrayList<>(listeners);
        listeners.clear();
        return taken;
    }
}
