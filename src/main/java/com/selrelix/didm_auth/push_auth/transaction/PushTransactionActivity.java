/*
 * Shows a pending push transaction as a dialog-like screen and turns the user's choice into a
 * confirm or a decline. onCreate parses the transaction from the "jsonobject" extra and copies its
 * fields into encrypted persistence. It then builds the screen, either from a stored custom layout
 * id or from views made in code, and fills the subject and message back from persistence. The
 * button handlers either hand the transaction to a registered action listener or send it through
 * the transaction service themselves, then clear the "push_valid" flag and close. onResume sends
 * the user to the app's launch screen whenever that flag is false.
 */
package com.selrelix.didm_auth.push_auth.transaction;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.PushRouter;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionActionListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionOpenListener;

import app.auth2.TransactionService;

import app.persistence.ActionType;

import app.ui.DisplayUtils;

import component.AppComponentProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTransactionActivity extends Activity {
  private Context context;
  private PushRouter transactionManager;
  private TransactionService transactionHandler;
  /**
   * Read back from persistence in onCreate rather than taken from the parsed payload, so an id
   * stored by an earlier push is still used when no extra arrives. The button handlers only send
   * when this id is non-empty.
   */
  private String transactionId;

  private TextView subjectView;

  private TextView messageView;

  private Button confirmButton;

  private Button declineButton;

  private PushTransactionActionListener actionListener;
  /**
   * Assigned only when the "jsonobject" extra parses. The open listener, the action listener and
   * the transaction service all receive this object.
   */
  private TransactionInfo transactionInfo;

  /**
   * Set from the "inbox_listener" extra. When it is false, both listeners are skipped and the
   * screen stays up whatever "showPushTransactionDialog" holds.
   */
  private boolean notifyListeners = true;

  private PersistenceEncrypted persistence;
  NotificationManager notificationManager;

  /**
   * Must run after confirmButton and declineButton are assigned in onCreate, whichever layout path
   * created them.
   */
  private void bindButtonListeners() {
    confirmButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        onConfirmClicked(v);
      }

    });

    declineButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        onDeclineClicked(v);
      }
    });
  }

  private TextView createSubjectView() {
    ViewGroup.MarginLayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(20, 20, 20, 20);
    subjectView = new TextView(this.context);
    subjectView.setLayoutParams(params);
    subjectView.setTextColor(Color.WHITE);
    subjectView.setTextSize(20);
    return subjectView;
  }

  private TextView createMessageView() {
    // A height of 0 with weight 1 lets the message take the vertical space left over after the
    // subject and the button row.
    TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
    params.weight = 1.0f;
    params.setMargins(20, 20, 20, 20);
    messageView = new TextView(this.context);
    messageView.setLayoutParams(params);
    messageView.setTextColor(Color.WHITE);
    messageView.setTextSize(20);
    messageView.setVerticalScrollBarEnabled(true);
    return messageView;
  }

  private LinearLayout createButtonLayout() {
    LinearLayout buttonsViewGroup = new LinearLayout(this.context);

    String confirmText = "Confirm";
    String declineText = "Decline";

    // Persisted labels replace the defaults, which are passed as the fallback when no value is
    // stored.
    confirmText = persistence.get("confirm_text", confirmText);
    declineText = persistence.get("decline_text", declineText);

    // Both buttons share this one params object. Width 0 with weight 1 each splits the row into
    // two equal halves.
    TableLayout.LayoutParams buttonsParam = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    buttonsParam.weight = 1.0f;
    buttonsParam.width = 0;

    confirmButton = new Button(this.context);
    confirmButton.setLayoutParams(buttonsParam);
    confirmButton.setTextSize(20);
    confirmButton.setText(confirmText);
    confirmButton.setLines(1);

    declineButton = new Button(this.context);
    declineButton.setLayoutParams(buttonsParam);
    declineButton.setTextSize(20);
    declineButton.setText(declineText);
    declineButton.setLines(1);

    buttonsViewGroup.addView(confirmButton);
    buttonsViewGroup.addView(declineButton);

    return buttonsViewGroup;
  }

  /**
   * A touch whose point falls outside the decor view's hit rectangle is consumed here. It never
   * reaches the window's views or the activity's own touch handling.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    Rect dialog = new Rect();
    getWindow().getDecorView().getHitRect(dialog);
    if (!dialog.contains((int) event.getX(), (int) event.getY())) {
      return true;
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = this;
    // The router, transaction service and encrypted persistence all come from the app-wide
    // component. Persistence must be set before any key below is read or written.
    this.transactionManager = AppComponentProvider.getComponent(getApplicationContext()).pushRouter();
    this.transactionHandler = AppComponentProvider.getComponent(context.getApplicationContext()).transactionService();
    this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    this.persistence = AppComponentProvider.getComponent(this.context).persistenceEncrypted();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("jsonobject")) {
        try {
          JSONObject jsonObject = new JSONObject(extras.getString("jsonobject"));
          this.transactionInfo = transactionManager.toTransactionInfo(jsonObject);
          // The biometric type is forced to NONE for transactions shown on this screen.
          this.transactionInfo
            .setBiometricTransactionType(TransactionInfo.BiometricTransactionType.NONE);

          // The fields are copied into persistence and "push_valid" is set to true, so the view
          // setup below, onResume and the button handlers all read this transaction.
          persistence.put("push_subject", transactionInfo.getSubject());
          persistence.put("transaction_message", transactionInfo.getMessage());
          persistence.put("transaction_id", transactionInfo.getTransactionID());
          persistence.put("targetURL", transactionInfo
            .getUrlToResponse());
          persistence.put("push_transaction_client_name", transactionInfo.getAccount().getOrganizationName());
          persistence.put("push_transaction_client_registration_date", transactionInfo.getAccount().getRegistrationDate());
          persistence.put("push_valid", true);

        } catch (JSONException e) {
          // A malformed payload is only logged. The screen then shows whatever transaction was
          // stored earlier, or empty text if none was.
          LogUtils.logWarningWithPriority(getClass().getSimpleName(), "JSONException", e.getMessage(), LogMessagePriority.NOT_IMPORTANT_NOT_URGENT);
        }
      }
      if (extras.containsKey("inbox_listener")) {
        notifyListeners = extras.getBoolean("inbox_listener");
      }
    }
    transactionId = persistence.get("transaction_id", null);
    actionListener = transactionManager.getTransactionActionListener();
    PushTransactionOpenListener openListener = transactionManager.getTransactionOpenListener();

    Display display = DisplayUtils.getDisplay(this);
    int width = getDisplaySize(display).x;
    // This must come before setContentView, because Android rejects window features requested
    // after content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    // These are resource ids of a host-supplied layout and its four views. A value of 0 means none
    // is stored and selects the layout built in code.
    int custom = persistence.get("custom_view", 0);
    int title = persistence.get("push_title", 0);
    int message = persistence.get("push_message", 0);
    int accept = persistence.get("accept_button", 0);
    int decline = persistence.get("decline_button", 0);
    if (custom != 0) {
      setTheme(android.R.style.Theme);
      setContentView(custom);

      // The stored ids must point at views of matching types in that layout, because the casts and
      // setText calls below depend on them.
      subjectView = (TextView) findViewById(title);
      messageView = (TextView) findViewById(message);

      confirmButton = (Button) findViewById(accept);
      declineButton = (Button) findViewById(decline);
      subjectView.setText(persistence.get("push_subject", ""));
      messageView.setText(persistence.get("transaction_message", ""));
    } else {
      // The same params object is set on the scroller and passed to setContentView, which gives
      // the whole content 20-pixel margins.
      ViewGroup.MarginLayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.setMargins(20, 20, 20, 20);

      LinearLayout element = new LinearLayout(this.context);
      // The minimum width is the full display width from getDisplaySize, so the content is not
      // shrunk to fit its text.
      element.setMinimumWidth(width);
      element.setOrientation(LinearLayout.VERTICAL);
      element.addView(createSubjectView());
      element.addView(createMessageView());
      element.addView(createButtonLayout());
      subjectView.setText(persistence.get("push_subject", ""));
      messageView.setText(persistence.get("transaction_message", ""));

      ScrollView scroller = new ScrollView(this.context);
      scroller.setLayoutParams(params);
      scroller.addView(element);
      setContentView(scroller, params);
    }

    bindButtonListeners();

    // The open listener hears about the transaction before the possible early finish below.
    if (openListener != null && notifyListeners) {
      openListener.onPushTransactionOpen(transactionInfo);
    }
    // When notifications are on and the dialog setting is off, the activity closes at once. Its
    // only effects are then the persistence writes and the open-listener call.
    if (!persistence.get("showPushTransactionDialog", false) && notifyListeners)
    {
      finish();
    }
  }

  /**
   * Falls back to the older getWidth and getHeight when Display.getSize is missing at runtime;
   * getSize was added in API level 13.
   */
  private static Point getDisplaySize(final Display display) {
    final Point point = new Point();
    try {
      display.getSize(point);
    } catch (java.lang.NoSuchMethodError ignore) {
      point.x = display.getWidth();
      point.y = display.getHeight();
    }
    return point;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The buttons here and both broadcast receivers clear this flag. Resuming after the
    // transaction was handled elsewhere therefore opens the launch activity and closes this one.
    boolean pushValid = persistence.get("push_valid", false);
    new StringBuilder().append("Value:").append(pushValid);
    if (!pushValid) {
      Boolean.toString(pushValid);
      Intent homeIntent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
      startActivity(homeIntent);
      finish();
    }
  }


  /**
   * A non-empty stored id is required; in every case push_valid is then cleared and the activity
   * finishes. If an action listener exists and notifications are on, the listener alone handles
   * the confirm. Otherwise sendTransactionAndCheck sends it with the stored fingerprint setting,
   * and the three transaction keys are wiped so a later open finds no id.
   */
  private void onConfirmClicked(View v) {
    if (transactionId != null && transactionId.length() > 0) {
      if (actionListener != null && notifyListeners) {
        actionListener.onConfirmTransaction(transactionInfo);
      } else {
        boolean mustValidateFingerPrint = persistence.get("push_fingerp_validate_enable", false);
        transactionHandler.sendTransactionAndCheck(transactionInfo, mustValidateFingerPrint, ActionType.NON_QUICK_ACTION);
        persistence.put("push_subject", null);
        persistence.put("transaction_message", null);
        persistence.put("transaction_id", null);
      }
    }
    clearPushValid();
    finish();
  }

  /**
   * Follows the same flow as confirm, except that the fallback send uses sendTransaction instead
   * of sendTransactionAndCheck.
   */
  private void onDeclineClicked(View v) {
    if (transactionId != null && transactionId.length() > 0) {
      if (actionListener != null && notifyListeners) {
        actionListener.onDeclineTransaction(transactionInfo);
      } else {
        boolean mustValidateFingerPrint = persistence.get("push_fingerp_validate_enable", false);
        transactionHandler.sendTransaction(transactionInfo, mustValidateFingerPrint, ActionType.NON_QUICK_ACTION);
        persistence.put("push_subject", null);
        persistence.put("transaction_message", null);
        persistence.put("transaction_id", null);
      }
    }
    clearPushValid();
    finish();
  }

  /**
   * Writes false both to encrypted persistence and to a plain private preferences file named
   * "push_valid". commit writes synchronously, so the flag is stored before finish runs.
   */
  private void clearPushValid() {
    persistence.put("push_valid", false);
    SharedPreferences settings = context.getSharedPreferences("push_valid", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean("push_valid", false);
    editor.commit();
  }
}
