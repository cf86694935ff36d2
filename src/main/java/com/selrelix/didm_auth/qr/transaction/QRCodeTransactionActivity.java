/*
 * Shows a pending QR transaction whose subject, message and offline code are read from encrypted
 * persistence, and lets the user confirm or decline it. onCreate either inflates a layout whose
 * resource and view ids come from persistence or builds a scrollable layout in code, then
 * persisted flags decide whether the offline code shows and whether the buttons wait for a
 * background connectivity check. Both buttons go to handleConfirm or handleDecline, which build a
 * TransactionInfo and either hand it to the static listener or send it through TransactionService.
 * Either way the notification is then cancelled and the activity finishes. The create methods fill
 * the view fields that onCreate and handleCommonAction then use, so they must run first.
 */
package com.selrelix.didm_auth.qr.transaction;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionActionListener;

import app.auth2.TransactionService;

import app.persistence.ActionType;

import app.ui.DisplayUtils;

import component.AppComponentProvider;

import account.AccountKeyStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class QRCodeTransactionActivity extends Activity {
    NotificationManager notificationManager;
    private TransactionService transactionHandler;
    /**
     * Reloaded from persistence at the start of each click handler; buildTransactionInfo reads
     * this field, so a call before any click sends a null id.
     */
    private String transactionId;
    private Context context;
    /**
     * Static, so it is shared by every instance; while it is non-null, clicks go to it instead of
     * TransactionService.
     */
    private static QRCodeTransactionActionListener actionListener;
    private PersistenceEncrypted persistence;
    private AccountKeyStore accountManager;
    /**
     * Only createGuidView assigns this, so it stays null on the custom-layout path, which is why
     * every use checks for null.
     */
    private TextView guidView;
    private TextView offlineCodeView;
    private ProgressDialog progressDialog;
    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private Button declineButton;

    /**
     * Set by the QR service before it opens this screen; it receives the confirm or decline.
     */
    public static void setActionListener(QRCodeTransactionActionListener listener) {
        actionListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        progressDialog = new ProgressDialog(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        persistence = AppComponentProvider.getComponent(getApplicationContext()).persistenceEncrypted();
        accountManager = AppComponentProvider.getComponent(getApplicationContext()).userAuthContext();
        transactionHandler = AppComponentProvider.getComponent(getApplicationContext()).transactionService();

        // The width becomes the minimum width of the built layout; the height is unused.
        Point point = getScreenSize(DisplayUtils.getDisplay(this));
        int width = point.x;


        // When set, the buttons and offline code stay hidden until checkNetworkAsync reports
        // whether the internet is reachable.
        boolean networkValidation = persistence.get("network_validation", false);
        boolean offlineCodeSecondScreen = persistence.get("showOfflineCode", false);


        // Zero means no custom layout; any other value is used as a layout resource id, and the
        // ints below as view ids inside it.
        int customScreen = persistence.get("custom_qr_view",0);

        int title = persistence.get("qr_title",0);
        int message = persistence.get("qr_mesgae",0);
        int confirm = persistence.get("qr_accept_button",0);
        int decline = persistence.get("qr_accept_button",0);
        int ofline = persistence.get("qr_accept_button",0);

        // The ids read above must name views of the cast types in the custom layout, because the
        // results are cast and used without checks.
        if(customScreen!=0){
            super.setTheme(android.R.style.Theme);
            this.setContentView(customScreen);
            titleView = (TextView) this.findViewById(title);
            messageView = (TextView) this.findViewById(message);
            confirmButton = (Button) this.findViewById(confirm);
            declineButton = (Button) this.findViewById(decline);
            offlineCodeView = (TextView) this.findViewById(ofline);

            titleView.setText(persistence.get("subject", ""));
            messageView.setText( persistence.get("transaction_message",""));

            String offlineCode = persistence.get("qr_offilne_code_sp", "");
            SpannableString spanString = new SpannableString(String.format("%s%n%s", "Offline code", offlineCode));
            // The 12 characters are exactly "Offline code", so only the label is drawn at half
            // size and the code after the line separator keeps full size.
            spanString.setSpan(new RelativeSizeSpan(0.5f), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            offlineCodeView.setText(spanString);

        }else{

            // These params go on the ScrollView, so it fills its parent with 20-pixel margins on
            // each side.
            LinearLayout.LayoutParams params1 = new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(20, 20, 20, 20);

            LinearLayout contentLayout = new LinearLayout(context);
            contentLayout.setMinimumWidth(width);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // Each create method also assigns its view field, so these calls must come before the
            // setText calls below; the order of addView fixes the top-to-bottom order.
            contentLayout.addView(createTitleView());
            contentLayout.addView(createMessageView());
            contentLayout.addView(createGuidView());
            contentLayout.addView(createOfflineCodeView());
            contentLayout.addView(createButtonLayout());

            titleView.setText(persistence.get("subject", ""));
            messageView.setText( persistence.get("transaction_message",""));
            String offlineCode = persistence.get("qr_offilne_code_sp", "");
            offlineCodeView.setText(offlineCode);

            ScrollView scrollView = new ScrollView(context);
            scrollView.setLayoutParams(params1);
            scrollView.addView(contentLayout);

            setContentView(scrollView);
        }

        // A case with showOfflineCode false and network_validation true still shows the offline
        // views if the later connectivity check fails.
        if(!offlineCodeSecondScreen){
            if(guidView!=null)
                guidView.setVisibility(View.GONE);
            offlineCodeView.setVisibility(View.GONE);
        }

        // All four views are hidden first; handleResult shows either the buttons or the offline
        // code once the check finishes.
        if(networkValidation){

            if(guidView!=null)
                guidView.setVisibility(View.GONE);
            offlineCodeView.setVisibility(View.GONE);
            declineButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            checkNetworkAsync();
        }
        // Listeners are attached on both paths, including when the buttons start hidden.
        handleCommonAction();
    }

    private void checkNetworkAsync() {
        // doInBackground runs off the main thread, because hasInternetAccess does network I/O;
        // onPostExecute and onPreExecute run on the main thread, where views may be changed.
        new AsyncTask<Void, Void, Boolean>(){

            protected Boolean doInBackground(Void... voids) {
                return hasInternetAccess();
            }

            protected void onPostExecute(Boolean result) {
                handleResult(result);
            }

            protected void handleResult(Boolean result) {
                super.onPostExecute(result);
                try {

                    ProgressDialog dialog = progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Online shows only the buttons; offline hides them and shows the offline code
                    // instead, so the user always sees one of the two.
                    if (result == true) {

                        if(guidView!=null)
                            guidView.setVisibility(View.GONE);
                        offlineCodeView.setVisibility(View.GONE);
                        declineButton.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.VISIBLE);
                    } else {

                        if(guidView!=null)
                            guidView.setVisibility(View.VISIBLE);
                        offlineCodeView.setVisibility(View.VISIBLE);
                        declineButton.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while dismissing the dialog or changing views ends this update
                    // silently.
                    e.getMessage();
                }

            }

            protected void onPreExecute() {
                super.onPreExecute();
                // An empty title and message leave the dialog showing just its spinner until
                // handleResult dismisses it.
                progressDialog.setTitle("");
                progressDialog.setMessage("");
                progressDialog.show();
            }
        }.execute();
    }

    private LinearLayout createButtonLayout() {

        LinearLayout.LayoutParams param;

        LinearLayout buttonsRow = new LinearLayout(context);

        // The bracketed defaults are shown as button text only when the keys are absent.
        String confirm = persistence.get("qr_transaction_confirm_text", "<QRCodeTransactionViewProperties.CONFIRM>");
        String decline = persistence.get("qr_transaction_decline_text", "<QRCodeTransactionViewProperties.DECLINE>");

        // Width 0 with weight 1 makes both buttons split the row width equally; both buttons share
        // this one params object.
        param = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.weight = 1.0f;
        param.width = 0;

        //CONFIRM BUTTON
        confirmButton = new Button(context);
        confirmButton.setLayoutParams(param);
        confirmButton.setTextSize(20);
        confirmButton.setText(confirm);
        confirmButton.setLines(1);


        //DECLINE BUTTON
        declineButton = new Button(context);
        declineButton.setLayoutParams(param);
        declineButton.setTextSize(20);
        declineButton.setText(decline);
        declineButton.setLines(1);

        //ADD TO ROW

        buttonsRow.addView(confirmButton);
        buttonsRow.addView(declineButton);

        return buttonsRow;
    }

    private void handleCommonAction() {

        // Read once when the listeners are attached, so a later change in persistence does not
        // reach these clicks.
        boolean isFinger = persistence.get("qr_fingerp_validate_enable", false);

        confirmButton.setOnClickListener(v-> {
            handleConfirm(isFinger,v
            );
        });
        declineButton.setOnClickListener(v-> {
            handleDecline(isFinger,v
            );

        });
    }

    private void handleDecline( boolean isFinger, View v  ) {

        transactionId = persistence.get("transaction_id", null);
        // The listener takes precedence; only without it is the decline sent directly with
        // NON_QUICK_ACTION.
        if (actionListener != null) {
            actionListener.onDeclineQRCodeTransaction(buildTransactionInfo());
        } else {
            // Decline uses sendTransaction, while confirm uses sendTransactionAndCheck.
            transactionHandler.sendTransaction(buildTransactionInfo(), isFinger,
                    ActionType.NON_QUICK_ACTION);
            persistence.get("subject", null);

            persistence.get("transaction_message", null);

            persistence.get("transaction_id", null);

        }

        // The same notification id is cancelled on back press, so every way of leaving this screen
        // clears it.
        notificationManager.cancel(1001);
        finish();
    }

    private static Point getScreenSize(Display display) {
        Point size = new Point();
        try {
            // If the platform lacks getSize it throws NoSuchMethodError, and the older getWidth
            // and getHeight give the same size.
            display.getSize(size);
        } catch (NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return size;
    }

    private void handleConfirm( boolean isFinger, View v ) {

        transactionId = persistence.get("transaction_id", null);

        // Same flow as handleDecline, with the confirm callback and sendTransactionAndCheck in
        // place of the decline ones.
        if (actionListener != null) {
            actionListener.onConfirmQRCodeTransaction(buildTransactionInfo());
        } else {
            transactionHandler.sendTransactionAndCheck(buildTransactionInfo(), isFinger,
                    ActionType.NON_QUICK_ACTION);
            persistence.get("subject", null);

            persistence.get("transaction_message", null);

            persistence.get("transaction_id", null);

        }

        notificationManager.cancel(1001);
        finish();
    }

    private TextView createTitleView() {
        LinearLayout.LayoutParams param = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(20, 20, 20, 20);

        titleView = new TextView(context);
        titleView.setLayoutParams(param);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(25);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);

        return titleView;
    }

    private TextView createMessageView() {
        LinearLayout.LayoutParams param = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(20, 20, 20, 40);

        messageView = new TextView(context);
        messageView.setLayoutParams(param);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(18);
        messageView.setVerticalScrollBarEnabled(true);
        return messageView;
    }

    private TextView createOfflineCodeView() {
        // Height 0 with weight 1 lets this view and the guid view, which is set up the same way,
        // share any leftover vertical space in the column.
        LinearLayout.LayoutParams param = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        param.weight = 1.0f;
        param.setMargins(20, 20, 20, 40);

        offlineCodeView = new TextView(context);
        offlineCodeView.setLayoutParams(param);
        offlineCodeView.setTextColor(Color.WHITE);
        offlineCodeView.setTextSize(35);
        offlineCodeView.setGravity(Gravity.CENTER);
        offlineCodeView.setTypeface(null, Typeface.BOLD_ITALIC);
        offlineCodeView.setVerticalScrollBarEnabled(true);
        return offlineCodeView;
    }

    private TextView createGuidView() {

        LinearLayout.LayoutParams param = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        param.weight = 1.0f;
        param.setMargins(20, 20, 20, 10);

        guidView = new TextView(context);
        guidView.setLayoutParams(param);
        guidView.setTextColor(Color.WHITE);
        guidView.setTextSize(25);
        guidView.setGravity(Gravity.CENTER);
        guidView.setTypeface(null, Typeface.BOLD);
        guidView.setVerticalScrollBarEnabled(true);

        // Unlike the offline code, the guid text is set here at creation, with a placeholder used
        // when the key is absent.
        String guid = persistence.get("qr_offilne_code_guid", "<QRCodeTransactionViewProperties.OFFLINE_CODE>");
        guidView.setText(guid);

        return guidView;
    }


    /**
     * True when any network is active, even one that cannot reach the internet; hasInternetAccess
     * adds a real request for that.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Must run off the main thread because it opens an HTTP connection with a 1.5-second connect
     * timeout. It returns true only for a 200 response, logs an IOException and returns false, and
     * disconnects in every case.
     */
    public boolean hasInternetAccess() {
        if (isNetworkAvailable()) {
            HttpURLConnection urlc = null;
            try {
                urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1500);
                urlc.connect();
                return (urlc.getResponseCode() == 200);
            } catch (IOException e) {
                Log.e("NETWORK", "Error checking internet connection", e);
            } finally {
                if (urlc != null) {
                    urlc.disconnect();
                }
            }
        }
        return false;
    }

    /**
     * Values are read fresh from persistence on each call, so the result reflects the stored
     * transaction at click time; the account is looked up by its registration date, 0 when the key
     * is absent.
     */
    public TransactionInfo buildTransactionInfo() {
        TransactionInfo result = new TransactionInfo();

        result.setTransactionID(transactionId);
        result.setSubject(persistence.get("subject", ""));
        result.setMessage(persistence.get("transaction_message", ""));
        result.setUrlToResponse(persistence.get("targetURLQR", ""));
        result.setAccount(accountManager.getAccountsManager().findByRegistrationDate(
                persistence.get("qr_transaction_client_registration_date", 0L)));
        result.setTransactionOfflineCode(persistence.get("qr_offilne_code_sp", ""));
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect dialogBounds = new Rect();
        // The decor view's hit rect is compared with the event's window coordinates to tell
        // whether the touch landed inside the window.
        getWindow().getDecorView().getHitRect(dialogBounds);
        if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
            // Touches outside the window are consumed
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Leaving with back reaches neither the listener nor TransactionService; only the
        // notification is cleared.
        super.onBackPressed();
        notificationManager.cancel(1001);
    }
}
