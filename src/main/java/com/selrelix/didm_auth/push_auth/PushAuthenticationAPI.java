package com.selrelix.didm_auth.push_auth;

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

import java.util.Map;

/**
 * This class is an interface for exposing the entire API to allow users to maintain push notifications
 */

public interface PushAuthenticationAPI {
	/**
	 * This method will send the push alert response with the status APPROVED.
	 *
	 * @param transactionInfo is a push alert previously created and received from the PushAlertReceivedListener.
	 */
	void approvePushAlertAction(TransactionInfo transactionInfo);

	/**
	 * Indicates whether the SDK should display its default dialog for push alerts.
	 *
	 * @param showDialog {@link Boolean} indicating whether the dialog should be displayed.
	 * @deprecated As of release 9.0.0, to be removed.
	 */
	@Deprecated(forRemoval = true, since = "9.0.0")
	void enablePushAlertDefaultDialog(boolean showDialog);

	/**
	 * Indicates whether the SDK should display its default dialog for push transactions.
	 *
	 * @param showDialog {@link Boolean} indicating whether the dialog should be displayed.
	 * @deprecated As of release 9.0.0, to be removed.
	 */
	@Deprecated(forRemoval = true, since = "9.0.0")
	void enablePushTransactionDefaultDialog(boolean showDialog);

	/**
	 * Indicates whether the SDK should display alerts with the server response of a push transaction.
	 *
	 * @param showAlert {@link Boolean} indicating whether the alerts should be displayed.
	 * @deprecated As of release 9.0.0, to be removed.
	 */
	@Deprecated(forRemoval = true, since = "9.0.0")
    void enablePushTransactionServerResponseAlerts(boolean showAlert);

	/**
	 * This method will send the push transaction response with the status NOT APPROVED.
	 *
	 * @param pushTransactionInfo is a push transaction previously created and received from a notification.
	 * @deprecated This method is deprecated and will be removed in future versions. 
	 * Please use {@link #declinePushTransactionAction(TransactionInfo, TransactionResultHandler)} instead.
     */
	@Deprecated(forRemoval = true, since = "9.2.0")
	void declinePushTransactionAction(TransactionInfo pushTransactionInfo);

	/**
	 * This method will send the push transaction response with the status, NOT APPROVED
	 *
	 * @param pushTransactionInfo is a push transaction previously created and received from a notification.
	 */
	void declinePushTransactionAction(TransactionInfo pushTransactionInfo, TransactionResultHandler handler);

	/**
	 * This method will send the push transaction response with the status APPROVED.
	 *
	 * @param pushTransactionInfo is a push transaction previously created and received from a notification.
	 * @deprecated This method is deprecated and will be removed in future versions. 
	 * Please use {@link #confirmPushTransactionAction(TransactionInfo, TransactionResultHandler)} instead.
     */
	@Deprecated(forRemoval = true, since = "9.2.0")
	void confirmPushTransactionAction(TransactionInfo pushTransactionInfo);

	/**
	 * This method will send the push transaction response with the status APPROVED.
	 *
	 * @param pushTransactionInfo is a push transaction previously created and received from a notification.
	 */
	void confirmPushTransactionAction(TransactionInfo pushTransactionInfo, TransactionResultHandler handler);

	/**
	 * To set PushAlertReceivedListener listener and receive alert notifications.
	 *
	 * @param listener is the implementation of the listener
	 */
	void setPushAlertReceivedListener(PushAlertReceivedListener listener);

	/**
	 * To set the listener and receive transaction notifications.
	 *
	 * @param listener is the implementation of the listener
	 */
	void setPushTransactionReceivedListener(PushTransactionReceivedListener listener);

	/**
	 * Set PushAlertViewProperties to personalize the alert notification.
	 *
	 * @param properties {@link PushAlertViewProperties} object containing the view settings.
	 */
    void setPushAlertViewProperties(PushAlertViewProperties properties);

	/**
	 * To set the OrganizationResponseCode listener and to receive transaction server response.
	 *
	 * @param listener is the implementation of the listener
	 * @deprecated This method is deprecated and will be removed in future versions.
	 *  Please use {@link #setPushTransactionQuickActionResultHandler(QuickActionTransactionResultHandler)} instead.
	 */
    @Deprecated(forRemoval = true, since = "9.2.0")
	void setPushTransactionServerResponseListener(PushTransactionServerResponseListener listener);
	/**
	 * Set the PushTransactionViewProperties to customize notifications.
	 * Allows defining the notification icon, the texts and icons of the buttons, the quick actions
	 * and the server response codes of push transaction notifications.
	 *
	 * @param properties {@link PushTransactionViewProperties} object containing the view settings.
	 */
    void setPushTransactionViewProperties(PushTransactionViewProperties properties);

	/**
	 * To set Map<K,V> to send additional data with push authentication responses.
	 *
	 * @param additionalInfo with the key value map Map<K,V> with additional data
	 */
	void setPushAuthenticationResponseAdditionalInfo(Map<String, String> additionalInfo);

    /**
     * To set PushAlertOpenListener to be notified when an alert view is opened.
     *
     * @param listener implementation.
     */
    void setPushAlertOpenListener(PushAlertOpenListener listener);

    /**
     * To set PushTransactionActionListener to be notified when an action (confirm or decline) is taken on
     * a transaction view.
     *
     * @param listener implementation.
     */
    void setPushTransactionActionListener(PushTransactionActionListener listener);

    /**
     * To set PushTransactionOpenListener to be notified when a transaction view is opened.
     *
     * @param listener implementation.
     */
    void setPushTransactionOpenListener(PushTransactionOpenListener listener);

	/**
	 * To set QuickActionTransactionResultHandler to be notified when a transaction has completed.
	 *
	 * @param handler implementation.
	 */
	void setPushTransactionQuickActionResultHandler(QuickActionTransactionResultHandler handler);
}
