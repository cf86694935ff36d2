package util.payment.profile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.core.a_2;
import com.galtador.welrotec.d1.core.b_2;
import util.dispatch.Dispatcher;
import util.security.probe.ApiClient;
import util.gateway.CardSession;
import util.ui.widget.ViewWrapper;

/**
 * Forwards requests to an {@link ApiClient}.
 *
 */
public final class SecureClient {

    /**
     * The service proxy.
     */
    private final ApiClient client;

    /**
     * Creates an instance using the given dependencies.
     *
     * @param requestProcessor    request processor.
     * @param urls                service urls.
     * @param clientId            client id.
     * @param clientKey           client key.
     * @param cryptoPublicKey     crypto public key.
     * @param cryptoPrivateModulusKey crypto private modulus key.
     * @throws b_2 if the client cannot be created.
     */
    public SecureClient(@NonNull final CardSession requestProcessor, @NonNull final String urls, @NonNull final String clientId, @NonNull final String clientKey, @NonNull final byte[] cryptoPublicKey, @NonNull final byte[] cryptoPrivateModulusKey) throws b_2 {
        // The six arguments are handed to ApiClient in the order received. Swapping the two byte
        // arrays or the id and key strings compiles without error, because each pair has the same
        // type.
        this.client = new ApiClient(requestProcessor, urls, clientId, clientKey, cryptoPublicKey, cryptoPrivateModulusKey);
    }

    /**
     * Binds the panel to this client and id, then hands it to the client.
     *
     * @param id       request id.
     * @param info     info panel.
     * @param callback response callback.
     */
    public final void transmit(@NonNull final String id, @NonNull final InfoPanel info, @NonNull final a_2<Void> callback) {
        // The service and session id must be set on the panel before the static call below, which
        // receives only the panel and callback. The panel is how that call reaches this client and
        // id.
        info.setService(this.client);
        info.setSessionId(id);
        // This is a static call, so this instance takes part only through the panel bound above.
        // Reordering the steps hands over an unbound panel.
        ApiClient.cancelRequest(info, callback);
    }

    /**
     * Forwards the url to the client.
     *
     * @param url      url.
     * @param callback response callback.
     */
    public final void authenticate(@NonNull final String url, @NonNull final a_2<AuthType> callback) {
        // This runs on the caller's thread, unlike the methods marked @AnyThread. The callback is
        // passed through unwrapped.
        this.client.registerMethods(url, callback);
    }

    /**
     * Requests a key set for the given alias.
     *
     * @param alias    key alias.
     * @param callback response callback.
     */
    public final void loadAccount(@NonNull final String alias, @NonNull final a_2<KeySet> callback) {
        // This runs on the caller's thread, and the callback is passed unwrapped. Whatever KeySet
        // it receives owns byte arrays that its a() method clears.
        this.client.probeSecurityMethods(alias, callback);
    }

    /**
     * Requests bytes for the given tag and mode.
     *
     * @param tag      key tag.
     * @param callback response callback.
     */
    public final void enrollKey(@NonNull final String tag, @Nullable final String mode, @NonNull final a_2<WipeableBytes> callback) {
        // This shares one client call with enrollKeyWithSecret. Here mode fills the third slot and
        // the credential slot is always null, so at most one of the two is ever sent.
        this.client.initialize(tag, mode, null, callback);
    }

    /**
     * Forwards the token to the client on a background thread.
     *
     * @param callback response callback.
     */
    @AnyThread
    public final void fetchPublicKey(@NonNull final String token, @NonNull final a_2<PublicKeyInfo> callback) {
        // The client call runs on the dispatcher's thread pool, so this method returns before any
        // result arrives. The callback is wrapped with mainThreadCallback before the client sees
        // it.
        Dispatcher.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public final void run() {
                // Only the wrapped callback reaches the client. The original callback is never
                // invoked directly from the pool thread.
                client.requestAsync(token, Dispatcher.mainThreadCallback(callback));
            }
        });
    }

    /**
     * Requests the key bytes on a background thread.
     *
     * @param key      key identifier.
     * @param callback response callback.
     */
    @AnyThread
    public final void fetchKeyBytes(@NonNull final String key, @NonNull final a_2<KeyBytes> callback) {
        // The same pattern as fetchPublicKey applies. Work goes to the pool and the result comes
        // back through the main-thread wrapper, so callers may invoke this from any thread.
        Dispatcher.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public final void run() {
                client.verifyCryptoApis(key, Dispatcher.mainThreadCallback(callback));
            }
        });
    }

    /**
     * Requests bytes for the given tag and credential.
     *
     * @param tag        key tag.
     * @param credential credential.
     * @param callback   response callback.
     */
    public final void enrollKeyWithSecret(@NonNull final String tag, @Nullable final String credential, @NonNull final a_2<WipeableBytes> callback) {
        // This is the counterpart of enrollKey. The mode slot is always null here and the
        // credential goes in the fourth position, and either argument may itself be null.
        this.client.initialize(tag, null, credential, callback);
    }

    /**
     * Forwards the order id and holder to the client on a background thread.
     *
     * @param orderId  order id.
     * @param holder   channel holder.
     * @param callback response callback.
     */
    @AnyThread
    public final void submitResponse(@NonNull final String orderId, @NonNull final ChannelHolder holder, @NonNull final a_2<Void> callback) {
        // The holder is captured by the task and used later on a pool thread. The channel it
        // refers to must still be usable when the task runs, not just when this method is called.
        Dispatcher.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public final void run() {
                client.initSsl(orderId, holder, Dispatcher.mainThreadCallback(callback));
            }
        });
    }

    /**
     * Starts a request at the client.
     *
     * @param orderRef   order reference.
     * @param password   password.
     * @param keepLogin  ignored; the client always receives true.
     * @param hash       hash.
     * @param callback   response callback.
     */
    public final void startSession(@NonNull final String orderRef, @NonNull final String password, final boolean keepLogin, @NonNull final String hash, @NonNull final a_2<AuthRequest> callback) {
        // The keepLogin argument is not read. The literal true is always passed first, so changing
        // the caller's flag has no effect on the request.
        this.client.startCheck(true, orderRef, password, hash, callback);
    }

    /**
     * Forwards a command to the client on a background thread.
     *
     * @param alias       key alias.
     * @param command     key command.
     * @param cardBits    card bits.
     * @param callback    response callback.
     */
    @AnyThread
    public final void sendCommand(@NonNull final String alias, final KeyRequest command, @NonNull final ViewWrapper cardBits, @NonNull final a_2<Void> callback) {
        // The command parameter carries no @NonNull, unlike its siblings, so a null command is
        // forwarded to the client as is. The result is delivered through the main-thread wrapper.
        Dispatcher.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public final void run() {
                client.initSecureChannel(alias, command, cardBits, Dispatcher.mainThreadCallback(callback));
            }
        });
    }

    /**
     * Forwards a digest and panel to the client on a background thread.
     *
     * @param digest   digest.
     * @param panel    panel.
     * @param callback response callback.
     */
    @AnyThread
    public final void sendRequest(@NonNull final String digest, @NonNull final ViewWrapper panel, @NonNull final a_2<Void> callback) {
        // Digest and panel are captured by the task and passed to the client on a pool thread. The
        // callback is wrapped for main-thread delivery before that.
        Dispatcher.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public final void run() {
                client.startProbe(digest, panel, Dispatcher.mainThreadCallback(callback));
            }
        });
    }
}
