/*
 * Handles the success result of a token request for one card and, when the response is usable,
 * starts activation on the backend. onSuccess casts the response to CardResponse and passes it to
 * handleResponse, which accepts a token for GOOGLE_PAY status with card type 3, or for SAMSUNG_PAY
 * status when the display name matches a decoded name. Rejected or tokenless responses are logged
 * at ERROR level with the card id masked and reported to callback as e_2. An accepted token goes
 * to CardDigitizer.getBackend(owner).activate with an ActivateCallback carrying callback, the
 * token and the shipping carrier.
 */
package util.cache2;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.securelog.c_2;
import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.OrderInfo;

import logging.LogUtil;

import tokenization.CardResponse;
import tokenization.SessionInfo;

import util.adapter.TableMixer;
import util.payment.profile.AuthRequest;

final class TokenOperation extends TpcCallbackHandler {
    private static int counterA = 0;
    private static int counterB = 1;
    public static int[] keyTable = new int[]{};
    /**
     * Owning digitizer; activation runs on the backend looked up through it.
     */
    final CardDigitizer owner;

    /**
     * Receives the failures raised in handleResponse and is passed on to ActivateCallback.
     */
    final com.galtador.welrotec.payment.CardManager.ResultCallback callback;
    /**
     * Appears masked in every log line and is sent to activate.
     */
    final String cardId;
    final SessionInfo sessionInfo;
    final AuthRequest authRequest;

    TokenOperation(CardDigitizer owner, com.galtador.welrotec.payment.CardManager.ResultCallback parentCallback, com.galtador.welrotec.d1.card.k_2 walletProvider, String cardId, com.galtador.welrotec.payment.CardManager.ResultCallback callback, SessionInfo sessionInfo, AuthRequest authRequest) {
        // parentCallback and walletProvider go to TpcCallbackHandler; the separate callback field
        // is the one this class reports to.
        super(parentCallback, walletProvider);
        this.owner = owner;
        this.callback = callback;
        this.cardId = cardId;
        this.sessionInfo = sessionInfo;
        this.authRequest = authRequest;
    }

    // Obfuscated decryption method
    private static void decodeText(int[] encrypted, int length, Object[] result) {
        // Same keyed block transform as CardService.decodeText, run over this class's own keyTable
        // with TableMixer's fields as working state under its lock.
        String decoded;
        synchronized (TableMixer.lock) {
            int[] key = (int[]) keyTable.clone();
            char[] textBlock = new char[4];
            char[] decodedChars = new char[encrypted.length << 1];

            // Each pair of ints yields four chars, written from index 2 * keyA onward.
            for (TableMixer.keyA = 0; TableMixer.keyA < encrypted.length; TableMixer.keyA += 2) {
                textBlock[0] = (char) (encrypted[TableMixer.keyA] >> 16);
                textBlock[1] = (char) encrypted[TableMixer.keyA];
                textBlock[2] = (char) (encrypted[TableMixer.keyA + 1] >> 16);
                textBlock[3] = (char) encrypted[TableMixer.keyA + 1];

                TableMixer.keyB = (textBlock[0] << 16) + textBlock[1];
                TableMixer.keyC = (textBlock[2] << 16) + textBlock[3];

                TableMixer.reverse(key);

                for (int round = 0; round < 16; round++) {
                    TableMixer.keyB ^= key[round];
                    TableMixer.keyC ^= TableMixer.tableLookup(TableMixer.keyB);

                    int temp = TableMixer.keyB;
                    TableMixer.keyB = TableMixer.keyC;
                    TableMixer.keyC = temp;
                }

                int temp = TableMixer.keyB;
                TableMixer.keyB = TableMixer.keyC;
                TableMixer.keyC = temp;
                TableMixer.keyC ^= key[16];
                TableMixer.keyB ^= key[17];

                textBlock[0] = (char) (TableMixer.keyB >>> 16);
                textBlock[1] = (char) TableMixer.keyB;
                textBlock[2] = (char) (TableMixer.keyC >>> 16);
                textBlock[3] = (char) TableMixer.keyC;

                TableMixer.reverse(key);

                decodedChars[TableMixer.keyA << 1] = textBlock[0];
                decodedChars[(TableMixer.keyA << 1) + 1] = textBlock[1];
                decodedChars[(TableMixer.keyA << 1) + 2] = textBlock[2];
                decodedChars[(TableMixer.keyA << 1) + 3] = textBlock[3];
            }

            decoded = new String(decodedChars, 0, length);
        }
        result[0] = decoded;
    }

    @Override
    protected final void onSuccess(@NonNull Object response) {
        // The cast assumes a CardResponse result; any other type throws ClassCastException before
        // handleResponse runs.
        int step = counterA + 101;
        counterB = step % 128;
        int parity = step % 2;
        this.handleResponse(((CardResponse) response));
        int nextStep = counterA + 63;
        counterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }

        try {
            throw null;
        }
        catch (Throwable error) {
            throw error;
        }

    }

    private void handleResponse(@NonNull CardResponse response) {
        // accepted starts true and is cleared by each rejecting branch, so only the GOOGLE_PAY
        // path and a matched SAMSUNG_PAY path reach the token checks.
        int step = counterA + 55;
        counterB = step % 128;
        String detail = null;
        OrderInfo token = null;
        boolean oddStep = step % 2 == 0 ? false : true;
        boolean accepted = true;
        // Google Pay responses need code 3; Samsung Pay responses need a matching card name
        if ((oddStep ? response.getStatus() == ActionHandler.GOOGLE_PAY : response.getStatus() == ActionHandler.GOOGLE_PAY) && response.getCardType() == 3) {
            token = response.getToken();
        }
        else if (response.getStatus() == ActionHandler.SAMSUNG_PAY) {
            int samsungStep = counterA + 123;
            counterB = samsungStep % 128;
            int samsungParity = samsungStep % 2;
            String cardName = response.getDisplayName();
            Object[] expectedName = new Object[1];
            decodeText(new int[]{}, 17 - (ViewConfiguration.getKeyRepeatDelay() >> 16), expectedName);
            // The expected name is decoded here, and the comparison ignores case.
            if (cardName.equalsIgnoreCase(((String) expectedName[0]).intern())) {
                token = response.getToken();
                int matchStep = counterB + 117;
                counterA = matchStep % 128;
                int matchParity = matchStep % 2;
                accepted = true;
            }
            else {
                accepted = false;
            }
        }
        else {
            accepted = false;
        }

        if (!accepted) {
            // Rejection uses code q with no cause, unlike the missing-token case, which uses code
            // p with a cause.
            e_2 error = new e_2(e_2.a_2.q);
            Object[] tag = new Object[1];
            decodeText(new int[]{}, (ViewConfiguration.getWindowTouchSlop() >> 8) + 6, tag);
            Object[] errorLabel = new Object[1];
            decodeText(new int[]{}, Color.red(0) + 7, errorLabel);
            Object[] messageLabel = new Object[1];
            // Color.alpha(0) is 0, so the length is 1: the two ints decode to four chars and only
            // the first is kept.
            decodeText(new int[]{-736508806, 612659546}, Color.alpha(0) + 1, messageLabel);
            float distance = PointF.length(0.0F, 0.0F);
            Object[] cardLabel = new Object[1];
            // PointF.length(0, 0) is 0, so the sign is 0 and the length is 1 - 0 = 1.
            decodeText(new int[]{1901332609, -1621760276}, 1 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), cardLabel);
            // The log text joins the decoded labels with error.b(), the error message and the
            // masked card id.
            LogUtil.log(c_2.ERROR, ((String) tag[0]).intern(), new StringBuilder().append(((String) errorLabel[0]).intern()).append(error.b()).append(((String) messageLabel[0]).intern()).append(error.getMessage()).append(((String) cardLabel[0]).intern()).append(LogUtil.mask(this.cardId)).toString());
            this.callback.onFailure(error);
            return;
        }

        // A response that passes the status checks may still carry no token.
        if (token == null) {
            Object[] reason = new Object[1];
            decodeText(new int[]{}, TextUtils.lastIndexOf("", '0') + 15, reason);
            e_2 error = new e_2(e_2.a_2.p, new Exception(((String) reason[0]).intern()));
            Object[] tag = new Object[1];
            long cpuTime = android.os.Process.getElapsedCpuTime();
            decodeText(new int[]{}, 7 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), tag);
            float distance = PointF.length(0.0F, 0.0F);
            Object[] errorLabel = new Object[1];
            // Four ints decode to eight chars; PointF.length(0, 0) is 0, so the sign adds nothing
            // and seven chars are kept.
            decodeText(new int[]{-1061403681, -83380884, 981590301, 1873830097}, (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 7, errorLabel);
            Object[] messageLabel = new Object[1];
            decodeText(new int[]{-736508806, 612659546}, (ViewConfiguration.getPressedStateDuration() >> 16) + 1, messageLabel);
            Object[] cardLabel = new Object[1];
            decodeText(new int[]{1901332609, -1621760276}, (ViewConfiguration.getJumpTapTimeout() >> 16) + 1, cardLabel);
            LogUtil.log(c_2.ERROR, ((String) tag[0]).intern(), new StringBuilder().append(((String) errorLabel[0]).intern()).append(error.b()).append(((String) messageLabel[0]).intern()).append(error.getMessage()).append(((String) cardLabel[0]).intern()).append(LogUtil.mask(this.cardId)).toString());
            this.callback.onFailure(error);
            return;
        }

        // detail stays null when the token has no shipping info, and ActivateCallback receives it
        // as it is.
        if (token.getShipping() != null) {
            detail = token.getShipping().getCarrier();
            int detailStep = counterA + 77;
            counterB = detailStep % 128;
            int detailParity = detailStep % 2;
        }

        // The backend is looked up through the static CardDigitizer.getBackend with owner; this
        // operation and callback are handed to ActivateCallback together with the token and
        // detail.
        CardDigitizer.getBackend(this.owner).activate(this.cardId, token.getOrderId(), new ActivateCallback(this, this.callback, token, detail));
    }
}
