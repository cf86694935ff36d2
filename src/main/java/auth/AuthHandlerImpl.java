package auth;

import android.content.Context;
import android.content.Intent;

import com.selrelix.didm_auth.common.fingerprint.FingerprintAuthenticationActivity;

import java.util.ArrayList;
import java.util.List;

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
