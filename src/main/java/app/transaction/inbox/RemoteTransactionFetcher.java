/*
 * Fetches one page of inbox transactions of a given type from a remote service and hands the
 * result to a TransactionInfoListener. getAllTransactionsByType first asks buildRequestUrl for a
 * query string. The query holds the page, a fixed page size of 10, a registration-date range and
 * an optional status, and is prefixed by a base URL stored for the type. The query is sent through
 * the InboxApi gateway, the BusinessRequest envelope is unwrapped into a PayloadResponse, and
 * handlePayloadResponse maps its response code to a listener call. The typeCode field is written
 * by buildRequestUrl and read by the send that follows, so the instance carries per-call state
 * between those two steps.
 */
package app.transaction.inbox;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.BusinessMessage;
import com.selrelix.didm_auth.inbox.listener.TransactionInfoListener;
import com.selrelix.didm_auth.inbox.payload.PayloadResponse;
import com.selrelix.didm_auth.inbox.payload.PushRegistry;
import com.selrelix.didm_auth.push_auth.StatusTransaction;

import app.accounts.AccountContainerStore;
import app.inbox.InboxApi;

import java.util.ArrayList;
import java.util.Calendar;

public class RemoteTransactionFetcher implements TransactionsByTypeFetcher
{

    /**
     * Encrypted store from which the per-type base URLs are read under push_inbox_url_alert,
     * push_inbox_url_auth and push_inbox_url_bio, the keys
     * TransactionInboxImpl.setupTransactionInbox writes.
     */
    private PersistenceEncrypted persistence;

    private final InboxApi requestGateway;

    /**
     * Type code sent with the request; buildRequestUrl sets it to "4", "1" or "20" for alert,
     * authentication and biometrics.
     */
    private String typeCode;

    /**
     * Source of the per-account container whose RSA-2048 migration date sets the start of the
     * query range.
     */
    private final AccountContainerStore accountMigrations;


    public RemoteTransactionFetcher(PersistenceEncrypted persistence,
                                    InboxApi requestGateway,
                                    AccountContainerStore accountMigrations)
    {
        this.persistence = persistence;
        this.requestGateway = requestGateway;
        this.accountMigrations = accountMigrations;
    }

    // Start of the inbox range: the RSA-2048 migration date, or two days before registration if there is none
    private long getMigrationDate(Account account)
    {
        // A missing container and a migration date of 0 are both treated as absent and fall
        // through to the registration-based start.
        if (accountMigrations.getAccountContainer(account) != null)
        {
            long migrationDate = accountMigrations.getAccountContainer(account).getMigrationDateRSA2048();
            if (migrationDate != 0)
            {
                return migrationDate;
            }
        }
        // Calendar.add on DATE steps back two calendar days in the default time zone, so a
        // registration at noon on one day gives noon two days earlier.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(account.getRegistrationDate());
        c.add(Calendar.DATE, -2);
        return c.getTimeInMillis();

    }


    /**
     * A missing gateway response and an SDKException are both reported to the listener as "99";
     * other outcomes come from handlePayloadResponse.
     */
    @Override
    public void getAllTransactionsByType(Account account, TransactionInfo.TransactionType type, int page_number,
                                         TransactionInfoListener transactionInfoListener,
                                         StatusTransaction transactionStatusFilter)
    {
        try
        {
            String path_to_go = buildRequestUrl(account,type,
                    page_number,transactionInfoListener,transactionStatusFilter);

            // A null URL means buildRequestUrl found no base URL and has already sent "99", so
            // returning here avoids a second callback.
            if (path_to_go == null)
            {
                return;
            }


            // typeCode at this point holds the value buildRequestUrl just set for this type.
            HttpResponse response = this.requestGateway.sendRequest(path_to_go, typeCode, account);

            if (requestGateway.hasResponse(response))
            {
                // The envelope's m field carries the PayloadResponse as a JSON string, which Gson
                // parses in a second step.
                BusinessRequest businessRequestMessage = (BusinessRequest) requestGateway.parseResponse(response, BusinessRequest.class);
                PayloadResponse payloadRequest = GsonUtil
                        .fromJson(businessRequestMessage.getM(), PayloadResponse.class);

                handlePayloadResponse(payloadRequest,transactionInfoListener,page_number,account,type);
            }
            else
            {
                transactionInfoListener.onResponseFail("99");
            }
        }
        catch (SDKException sdke)
        {
            // Only SDKException is caught here; any other exception leaves the method with no
            // listener callback.
            LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(),
                    "SDKException", sdke.getMessage(), LogMessagePriority.IMPORTANT_AND_URGENT);
            transactionInfoListener.onResponseFail("99");
        }
    }

    /**
     * The gateway decodes the registry into a BusinessMessage; a null result makes
     * toTransactionInfos skip that registry.
     */
    private BusinessMessage parseBusinessMessage(PushRegistry registry)
    {
        return (BusinessMessage) this.requestGateway.parseRegistry(registry, BusinessMessage.class);
    }

    /**
     * Returns the full request URL. It returns null after reporting "99" when the stored base for
     * the type is empty, and an empty string for a type the switch does not list.
     */
    private String buildRequestUrl(Account account, TransactionInfo.TransactionType type,
                                   int page_number,
                                   TransactionInfoListener transactionInfoListener,
                                   StatusTransaction transactionStatusFilter)
    {
        // The range runs from getMigrationDate to the current time, both in epoch milliseconds.
        long transactionInitRange = getMigrationDate(account);
        long transactionEndRange = System.currentTimeMillis();
        String responseBase = "";

        // responseBase is still empty here, so this builds only the query string and the switch
        // prefixes the base; for page 2 it starts
        // "?pageNumber=2&pageSize=10&registrationDateInitRange=".
        String path_to_go =responseBase +
                "?pageNumber=" + page_number +
                "&pageSize=10" +
                "&registrationDateInitRange"+"=" + transactionInitRange+
                "&registrationDateEndRange"+"=" + transactionEndRange;

        // A null filter or ALL adds no status parameter.
        if (transactionStatusFilter != null && !transactionStatusFilter.equals(StatusTransaction.ALL))
        {
            path_to_go = path_to_go +
                    "&status" +
                    "=" + transactionStatusFilter.getCode();
        }

        switch (type)
        {
            case PUSH_ALERT:

                responseBase = persistence.get("push_inbox_url_alert", "");
                if (responseBase.isEmpty())
                {
                    transactionInfoListener.onResponseFail("99");
                    // The listener is told "99" here and null is returned so the caller sends
                    // nothing.
                    return null;
                }
                typeCode = "4";
                path_to_go = responseBase + path_to_go;

                break;
            case PUSH_AUTHENTICATION:

                responseBase= persistence.get("push_inbox_url_auth", "");
                if (responseBase.isEmpty())
                {
                    transactionInfoListener.onResponseFail("99");
                    return null;
                }
                typeCode = "1";
                path_to_go = responseBase + path_to_go;
                break;
            case BIOMETRICS:

                responseBase = persistence.get("push_inbox_url_bio", "");
                if (responseBase.isEmpty())
                {
                    transactionInfoListener.onResponseFail("99");
                    return null;
                }
                typeCode = "20";
                path_to_go = responseBase + path_to_go;
                break;
            default:
                return "";

        }
        return path_to_go;
    }

    /**
     * Maps each registry to a TransactionInfo in payload order; the list can be shorter than the
     * page because skipped registries leave no entry.
     */
    private ArrayList<TransactionInfo> toTransactionInfos(PayloadResponse payloadRequest,
                                                          Account account,TransactionInfo.TransactionType type)
    {
        ArrayList<TransactionInfo> transactionInfos = new ArrayList<>();
        for (PushRegistry registry : payloadRequest.getRegistries())
        {
            BusinessMessage businessMessage;

            // Skips any registry missing m or k, or that fails to parse; later records are still
            // built.
            if (registry.getM() != null && registry.getK() != null)
            {
                businessMessage = parseBusinessMessage(registry);
                if (businessMessage == null)
                {
                    continue;
                }
                TransactionInfo transaccion = new TransactionInfo();
                transaccion.setSubject(businessMessage.getPayLoad().getMessage().getTitle());
                transaccion.setMessage(businessMessage.getPayLoad().getMessage().getBody());
                transaccion.setTransactionID(businessMessage.getMetadata().getId());
                transaccion.setUrlToResponse(businessMessage.getMetadata().getRespondTo());
                transaccion.setTimeStamp(registry.getRegistrationDate());
                transaccion.setAccount(account);
                transaccion.setType(type);
                transaccion.setGestures(businessMessage.getMetadata().getGestures());
                transaccion.setChannel(businessMessage.getMetadata().getChannel());
                // For biometrics the classifier chooses face or face-liveness authentication, and
                // any other classifier leaves the biometric type unset here; non-biometric types
                // always get NONE.
                if (type == TransactionInfo.TransactionType.BIOMETRICS)
                {
                    if (businessMessage.getMetadata().getClassifier().equals("FACE_AUTHENTICATION_REQUEST"))
                    {
                        transaccion.setBiometricTransactionType(TransactionInfo
                                                                        .BiometricTransactionType.FACE_AUTHENTICATION);
                    }
                    if (businessMessage.getMetadata().getClassifier().equals("FACE_LIVENESS_AUTHENTICATION_REQUEST"))
                    {
                        transaccion.setBiometricTransactionType(TransactionInfo
                                                                        .BiometricTransactionType.FACE_LIVENESS_AUTHENTICATION);
                    }
                }
                else
                {
                    transaccion.setBiometricTransactionType(TransactionInfo.BiometricTransactionType.NONE);
                }
                // The registry's own status code is mapped through getDIDStatus.
                transaccion.setStatus(TransactionInfo.TransactionStatus.getDIDStatus(registry.getStatus()));
                transactionInfos.add(transaccion);
            }
            else
            {
                continue;
            }
        }
        return transactionInfos;
    }


    private void handlePayloadResponse(PayloadResponse payloadRequest,
                                       TransactionInfoListener transactionInfoListener,
                                       int page_number, Account account,
                                       TransactionInfo.TransactionType type)
    {
        // Used only for the empty first page of a "1011" reply.
        ArrayList<TransactionInfo> emptyArray =
                new ArrayList<>();

        // "1020" is success; "1011" is treated as no records; any other code is reported as a failure.
        if (payloadRequest.getResponse().getResponseCodeType().equals("1020"))
        {

            // Totals come from the server's pagination block, not from the size of the built list.
            int totalPages = payloadRequest.getPagination().getTotalPages();
            int totalRecords = payloadRequest.getPagination().getTotalRecords();
            transactionInfoListener.onResponseSuccessful(toTransactionInfos(payloadRequest,account,type),
                                                         totalPages, totalRecords);
        }
        else if (payloadRequest.getResponse().getResponseCodeType().equals("1011"))
        {
            // On page 1 a "1011" means an empty inbox, reported as success with no records and
            // zero counts; on later pages it is passed on as failure "1011".
            if (page_number == 1)
            {
                transactionInfoListener.onResponseSuccessful(emptyArray, 0, 0);
            }
            else
            {
                transactionInfoListener.onResponseFail("1011");
            }
        }
        else
        {
            transactionInfoListener.onResponseFail(payloadRequest.getResponse().getResponseCodeType());
        }
    }

}
