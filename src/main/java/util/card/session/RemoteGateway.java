/*
 * Wraps the card session from CardSessionFactory: synchronous calls list cards, get a card id for
 * a payment channel, remove a card, and read status or label strings. Thrown exceptions become
 * failure results or null. Each async variant creates a BlockingHolder, starts a new thread that
 * runs the matching synchronous call, passes the callback, holder and result to
 * ResultDispatcher.deliver, and returns the holder at once. Most reads first check that MainThread
 * is initialized. submit is gated by AccessManager instead and fires CardEvents.notifyChanged
 * after a successful removal.
 */
package util.card.session;

import api.ApiResult;
import async.AsyncOperation;
import async.ResultCallback;
import app.config2.MainThread;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.dcm.WalletService;
import util.card.wallet.access.AccessManager;
import util.card.wallet.events.CardEvents;
import util.card.wallet.factory.CardRegistry;
import util.wallet.CardSessionFactory;
import util.future.BlockingHolder;
import util.card.wallet.result.ApiResultUtil;
import util.card.wallet.result.ResultDispatcher;

public class RemoteGateway {
    private static final String CLASS_NAME = "util.h.xy.b.z";

    public static ApiResult<String[]> fetchStrings() {
        // Before initialization no session is touched, and the caller gets a successful empty
        // array rather than a failure, which reads the same as having no cards.
        if (!MainThread.getInstance().isInitialized()) {
            return ApiResultUtil.success(new String[0]);
        }
        try {
            return CardSessionFactory.getSession().listCards();
        } catch (final Exception e) {
            return ApiResultUtil.failure(e);
        }
    }

    public static AsyncOperation<String[]> fetchStringsAsync(
            final ResultCallback<String[]> callback) {
        // The holder goes back to the caller before the worker thread has produced anything;
        // runFetch fills it later through ResultDispatcher.deliver.
        final BlockingHolder<String[]> holder = new BlockingHolder<>();
        // Each call starts its own new thread; no pool or executor is used.
        new Thread(() -> runFetch(callback, holder)).start();
        return holder;
    }

    public static ApiResult<String> fetchDetails(final PaymentChannel channel) {
        // This uses the same initialization rule as fetchStrings, with an empty string as the
        // successful result.
        if (!MainThread.getInstance().isInitialized()) {
            return ApiResultUtil.success("");
        }
        try {
            return CardSessionFactory.getSession().getCardId(channel);
        } catch (final Exception e) {
            return ApiResultUtil.failure(e);
        }
    }

    public static AsyncOperation<String> fetchAsync(
            final PaymentChannel channel,
            final ResultCallback<String> callback) {
        final BlockingHolder<String> holder = new BlockingHolder<>();
        // The channel is captured by the lambda and read on the worker thread when runDetails
        // calls fetchDetails.
        new Thread(() -> runDetails(channel, callback, holder)).start();
        return holder;
    }

    public static ApiResult<Void> submit(
            final PaymentChannel channel) {
        // The session is fetched before the access check, so a failure here is reported as a
        // failure result even without access rights.
        CardService session;
        try {
            session = CardSessionFactory.getSession();
        } catch (final Exception e) {
            return ApiResultUtil.failure(e);
        }
        // Without access rights nothing is removed and an empty result is returned
        if (!AccessManager.getInstance().isGranted()) {
            return ApiResultUtil.done(null);
        }
        ApiResult<Void> result;
        try {
            result = session.removeCard(channel);
            // Listeners are notified only on a successful removal; a failed result is returned
            // unchanged and no event is fired.
            if (result.isSuccessful()) {
                CardEvents.notifyChanged();
            }
        } catch (final Exception e) {
            return ApiResultUtil.failure(e);
        }
        return result;
    }

    public static AsyncOperation<Void> submitAsync(
            final PaymentChannel channel, final ResultCallback<Void> callback) {
        final BlockingHolder<Void> holder = new BlockingHolder<>();
        new Thread(() -> runSubmit(channel, callback, holder)).start();
        return holder;
    }

    public static String fetchValue(String field) {
        // Null is returned when uninitialized, and also for an unsuccessful status or a thrown
        // exception, so callers get the same value in all three cases.
        if (!MainThread.getInstance().isInitialized()) {
            return null;
        }
        try {
            ApiResult<String> result = CardSessionFactory.getSession().getStatus(field);
            if (result.isSuccessful()) {
                return result.getResult();
            }
            result.getErrorCode();
            result.getErrorDetail();
        } catch (final Exception e) {
            e.getMessage();
            return null;
        }
        return null;
    }

    /**
     * This read has no initialization check and no try block, so exceptions from getSession or
     * getLabel reach the caller; lookupValue adds both.
     */
    public static ApiResult<String> lookup(final String field) {
        return CardSessionFactory.getSession().getLabel(field);
    }

    public static String lookupValue(final String field) {
        if (!MainThread.getInstance().isInitialized()) {
            return null;
        }
        ApiResult<String> result;
        try {
            result = lookup(field);
            if (!result.isSuccessful()) {
                result.getErrorCode();
                result.getErrorDetail();
                return null;
            }
            return result.getResult();
        } catch (final Exception e) {
            e.getMessage();
            return null;
        }
    }

    public static WalletService resolve(String field) {
        // This call involves neither the session nor an initialization check.
        return CardRegistry.INSTANCE.find(field);
    }

    private static void runFetch(final ResultCallback<String[]> callback,
                                 final BlockingHolder<String[]> holder) {
        ResultDispatcher.deliver(callback, holder, fetchStrings());
    }

    private static void runDetails(final PaymentChannel channel,
                                   final ResultCallback<String> callback,
                                   final BlockingHolder<String> holder) {
        ResultDispatcher.deliver(callback, holder, fetchDetails(channel));
    }

    /**
     * This runs on the thread started by submitAsync, so the access check and the change event
     * happen off the caller's thread.
     */
    private static void runSubmit(final PaymentChannel channel,
                                  final ResultCallback<Void> callback,
                                  final BlockingHolder<Void> holder) {
        ResultDispatcher.deliver(callback, holder, submit(channel));
    }
}
