/*
 * Wraps a TransactionProcessor with an optional user-authorization step run through AuthHandler.
 * When doAuthorization is true, each send registers a new AuthListener and then calls
 * authenticate(). The processor is called only from onAuthorized, while onFailure goes to
 * reportFailure. sendTransaction and sendTransactionAndCheck differ only in the boolean they pass
 * to the processor (false versus true). Handlers and listeners are forwarded to the processor, and
 * the result handler is also kept here so that authorization failures reach it.
 */
package app.auth2;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.didm_auth.common.handler.QuickActionTransactionResultHandler;
import com.selrelix.didm_auth.common.handler.TransactionResultHandler;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionServerResponseListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionServerResponseListener;

import auth.AuthHandler;
import auth.AuthListener;
import event.AuthEvent;
import app.persistence.ActionType;
import app.transaction2.TransactionProcessor;

public class TransactionHandlerImpl implements TransactionService {

    private final AuthHandler executor;
    private final TransactionProcessor delegate;
    /**
     * Kept locally only so reportFailure can notify it; it stays null until
     * setTransactionResultHandler is called.
     */
    private TransactionResultHandler transactionResultHandler;

    public TransactionHandlerImpl(AuthHandler authHandler, TransactionProcessor delegate) {

        this.executor = authHandler;
        this.delegate = delegate;
    }

    @Override
    public void sendTransaction(final TransactionInfo transactionInfo, boolean doAuthorization, final ActionType actionType) {
        if (doAuthorization) {
            // A new listener is added on every authorized send, and it captures this call's
            // transactionInfo and actionType.
            executor.addListener(new AuthListener() {
                @Override
                public void onFailure(AuthEvent authEvent) {
                    reportFailure(authEvent);
                }


                @Override
                public void onAuthorized() {
                    // The processor's boolean argument is false here; sendTransactionAndCheck
                    // passes true instead.
                    delegate.sendTransaction(transactionInfo, false, actionType);
                }
            });
            // Called after addListener so the listener is registered before authentication can
            // report back.
            executor.authenticate();
        } else {

            // Without authorization the processor is called directly from this thread.
            delegate.sendTransaction(transactionInfo, false, actionType);
        }
    }

    @Override
    public void setTransactionResultHandler(TransactionResultHandler transactionResultHandler) {
        this.transactionResultHandler = transactionResultHandler;
        // Also forwarded, so the processor reports its own results to the same handler that
        // receives authorization failures.
        delegate.setTransactionResultHandler(transactionResultHandler);
    }

    @Override
    public void sendTransactionAndCheck(final TransactionInfo transactionInfo, boolean doAuthorization, final ActionType actionType) {
        if (doAuthorization) {
            executor.addListener(new AuthListener() {
                @Override
                public void onFailure(AuthEvent authEvent) {
                    reportFailure(authEvent);
                }

                @Override
                public void onAuthorized() {
                    // Same flow as sendTransaction, but with true as the processor's boolean
                    // argument.
                    delegate.sendTransaction(transactionInfo, true, actionType);
                }

            });
            executor.authenticate();
        } else {
            delegate.sendTransaction(transactionInfo, true, actionType);
        }
    }

    @Override
    public void setPushTransactionQuickActionResultHandler(QuickActionTransactionResultHandler quickActionTransactionResultHandler) {
        delegate.setPushTransactionQuickActionResultHandler(quickActionTransactionResultHandler);
    }

    /**
     * Declared with SDKException and called with an AuthEvent, so AuthEvent is an SDKException
     * subtype. The handler is notified only if one is set, while the warning is logged in every
     * case.
     */
    private void reportFailure(SDKException exception) {
        if (transactionResultHandler != null)
            transactionResultHandler.onFailure(exception);
        LogUtils.logWarningWithPriority(
                TransactionHandlerImpl.this.getClass().getCanonicalName(),
                exception.getClass().getName(),
                exception.getMessage(),
                LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
    }

    @Override
    public void setPushTransactionServerResponseListener(PushTransactionServerResponseListener pushTransactionServerResponseListener) {
        delegate.setPushTransactionServerResponseListener(pushTransactionServerResponseListener);
    }

    @Override
    public void setQRCodeTransactionServerResponseListener(QRCodeTransactionServerResponseListener qrCodeTransactionServerResponseListener) {
        delegate.setQRCodeTransactionServerResponseListener(qrCodeTransactionServerResponseListener);
    }


}
