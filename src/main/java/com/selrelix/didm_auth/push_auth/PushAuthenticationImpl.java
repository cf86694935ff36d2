/*
 * Implements the public push API by checking transaction input, saving settings in encrypted
 * storage, and handing work to two collaborators. Listener registration and alert responses go to
 * the PushRouter, while transaction confirm and decline, and their result handlers, go to the
 * TransactionService. Several keys written here, such as the icon, button text and quick-action
 * keys, are read by PushRouterImpl when it builds notifications, so the key names must match on
 * both sides. Alert approval writes its data to persistence first and then asks the router to send
 * the response, and the router reads part of that data back.
 */
package com.selrelix.didm_auth.push_auth;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.handler.QuickActionTransactionResultHandler;
import com.selrelix.didm_auth.common.handler.TransactionResultHandler;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.alert.PushAlertViewProperties;
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertOpenListener;
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertReceivedListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionActionListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionOpenListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionReceivedListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionServerResponseListener;
import com.selrelix.didm_auth.push_auth.transaction.views.PushTransactionViewProperties;

import app.auth2.TransactionService;

import app.persistence.ActionType;

import app.chat.MessageStatus;

import app.error.ErrorCode;

import java.util.Map;

import exceptions.TransactionException;

/**
 * This class is an implementation for exposing the entire API to allow users to maintain push notifications
 */

public class PushAuthenticationImpl implements PushAuthenticationAPI {

    /**
     * Acts only on non-null PUSH_ALERT transactions; any other input is ignored with no callback.
     */
    @Override
    public void approvePushAlertAction(TransactionInfo transactionInfo) {
        if(transactionInfo != null && transactionInfo.getType() == TransactionInfo.TransactionType.PUSH_ALERT){
            // These puts must come before sendTransactionResponse, because the router reads the
            // client name and registration date back from persistence and sends nothing if the
            // name is missing.
            persistence.put("push_subject", transactionInfo.getSubject());
            persistence.put("transaction_message", transactionInfo.getMessage());
            persistence.put("transactionAlert_id",transactionInfo.getTransactionID());
            persistence.put("targetURL",transactionInfo.getUrlToResponse());
            persistence.put("push_transaction_client_name", transactionInfo.getAccount().getOrganizationName());
            persistence.put("push_transaction_client_registration_date", transactionInfo.getAccount().getRegistrationDate());
            pushRouter.sendTransactionResponse(transactionInfo.getTransactionID(),
                    MessageStatus.APPROVED, transactionInfo.getUrlToResponse());

        }
    }

    /**
     * Each of the three deprecated toggles saves a boolean under its own key and has no other
     * effect here.
     */
    @Override
    public void enablePushAlertDefaultDialog(boolean showDialog){
        persistence.put("showPushAlertDialog", showDialog);
    }

    @Override
    public void enablePushTransactionDefaultDialog(boolean showDialog){
        persistence.put("showPushTransactionDialog", showDialog);
    }

    @Override
    public void enablePushTransactionServerResponseAlerts(boolean showAlert){
        persistence.put("showTransactionResponseAlerts", showAlert);
    }

    /**
     * Handler-less overload: null or wrongly typed input is silently ignored, while the handler
     * overload reports BAD_TRANSACTION_INFO errors.
     */
    @Override
    public void declinePushTransactionAction(TransactionInfo pushTransactionInfo) {
        if(pushTransactionInfo != null && pushTransactionInfo.getType() == TransactionInfo.TransactionType.PUSH_AUTHENTICATION) {
             // The saved fingerprint flag is read on every call, so a change applies to the next
             // action.
             boolean validateFingerprint = isFingerprintValidationEnabled();
            transactionHandler.sendTransaction(pushTransactionInfo, validateFingerprint, ActionType.NON_QUICK_ACTION);
        }
    }

    @Override
    public void declinePushTransactionAction(TransactionInfo pushTransactionInfo, TransactionResultHandler handler) {
        // The handler is registered before validation, so it stays set on the TransactionService
        // even when this call ends in an error.
        transactionHandler.setTransactionResultHandler(handler);
        // Null input gives BAD_TRANSACTION_INFO, and a non-null transaction of another type, such
        // as PUSH_ALERT, gives BAD_TRANSACTION_INFO_TYPE. Only PUSH_AUTHENTICATION reaches the
        // service.
        if(pushTransactionInfo == null) {
            handler.onFailure(new TransactionException(ErrorCode.BAD_TRANSACTION_INFO));
        } else if(pushTransactionInfo.getType() != TransactionInfo.TransactionType.PUSH_AUTHENTICATION) {
            handler.onFailure(new TransactionException(ErrorCode.BAD_TRANSACTION_INFO_TYPE));
        } else {
            boolean validateFingerprint = isFingerprintValidationEnabled();
            // Decline goes through sendTransaction, while confirm uses sendTransactionAndCheck;
            // both mark the call as NON_QUICK_ACTION.
            transactionHandler.sendTransaction(pushTransactionInfo, validateFingerprint, ActionType.NON_QUICK_ACTION);
        }
    }
    /**
     * Runs the same checks as the deprecated decline overload, but sends through
     * sendTransactionAndCheck.
     */
    @Override
    public void confirmPushTransactionAction(TransactionInfo pushTransactionInfo) {
        if(pushTransactionInfo != null && pushTransactionInfo.getType() == TransactionInfo.TransactionType.PUSH_AUTHENTICATION) {
            boolean validateFingerprint = isFingerprintValidationEnabled();
            transactionHandler.sendTransactionAndCheck(pushTransactionInfo, validateFingerprint,ActionType.NON_QUICK_ACTION);
        }
    }

    @Override
    public void confirmPushTransactionAction(TransactionInfo pushTransactionInfo, TransactionResultHandler handler) {
        // Mirrors the decline overload: the handler is set first and the same error codes apply,
        // then sendTransactionAndCheck runs for a valid PUSH_AUTHENTICATION transaction.
        transactionHandler.setTransactionResultHandler(handler);
        if(pushTransactionInfo == null) {
            handler.onFailure(new TransactionException(ErrorCode.BAD_TRANSACTION_INFO));
        } else if(pushTransactionInfo.getType() != TransactionInfo.TransactionType.PUSH_AUTHENTICATION) {
            handler.onFailure(new TransactionException(ErrorCode.BAD_TRANSACTION_INFO_TYPE));
        } else {
            boolean validateFingerprint = isFingerprintValidationEnabled();
            transactionHandler.sendTransactionAndCheck(pushTransactionInfo, validateFingerprint,ActionType.NON_QUICK_ACTION);
        }
    }

    /**
     * Returns false when the key was never written, so fingerprint validation is off unless true
     * has been saved under this key.
     */
    private boolean isFingerprintValidationEnabled() {
        return persistence.get("push_fingerp_validate_enable", false);
    }

    /**
     * Listener setters only pass the reference to the router, which keeps the latest one. Passing
     * null clears it, so later received events are dropped.
     */
    @Override
    public void setPushAlertReceivedListener(PushAlertReceivedListener listener) {
        pushRouter.setAlertReceivedListener(listener);
    }

    @Override
    public void setPushTransactionReceivedListener(PushTransactionReceivedListener listener) {
        pushRouter.setTransactionReceivedListener(listener);
    }

    /**
     * A null properties object changes nothing. Otherwise the icon key is written or removed, and
     * the approve text is saved.
     */
    @Override
    public void setPushAlertViewProperties(PushAlertViewProperties properties) {
        if (properties != null) {

            if (null != properties.getNotificationIconResource()) {
                persistence.put("icon_push_alert_notification", properties.getNotificationIconResource());
            } else {
                // With the key removed, the router falls back to resource 0 when it sets the small
                // icon.
                persistence.remove("icon_push_alert_notification");
            }

            persistence.put("push_alert_approve_button_text", properties.getApprove());
        }
    }

    /**
     * The raw Map goes straight to the router, which hands it to its AdditionalInfoSink.
     */
    @Override
    public void setPushAuthenticationResponseAdditionalInfo(Map additionalInfo){
        pushRouter.setPushAuthenticationResponseAdditionalInfo(additionalInfo);
    }

    /**
     * Writes each transaction view setting to persistence; a null properties object leaves all
     * earlier settings as they were.
     */
    @Override
    public void setPushTransactionViewProperties(PushTransactionViewProperties properties) {
        if (properties != null) {

            if (null != properties.getNotificationIconResource()) {
                persistence.put("icon_push_notification", properties.getNotificationIconResource());
            } else {
                persistence.remove("icon_push_notification");
            }

            // The texts are saved as given; the router uses Confirm and Decline only when these
            // keys are absent.
            persistence.put("confirm_text", properties.getConfirm());
            persistence.put("decline_text", properties.getDecline());

            if (null != properties.getConfirmIconResource()) {
                persistence.put("push_notification_confirm_icon", properties.getConfirmIconResource());
            } else {
                persistence.remove("push_notification_confirm_icon");
            }

            // The decline icon is compared as an int, and 0 counts as unset, so the key is removed
            // and the router reads its default of 0.
            if (properties.getDeclineIconResource() != 0) {
                persistence.put("push_notification_decline_icon", properties.getDeclineIconResource());
            } else {
                persistence.remove("push_notification_decline_icon");
            }

            // Removing this key turns quick actions back on, because the router reads it with a
            // default of true.
            if (null != properties.getEnableNotificationQuickActions()) {
               persistence.put("enable_push_compat_button_action", properties.getEnableNotificationQuickActions());
            } else {
                persistence.remove("enable_push_compat_button_action");
            }

            // The server response code texts are written without a null check, one key per code.
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_96", properties.getServerResponseCode96());
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_98", properties.getServerResponseCode98());
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_99", properties.getServerResponseCode99());
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1001", properties.getServerResponseCode1001());
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1002", properties.getServerResponseCode1002());
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1012", properties.getServerResponseCode1012());
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1020", properties.getServerResponseCode1020());
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1021", properties.getServerResponseCode1021());
            persistence.put("PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1022", properties.getServerResponseCode1022());
        }
    }

    /**
     * Deprecated path: this listener goes to the TransactionService, not the router.
     */
    @Override
    public void setPushTransactionServerResponseListener(PushTransactionServerResponseListener listener){
        transactionHandler.setPushTransactionServerResponseListener(listener);
    }

    @Override
    public void setPushAlertOpenListener(PushAlertOpenListener listener) {
        this.pushRouter.setPushAlertOpenListener(listener);
    }

    @Override
    public void setPushTransactionActionListener(PushTransactionActionListener transactionActionListener) {
        this.pushRouter.setPushTransactionActionListener(transactionActionListener);
    }

    @Override
    public void setPushTransactionOpenListener(PushTransactionOpenListener transactionOpenListener) {
        this.pushRouter.setPushTransactionOpenListener(transactionOpenListener);
    }

    @Override
    public void setPushTransactionQuickActionResultHandler(QuickActionTransactionResultHandler handler) {
        this.transactionHandler.setPushTransactionQuickActionResultHandler(handler);
    }



    /**
     * Encrypted key-value store; the notification keys written here are the ones PushRouterImpl
     * reads. It is protected so subclasses can use the same keys.
     */
    protected final PersistenceEncrypted persistence;
    private final PushRouter pushRouter;
    private final TransactionService transactionHandler;

    /**
     * Each API call uses one of these collaborators without a null check, so all three must be
     * given.
     */
    public PushAuthenticationImpl(PushRouter pushRouter, PersistenceEncrypted persistence, TransactionService transactionHandler) {
        this.pushRouter = pushRouter;
        this.persistence = persistence;
        this.transactionHandler = transactionHandler;
    }


}
