/*
 * Runs the face enrollment screen. onCreate takes its dependencies from the app component and
 * reads a TransactionInfo from the intent extras, then either asks the user to confirm (extras
 * without a toast) or goes straight to requesting server config. requestServerConfig may refresh
 * the configuration through an update call that uses the account's stored key pairs, and it ends
 * in onReceiveServerConfig or onErrorServerConfig. onReceiveServerConfig builds the FaceIDAuthAPI
 * from a liveness config, and startFlow launches it, first showing a server message dialog when a
 * toast extra is present.
 */
package com.selrelix.didm_auth.face_auth.registration;

import config.ConfigDecryptor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import app.lantetix.LanteTixClient;
import app.ui.ConfirmDialog;
import app.ui.Utf8Utils;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.face_auth.model.ConfigFaceAuthCreatorFactory;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceIDAuthAPIListener;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceIDReceiveConfig;
import com.selrelix.didm_selfid_sdk.authenticator.FaceIDAuthAPI;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessConfigProperties;
import com.google.gson.Gson;

import component.AppComponentProvider;
import crypto.CryptoApi;
import faceauth.service.FaceAuthManager;
import account.AccountKeyStore;

public class FaceRegistrationActivity extends Activity
    implements FaceIDReceiveConfig, ConfigDecryptor {

  private static final String TAG =
      FaceRegistrationActivity.class.getName();

  /**
   * Encrypted key-value store shared with the face API listener. It holds the transaction fields
   * written by parseTransactionInfo, which requestServerConfig reads back.
   */
  private PersistenceEncrypted persistence;
  /**
   * Set to this in onCreate; the dialog listeners cast it back to Activity to finish the screen.
   */
  private Context context;
  private FaceAuthManager registrationFlow;
  private TransactionInfo transactionInfo;
  /**
   * Taken from the component's deviceInfoProvider. It decrypts the stored config URL and is handed
   * to the update client.
   */
  private CryptoApi cryptoHelper;
  private AccountKeyStore keyStore;
  private DeviceRecognition deviceRecognition;
  /**
   * Starts true, so a dismissed dialog finishes the activity. Each positive button clears it
   * first, which keeps the screen open while the next step runs.
   */
  private boolean canFinish = true;
  /**
   * Null until createFaceIdApi builds it. startFlow and the server message dialog call start on
   * it.
   */
  private FaceIDAuthAPI faceIdAuthApi;

  /**
   * With no transaction or no liveness config the activity just finishes and faceIdAuthApi stays
   * null.
   */
  private void createFaceIdApi() {
    // The creator builds the liveness config from persistence and the transaction; with a null
    // transaction the creator is not called at all.
    LivenessConfigProperties listingConfig = transactionInfo == null ? null
        : ConfigFaceAuthCreatorFactory.getCreator()
        .createRegistrationConfigFaceAuth(persistence, transactionInfo);

    if (listingConfig != null) {
      faceIdAuthApi = new FaceIDAuthAPIListener(context, listingConfig, this,
          transactionInfo, persistence, registrationFlow, keyStore);
    } else {
      this.finish();
    }
  }

  /**
   * Re-reads the transaction from the intent extras, replacing the one set in onCreate. It then
   * either shows the server message and leaves capture to that dialog's OK button, or notifies the
   * flow that registration opened when there is a transaction ID and starts capture at once.
   */
  private void startFlow() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      String enrollmentObject = bundle.getString("face_enrollment_object", "");
      transactionInfo = new Gson().fromJson(enrollmentObject, TransactionInfo.class);

      if (bundle.containsKey("toast")) {
        String title = persistence.get("FACE_REGISTRATION_SERVER_RESPONSE_DIALOG_TITLE",
            "<FaceRegistrationViewProperties.SERVER_RESPONSE_DIALOG_TITLE>");
        String message = bundle.getString("toast");
        String positiveText = persistence
            .get("FACE_REGISTRATION_SERVER_RESPONSE_DIALOG_OK",
                "<FaceRegistrationViewProperties.SERVER_RESPONSE_DIALOG_OK>");

        showDialogOnUiThread(title, message, positiveText, null);
        // Returning here leaves start() to the dialog's positive button, and
        // notifyRegistrationOpen is not called on this path.
        return;
      } else if (transactionInfo.getTransactionID() != null) {
        registrationFlow.notifyRegistrationOpen();
      }
    } else if (transactionInfo.getTransactionID() != null) {
      registrationFlow.notifyRegistrationOpen();
    }
    faceIdAuthApi.start();
  }

  private void initDependencies(Bundle savedInstanceState) {
    Context applicationContext = getApplicationContext();

    persistence =
        AppComponentProvider.getComponent(applicationContext).persistenceEncrypted();

    cryptoHelper = AppComponentProvider.getComponent(applicationContext).deviceInfoProvider();
    keyStore = AppComponentProvider.getComponent(applicationContext).userAuthContext();
    // Must run after persistence is assigned, because parseTransactionInfo writes into it. The
    // argument is the intent extras passed in by onCreate, not saved state.
    transactionInfo = parseTransactionInfo(savedInstanceState);

    registrationFlow = AppComponentProvider.getComponent(applicationContext).faceAuthContext();
    deviceRecognition =
        AppComponentProvider.getComponent(applicationContext).deviceRecognition();
  }

  /**
   * Deserializes the enrollment JSON and marks it as FACE_ENROLLMENT. It copies the subject,
   * message, ID, response URL, organization name and registration date into persistence and sets
   * push_valid to true; requestServerConfig later rebuilds the Account from the stored name and
   * date. With a null bundle it returns the current field unchanged.
   */
  private TransactionInfo parseTransactionInfo(Bundle bundle) {
    if (bundle != null) {
      String enrollmentObject = bundle.getString("face_enrollment_object", "");
      transactionInfo = new Gson().fromJson(enrollmentObject, TransactionInfo.class);
      transactionInfo.setBiometricTransactionType(
          TransactionInfo.BiometricTransactionType.FACE_ENROLLMENT);
      persistence.put("push_subject", transactionInfo.getSubject());
      persistence
          .put("transaction_message", transactionInfo.getMessage());
      persistence
          .put("transactionFace_id", transactionInfo.getTransactionID());
      persistence
          .put("face_enrollment_url", transactionInfo.getUrlToResponse());
      persistence.put("push_transaction_client_name",
          transactionInfo.getAccount().getOrganizationName());
      persistence.put("push_transaction_client_registration_date",
          transactionInfo.getAccount().getRegistrationDate());
      persistence.put("push_valid", true);
    }
    return transactionInfo;
  }

  /**
   * Server message dialog used by startFlow: OK starts face capture, while the negative button, or
   * a dismiss without OK, finishes the activity.
   */
  private void showDialog(String title, String message, final String positiveText,
      final String negativeText) {
    ConfirmDialog.create(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveText(positiveText)
        .setNegativeText(negativeText)
        .setListener(new ConfirmDialog.ConfirmListener() {
          @Override public void onPositive(AlertDialog dialog) {
            // Cleared before dismiss, so onDismissed leaves the activity open once capture has
            // started.
            canFinish = false;
            faceIdAuthApi.start();
            dialog.dismiss();
          }

          @Override public void onDismissed() {
            if (canFinish) {
              ((Activity) context).finish();
            }
          }

          @Override public void onNegative(AlertDialog dialog) {
            dialog.dismiss();
            ((Activity) context).finish();
          }
        })
        .build()
        .show();
  }

  /**
   * Posts through runOnUiThread so callers off the main thread can show the dialog; on the main
   * thread it runs immediately.
   */
  private void showDialogOnUiThread(final String title, final String message,
      final String positiveText, final String negativeText) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showDialog(title, message, positiveText, negativeText);
      }
    });
  }

  /**
   * For example, extras holding only face_enrollment_object give true, while extras with toast, or
   * no extras, give false and skip the confirm dialog.
   */
  private boolean isEnrollmentRequest() {
    return getIntent().getExtras() != null && !getIntent().getExtras().containsKey("toast");
  }

  /**
   * If no refresh is needed, or no organization was stored, it goes straight to
   * onReceiveServerConfig. Otherwise it only goes on when the server returns 200 with data, and
   * every other path calls onErrorServerConfig, which finishes the activity.
   */
  private void requestServerConfig() {
    // The flow decides from persistence whether a refresh is due; if it is not, control falls
    // through to onReceiveServerConfig at the end.
    if (registrationFlow.needsTokenRefresh(persistence)) {
      String organizationName =
          persistence.get("push_transaction_client_name", null);

      // The date defaults to 0 when absent; only the organization name decides whether the refresh
      // is attempted.
      long registrationDate =
          persistence.get("push_transaction_client_registration_date",
              0L);

      if (organizationName != null) {
        try {
          Account account = new Account();
          account.setOrganizationName(organizationName);
          account.setRegistrationDate(registrationDate);
          // The Account is matched by name and date. Without a stored container for it, control
          // drops to onErrorServerConfig below.
          if (keyStore.getAccountStore().hasAccountContainer(account)) {
            RSAKeyPair publicKey = keyStore.getAccountStore().getPublicServerKey2048(account);
            RSAKeyPair privateKey = keyStore.getAccountStore().getSdkPairKey2048(account);
            String key = persistence.get("push_notification_key", "");

            String urlConfig =
                persistence.get("push_notification_url_config", "");
            // The config URL is stored encrypted and is decrypted with the hex key saved under
            // push_notification_key before use.
            String decryptedUrlConfig = cryptoHelper.decryptWithHexKey(urlConfig, key);
            LanteTixClient otpClient = new LanteTixClient(deviceRecognition, cryptoHelper);
            HttpResponse httpResponse =
                otpClient.sendLanteTixUpdate(decryptedUrlConfig, privateKey, publicKey);

            // Only a 200 with a non-null body continues. The body is decoded as UTF-8 and passed
            // to requestFaceIdConfig together with this activity, and this method returns without
            // calling onReceiveServerConfig itself.
            if (httpResponse.getCode() == 200 && httpResponse.getData() != null) {

              registrationFlow.requestFaceIdConfig(Utf8Utils.decode(httpResponse.getData()), this,
                  true);
              return;
            } else {
              new StringBuilder().append("Code http is invalid ")
                  .append(httpResponse.getCode())
                  .append(" ")
                  .append(httpResponse.getMessage());
              onErrorServerConfig();
              return;
            }
          }
          onErrorServerConfig();
          return;
        } catch (Exception e) {
          Log.e(TAG, e.getMessage(), e);
          onErrorServerConfig();
          return;
        }
      }
    }

    onReceiveServerConfig();
  }

  /**
   * Enrollment extras ask for confirmation first. Toast extras and missing extras go straight to
   * config, and startFlow shows the toast message later.
   */
  private void dispatchStart() {
    if (isEnrollmentRequest()) {
      showConfirmDialogOnUiThread();
    } else {
      requestServerConfig();
    }
  }

  /**
   * Title and message come from the transaction, and button texts come from persistence with
   * bracketed fallbacks. Accepting clears canFinish and requests server config; declining, or
   * dismissing without accepting, finishes the activity.
   */
  private void showConfirmDialog() {
    ConfirmDialog.create(context)
        .setTitle(transactionInfo.getSubject())
        .setMessage(transactionInfo.getMessage())
        .setPositiveText(persistence
            .get("BUTTON_START_FACE_PROCESS_TEXT",
                "<FaceRegistrationViewProperties.BUTTON_START_FACE_PROCESS_TEXT>"))
        .setNegativeText(persistence
            .get("BUTTON_CANCEL_FACE_PROCESS_TEXT",
                "<FaceRegistrationViewProperties.BUTTON_CANCEL_FACE_PROCESS_TEXT>"))
        .setListener(new ConfirmDialog.ConfirmListener() {
          @Override public void onPositive(AlertDialog dialog) {
            canFinish = false;
            requestServerConfig();
            dialog.dismiss();
          }

          @Override public void onDismissed() {
            if (canFinish) {
              ((Activity) context).finish();
            }
          }

          @Override public void onNegative(AlertDialog dialog) {
            dialog.dismiss();
            ((Activity) context).finish();
          }
        })
        .build()
        .show();
  }

  /**
   * Removes the title bar and makes the window background transparent so only the dialogs show.
   * requestWindowFeature has to run before any content is added, which is why onCreate calls this
   * before dispatchStart.
   */
  private void setupWindow() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * Same reason as showDialogOnUiThread: it can be called from any thread.
   */
  private void showConfirmDialogOnUiThread() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showConfirmDialog();
      }
    });
  }

  @Override public void close() {
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Portrait is requested only below API 26; from API 26 on, no orientation is requested here.
    if (Build.VERSION.SDK_INT < 26) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Intent extras, not savedInstanceState, feed initDependencies and therefore
    // parseTransactionInfo.
    Bundle bundle = getIntent().getExtras();
    // Must be set before dispatchStart, because the dialogs are built from it.
    context = this;
    initDependencies(bundle);
    setupWindow();
    // Runs last because it needs persistence, registrationFlow and transactionInfo from
    // initDependencies.
    dispatchStart();
  }

  /**
   * Every config failure ends the screen; no retry is offered.
   */
  @Override public void onErrorServerConfig() {
    finish();
  }

  /**
   * startFlow runs only when createFaceIdApi produced an API; otherwise createFaceIdApi has
   * already called finish.
   */
  @Override public void onReceiveServerConfig() {
    createFaceIdApi();
    if (faceIdAuthApi != null) {
      startFlow();
    }
  }
}
