/*
 * Stores the three inbox base URLs that RemoteTransactionFetcher reads, forwards inbox page
 * queries to a TransactionsByTypeFetcher after checking arguments, and opens a screen for a chosen
 * transaction. displayTransactionDialog serializes the transaction with the PushRouter and writes
 * its fields and account data into encrypted persistence. It then picks an activity by transaction
 * type and starts it with the JSON as an extra.
 */
package app.transaction.inbox;

import android.content.Context;
import android.content.Intent;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.face_auth.transaction.FaceAuthenticationActivity;
import com.selrelix.didm_auth.inbox.TransactionInboxAPI;
import com.selrelix.didm_auth.inbox.listener.TransactionInfoListener;
import com.selrelix.didm_auth.push_auth.StatusTransaction;
import com.selrelix.didm_auth.push_auth.alert.PushAlertActivity;
import com.selrelix.didm_auth.push_auth.transaction.PushTransactionActivity;
import com.selrelix.didm_auth.push_auth.PushRouter;

import org.json.JSONObject;

/**
 * Implementation of {@link TransactionInboxAPI} that delegates inbox queries and opens the matching screen
 * for a transaction.
 */
public class TransactionInboxImpl implements TransactionInboxAPI
{

    private final PersistenceEncrypted persistence;
    private final Context context;
    private final PushRouter transactionSerializer;
    private final TransactionsByTypeFetcher delegate;

    public TransactionInboxImpl(Context androidContext,
                                PushRouter pushRouter,
                                PersistenceEncrypted persistence,
                                TransactionsByTypeFetcher delegate)
    {
        this.context = androidContext;
        this.delegate = delegate;
        this.transactionSerializer = pushRouter;
        this.persistence = persistence;
    }


    /**
     * s, s2 and s3 are the base URLs for the alert, authentication and biometric inboxes; an empty
     * value makes the matching fetch in RemoteTransactionFetcher fail with "99".
     */
    @Override
    public void setupTransactionInbox(String s, String s2, String s3)
    {
        persistence.put("push_inbox_url_alert", s);
        persistence.put("push_inbox_url_auth", s2);
        persistence.put("push_inbox_url_bio", s3);
    }

    /**
     * Invalid arguments, including a page below 1, return with no listener callback; the filter
     * defaults to ALL, so no status filtering is requested.
     */
    @Override
    public void getAllTransactionsByType(Account account, TransactionInfo.TransactionType transactionType, int i,
                                         TransactionInfoListener transactionInfoListener)
    {
        if (account == null || transactionType == null || transactionInfoListener == null || i <= 0)
        {
            return;
        }
        delegate.getAllTransactionsByType(account, transactionType, i, transactionInfoListener, StatusTransaction.ALL);
    }

    /**
     * A null filter is passed through unchanged; RemoteTransactionFetcher treats it like ALL.
     */
    @Override
    public void getAllTransactionsByType(Account account, TransactionInfo.TransactionType transactionType, int i,
                                         TransactionInfoListener transactionInfoListener,
                                         StatusTransaction transactionStatusFilter)
    {
        if (account == null || transactionType == null || transactionInfoListener == null || i <= 0)
        {
            return;
        }
        delegate
                .getAllTransactionsByType(account, transactionType, i, transactionInfoListener, transactionStatusFilter);
    }

    @Override
    public void displayTransactionDialog(TransactionInfo transactionInfo)
    {
        if (transactionInfo == null)
        {
            return;
        }
        // Serialized before the switch so each screen gets the same JSON in the extra it reads.
        JSONObject transactionInfo_json = transactionSerializer.toJson(transactionInfo);
        Intent intent;

        // These values are written for every type before the switch, so they are stored even when
        // no activity is started.
        persistence.put("push_subject", transactionInfo.getSubject());
        persistence.put("transaction_message", transactionInfo.getMessage());
        persistence.put("transaction_id", transactionInfo.getTransactionID());
        persistence.put("targetURL", transactionInfo.getUrlToResponse());

        // getAccount() must not be null here, or this line throws.
        persistence.put("push_transaction_client_name", transactionInfo.getAccount().getOrganizationName());
        persistence.put("push_transaction_client_registration_date",
                        transactionInfo.getAccount().getRegistrationDate());
        switch (transactionInfo.getType())
        {
            case PUSH_AUTHENTICATION:
            {
                // push_valid is set to true only for the two push types, not for biometrics.
                persistence.put("push_valid", true);

                intent = new Intent(this.context, PushTransactionActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Context
                // that need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("inbox_listener", false);
                intent.putExtra("jsonobject", transactionInfo_json.toString());

                break;
            }
            case PUSH_ALERT:
            {
                persistence.put("push_valid", true);

                intent = new Intent(this.context, PushAlertActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("jsonobject", transactionInfo_json.toString());
                intent.putExtra("inbox_listener", false);

                break;
            }
            // Only FACE_AUTHENTICATION opens a screen; any other biometric type falls through to
            // default and returns without starting one.
            case BIOMETRICS:
            {
                if (transactionInfo.getBiometricTransactionType() == TransactionInfo.BiometricTransactionType.FACE_AUTHENTICATION)
                {
                    intent = new Intent(this.context, FaceAuthenticationActivity.class);
                    intent.putExtra("face_authentication_object", transactionInfo_json.toString());
                    intent.putExtra("inbox_listener", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    break;
                }
            }
            // Types not handled above leave intent unassigned, so the method must return before
            // startActivity.
            default:
                return;
        }
        context.startActivity(intent);

    }
}
