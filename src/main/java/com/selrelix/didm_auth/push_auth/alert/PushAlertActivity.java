/*
 * Shows a push transaction alert with a subject, a message and one approve button, and reports the
 * alert's state through the push router. onCreate parses the "jsonobject" extra into a
 * TransactionInfo and copies its fields into encrypted persistence. It then builds either a layout
 * whose resource ids are stored in persistence or a layout made in code, and fills either one from
 * the persisted subject and message. Next it notifies the alert-open listener, sends a SEEN
 * response and wires the button. Approving sends APPROVED, nulls the stored transaction fields and
 * marks the push invalid. onResume reads that "push_valid" flag and starts the app's launch
 * activity when it is false.
 */
package com.selrelix.didm_auth.push_auth.alert;

import android.annotation.SuppressLint;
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
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertOpenListener;

import app.chat.MessageStatus;

import app.ui.DisplayUtils;

import component.AppComponentProvider;

import org.json.JSONObject;

public class PushAlertActivity extends Activity {


    /**
     * Assigned either by findViewById on the custom layout or by the create methods for the
     * code-built layout; onCreate sets their text right after, so they must be assigned by then.
     */
    private TextView messageView, subjectView;
    private Button approveButton;
    private Context context;
    /**
     * Starts true and can be overridden by the "inbox_listener" extra. While true, onCreate
     * notifies the alert-open listener and finishes at once unless "showPushAlertDialog" is stored
     * as true.
     */
    private boolean inboxListener = true;


    private PushRouter pushController;
    /**
     * Read back from persistence after the layout is set up, not from the intent, so it can hold
     * an id stored by an earlier launch when the current intent brings no parsable transaction.
     */
    private String transactionAlertId;
    /**
     * Stays null when no "jsonobject" extra arrives or parsing throws before assignment; the
     * response calls then fall back to the persisted "targetURL".
     */
    private TransactionInfo transactionInfo;


    private PersistenceEncrypted persistence;

    NotificationManager notificationManager;


    private void setupListeners() {
        approveButton.setOnClickListener(this::onApproveClicked);
    }

    /**
     * Fills a Point with the display size, and falls back to getWidth and getHeight when getSize
     * is missing at runtime and throws NoSuchMethodError.
     */
    @SuppressLint("NewApi")
    private static Point getScreenSize(final Display display) {
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return size;
    }

    /**
     * The APPROVED response is sent only for a non-null, non-empty id. It uses the parsed
     * transaction's URL, or the persisted "targetURL" when nothing was parsed. The push is
     * invalidated and the activity finishes whether or not a response went out.
     */
    private void onApproveClicked(final View view) {
        if(transactionAlertId != null && transactionAlertId.length() > 0) {
            pushController.sendTransactionResponse(transactionAlertId,MessageStatus.APPROVED,
                    transactionInfo != null ? transactionInfo.getUrlToResponse() : persistence.get("targetURL", null));
            persistence.put("push_subject",null);
            persistence.put("transaction_message",null);
            persistence.put("transactionAlert_id",null);
        }
        invalidatePush();
        finish();
    }

    /**
     * Height 0 with weight 1 lets the parent's layout weights size this view instead of its own
     * content. The view is also stored in messageView, which onCreate fills after this returns.
     */
    private TextView createMessageView()  {
        TableLayout.LayoutParams messageLayoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        messageLayoutParams.weight = 1.0f;
        messageLayoutParams.setMargins(20, 20, 20, 40);
        messageView = new TextView(context);
        messageView.setLayoutParams(messageLayoutParams);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(20.0f);
        messageView.setVerticalScrollBarEnabled(true);
        return messageView;
    }

    /**
     * The label comes from the same persistence key and default that
     * PushAlertViewProperties.getApprove reads. Width 0 with weight 1 lets the button take the
     * width of this row, which is horizontal by default.
     */
    private LinearLayout createButtonLayout(){
        LinearLayout buttonLayout = new LinearLayout(context);
        String approve = persistence.get("push_alert_approve_button_text", "<PushAlertViewProperties.APPROVE>");

        TableLayout.LayoutParams messageLayoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        messageLayoutParams.weight = 1.0f;
        messageLayoutParams.width = 0;

        approveButton = new Button(context);
        approveButton.setLayoutParams(messageLayoutParams);
        approveButton.setTextSize(20.0f);
        approveButton.setText(approve);
        approveButton.setLines(1);
        buttonLayout.addView(approveButton);

        return buttonLayout;
    }

    /**
     * Stores false under "push_valid", the flag that onResume checks before keeping this alert on
     * screen.
     */
    private void invalidatePush() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("push_valid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        persistence.put("push_valid",false);
        editor.commit();
    }

    private TextView createSubjectView(){
        TableLayout.LayoutParams layoutParamsSubject = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsSubject.setMargins(20 ,20, 20, 20);
        subjectView = new TextView(context);
        subjectView.setLayoutParams(layoutParamsSubject);
        subjectView.setTextColor(Color.WHITE);
        subjectView.setTextSize(20.0f);
        return subjectView;
    }
    /**
     * A touch is passed on only when its coordinates fall inside the decor view's hit rectangle.
     * Any other touch is consumed by returning true, so it never reaches the activity's views. For
     * example, with a rectangle of (0,0)-(600,800), a touch at (650,100) is swallowed.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        Rect windowRect = new Rect();
        final int touchX = (int) event.getX();
        final int touchY = (int) event.getY();

        getWindow().getDecorView().getHitRect(windowRect);

        if (windowRect.contains(touchX, touchY)) {
            return super.dispatchTouchEvent(event);
        }


        return true;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Set first because the create methods and invalidatePush build views and read preferences
        // through this field.
        context = this;

        persistence = AppComponentProvider.getComponent(getApplicationContext()).persistenceEncrypted();
        pushController = AppComponentProvider.getComponent(context.getApplicationContext()).pushRouter();

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PushAlertOpenListener pushAlertOpenListener = pushController.getAlertOpenListener();



        // Used only as the minimum width of the code-built layout.
        int screenWidth = getScreenSize(DisplayUtils.getDisplay(this)).x;



        // Android requires window features to be requested before setContentView, which both
        // branches below call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (extras != null) {
            if( extras.containsKey("jsonobject")) {
                try {
                    // Each field is copied into persistence, and the layout code below reads
                    // subject and message from there. An exception, for instance from a missing
                    // account, stops the copying at that point and is only logged; values already
                    // stored stay as they were.
                    JSONObject jsonObject = new JSONObject( extras.getString("jsonobject"));
                    transactionInfo = pushController.toTransactionInfo(jsonObject);
                    transactionInfo.setBiometricTransactionType(TransactionInfo.BiometricTransactionType.NONE);
                    persistence.put("push_subject", transactionInfo.getSubject());
                    persistence.put("transaction_message", transactionInfo.getMessage());
                    persistence.put("transactionAlert_id", transactionInfo.getTransactionID());
                    persistence.put("targetURL", transactionInfo.getUrlToResponse());
                    persistence.put("push_transaction_client_name", transactionInfo.getAccount().getOrganizationName());
                    persistence.put("push_transaction_client_registration_date", transactionInfo.getAccount().getRegistrationDate());

                    // Set only after every other field is stored, so a partly failed parse leaves
                    // the previous flag value in place.
                    persistence.put("push_valid",true);

                } catch (Exception e) {
                    LogUtils.logWarningWithPriority(getClass().getSimpleName(), "onCreate", e.getMessage(), LogMessagePriority.NOT_IMPORTANT_NOT_URGENT);
                }
            }
            if(extras.containsKey("inbox_listener")) {
                inboxListener = extras.getBoolean("inbox_listener");
            }

        }



        // A stored id of 0 means no custom layout, which selects the code-built one. With a
        // non-zero layout id, the three view ids must resolve to two TextViews and a Button in
        // that layout, or the casts or the setText calls below fail.
        final int CUSTOM_VIEW_PUSH_ALERT = persistence.get("custom_view_push_alert", 0);
        final int PUSH_TITLE_ALERT =  persistence.get("push_title_alert", 0);
        final int PUSH_MESSAGE_ALERT = persistence.get("push_message_alert", 0);
        final int PUSH_ALERT_APPROVE_BUTTON =  persistence.get("push_alert_approve_button", 0);

        if(CUSTOM_VIEW_PUSH_ALERT != 0) {
            // The theme is applied before setContentView so the inflated views take its styles.
            super.setTheme(android.R.style.Theme);
            setContentView(CUSTOM_VIEW_PUSH_ALERT);

            subjectView = (TextView) findViewById(PUSH_TITLE_ALERT);
            messageView = (TextView) findViewById(PUSH_MESSAGE_ALERT);
            approveButton = (Button) findViewById(PUSH_ALERT_APPROVE_BUTTON);

            subjectView.setText(persistence.get("push_subject",""));
            messageView.setText(persistence.get("transaction_message",""));

        } else {
            TableLayout.LayoutParams layoutScrollViewParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutScrollViewParams.setMargins(20, 20, 20, 20);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setMinimumWidth(screenWidth);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // Each create call also assigns its field, which is why the setText calls can only
            // follow these lines.
            linearLayout.addView(createSubjectView());
            linearLayout.addView(createMessageView());
            linearLayout.addView(createButtonLayout());

            subjectView.setText(persistence.get("push_subject",""));
            messageView.setText(persistence.get("transaction_message",""));

            ScrollView scrollView = new ScrollView(context);
            scrollView.setLayoutParams(layoutScrollViewParams);
            scrollView.addView(linearLayout);
            setContentView(scrollView,layoutScrollViewParams);
        }

        // The listener receives transactionInfo as it stands, which is null when nothing was
        // parsed.
        if (pushAlertOpenListener != null && inboxListener) {
            pushAlertOpenListener.onPushAlertOpen(transactionInfo);
        }

        transactionAlertId = persistence.get("transactionAlert_id",null);

        // SEEN is sent on every creation with whatever id persistence holds at this point.
        pushController.sendTransactionResponse(transactionAlertId, MessageStatus.SEEN,
                transactionInfo != null ? transactionInfo.getUrlToResponse() : persistence.get("targetURL", null));



        // Must follow the layout branches, because approveButton is assigned only there.
        setupListeners();

        // For example, with inbox_listener true and the flag false, the activity closes right
        // after sending SEEN; with inbox_listener false it always stays open.
        boolean showPushAlert = persistence.get("showPushAlertDialog", false);
        if (!showPushAlert && inboxListener) {
            finish();
        }
    }

    /**
     * "push_valid" reads false when it was never stored or after invalidatePush ran. In that case
     * the app's launch activity is started and this alert closes.
     */
    public void onResume() {
        super.onResume();

        boolean valid = persistence.get("push_valid", false);
        new StringBuilder()
                .append("Value:").append(valid);
        if (!valid) {
            Boolean.toString(valid);
            Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getApplicationContext().getPackageName());
            startActivity(launchIntent);
            finish();


        }
    }
}
