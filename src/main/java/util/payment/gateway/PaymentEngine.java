package util.payment.gateway;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.mfs.fenlafen.exception.c_2;
import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;

import java.util.Arrays;

import codec.DecodeState;
import util.h.xy.annotation.MethodMarker;
import util.apdu.AbstractResponseHandler;
import util.apdu.ApduHandler;
import util.apdu.ApduSessionState;
import util.apdu.PaymentContext;
import util.apdu.PaymentNotifier;
import util.apdu.PaymentResultHandler;
import util.h.xy.auth.BaseSession;
import util.bytes.ByteUtils;
import util.wallet.core.metrics.PerformanceLog;
import util.apdu.handler.HandlerSelector;
import util.payment.flow.CardRegistry;

public class PaymentEngine extends AbstractResponseHandler {

    private static char[] table;
    private static char tableWidth;
    private static int counter = 1;
    private static final String TAG;
    private static int cursor;

    static {
        initTables();
        TAG = PaymentEngine.class.getSimpleName();
        final int b = PaymentEngine.counter + 35;
        PaymentEngine.cursor = b % 128;
        final int b2 = b % 2;
    }

    private boolean matchesPrimaryKey(final byte[] bs) {
        final int n = PaymentEngine.counter + 83;
        PaymentEngine.cursor = n % 128;
        final int n1 = n % 2;
        boolean equals = false;
        if (Arrays.equals(bs, ApduHandler.STATUS_PREFIX)) {
            final int n2 = PaymentEngine.cursor + 61;
            PaymentEngine.counter = n2 % 128;
            final int n3 = n2 % 2;
            equals = true;
        }
        final int n4 = PaymentEngine.cursor + 7;
        PaymentEngine.counter = n4 % 128;
        final int n5 = n4 % 2;
        return equals;
    }

    private boolean matchesSecondaryKey(final byte[] array) {
        final int n = PaymentEngine.cursor + 43;
        PaymentEngine.counter = n % 128;
        final int n1 = n % 2;
        boolean equals = false;
        if (Arrays.equals(array, ApduHandler.EMPTY_TAG_E)) {
            equals = true;
            final int n2 = PaymentEngine.cursor + 69;
            PaymentEngine.counter = n2 % 128;
            final int n3 = n2 % 2;
        }
        return equals;
    }

    private byte[] readCachedBytes() {
        final int n = PaymentEngine.cursor + 99;
        PaymentEngine.counter = n % 128;
        byte[] a;
        if (n % 2 == 0) {
            a = CachePolicy.INSTANCE.loadResponse(this.session);
            if (a == null) {
                this.pendingResponse = null;
                return null;
            }
        }
        else {
            a = CachePolicy.INSTANCE.loadResponse(this.session);
            if (a == null) {
                this.pendingResponse = null;
                return null;
            }
        }
        final int d = PaymentEngine.counter + 61;
        PaymentEngine.cursor = d % 128;
        final int n2 = d % 2;
        return a;
    }

    private int resolveErrorCode(final byte[] array) {
        final int code;
        if (Arrays.equals(array, ApduHandler.EMPTY_TAG_G)) {
            final int d = PaymentEngine.counter + 73;
            PaymentEngine.cursor = d % 128;
            code = (d % 2 != 0) ? 11904 : 807;
        }
        else if (!Arrays.equals(array, ApduHandler.EMPTY_TAG_F)) {
            if (Arrays.equals(array, ApduHandler.EMPTY_TAG_H)) {
                final int d = PaymentEngine.counter + 71;
                PaymentEngine.cursor = d % 128;
                code = (d % 2 != 0) ? 5145 : 801;
            }
            else if (Arrays.equals(array, ApduHandler.EMPTY_TAG_I)) {
                final int n = PaymentEngine.cursor + 55;
                final int c = PaymentEngine.counter = n % 128;
                final int n1 = n % 2;
                code = 803;
                final int n2 = c + 103;
                PaymentEngine.cursor = n2 % 128;
                final int n3 = n2 % 2;
            }
            else {
                code = -91;
            }
        }
        else {
            code = 806;
        }
        return code;
    }

    // Decodes an obfuscated literal through a digraph substitution table.
    private static String decodeLiteral(final byte b, String intern, int i) {
        final char[] array = (intern != null) ? intern.toCharArray() : null;
        synchronized (DecodeState.LOCK) {
            final char[] h = PaymentEngine.table;
            final char h2 = PaymentEngine.tableWidth;
            final char[] value = new char[i];
            final int length;
            if (i % 2 != 0) {
                length = i - 1;
                value[length] = (char)(array[length] - b);
            }
            else {
                length = i;
            }
            int j = 0;
            if (length > 1) {
                DecodeState.index = 0;
                while (true) {
                    final int index = DecodeState.index;
                    if (index >= length) {
                        break;
                    }
                    DecodeState.first = array[index];
                    DecodeState.second = array[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        value[DecodeState.index] = (char)(DecodeState.first - b);
                        value[DecodeState.index + 1] = (char)(DecodeState.second - b);
                    }
                    else {
                        DecodeState.firstRow = DecodeState.first / h2;
                        DecodeState.firstCol = DecodeState.first % h2;
                        DecodeState.secondRow = DecodeState.second / h2;
                        DecodeState.secondCol = DecodeState.second % h2;
                        if (DecodeState.firstCol == DecodeState.secondCol) {
                            DecodeState.firstRow = (DecodeState.firstRow + h2 - 1) % h2;
                            DecodeState.secondRow = (DecodeState.secondRow + h2 - 1) % h2;
                            final int n = DecodeState.firstRow * h2 + DecodeState.firstCol;
                            final int n2 = DecodeState.secondRow * h2 + DecodeState.secondCol;
                            final int pos = DecodeState.index;
                            value[pos] = h[n];
                            value[pos + 1] = h[n2];
                        }
                        else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstCol = (DecodeState.firstCol + h2 - 1) % h2;
                            DecodeState.secondCol = (DecodeState.secondCol + h2 - 1) % h2;
                            final int n = DecodeState.firstRow * h2 + DecodeState.firstCol;
                            final int n2 = DecodeState.secondRow * h2 + DecodeState.secondCol;
                            final int pos = DecodeState.index;
                            value[pos] = h[n];
                            value[pos + 1] = h[n2];
                        }
                        else {
                            final int n = DecodeState.firstRow * h2 + DecodeState.secondCol;
                            final int n2 = DecodeState.secondRow * h2 + DecodeState.firstCol;
                            final int pos = DecodeState.index;
                            value[pos] = h[n];
                            value[pos + 1] = h[n2];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            for (; j < i; ++j) {
                value[j] ^= '\u359a';
            }
            intern = new String(value);
        }
        return intern;
    }

    private byte[] dispatchRequest(final byte[] array, final Bundle bundle) throws c_2 {
        final int d = PaymentEngine.cursor + 113;
        PaymentEngine.counter = d % 128;
        final int n = d % 2;
        if (this.session.isFinished()) {
            final int d2 = PaymentEngine.counter + 63;
            PaymentEngine.cursor = d2 % 128;
            if (d2 % 2 == 0) {
                return this.messageProcessor.handleError(array, bundle);
            }
            return this.messageProcessor.handleError(array, bundle);
        }
        return HandlerSelector.create(array).process(array);
    }

    @Override
    public synchronized byte[] buildResponse(final byte[] array, final Bundle bundle) {
        final int d = PaymentEngine.counter + 17;
        PaymentEngine.cursor = d % 128;
        final int n1 = d % 2;
        final long currentTimeMillis = System.currentTimeMillis();
        final byte[] buildResponse = super.buildResponse(array, bundle);
        if (buildResponse == null) {
            final byte[] bytes = this.readCachedBytes();
            PerformanceLog.record(decodeLiteral((byte)(87 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), "", View.MeasureSpec.getSize(0) + 21).intern(), currentTimeMillis);
            return bytes;
        }
        final int n = PaymentEngine.cursor + 107;
        PaymentEngine.counter = n % 128;
        final int n2 = n % 2;
        return buildResponse;
    }

    @Override
    @MethodMarker
    public byte[] handleError(final byte[] array, final Bundle bundle) {
        final int n = PaymentEngine.cursor + 1;
        PaymentEngine.counter = n % 128;
        final int n1 = n % 2;
        ByteUtils.toHex(array);
        this.session.setStarted(false);
        this.session.resetFlags();
        if (this.session.isSecureChannel()) {
            final int n2 = PaymentEngine.cursor + 33;
            PaymentEngine.counter = n2 % 128;
            if (n2 % 2 != 0) {
                this.session.setCancelled(false);
            }
            else {
                this.session.setCancelled(true);
            }
            final CachePolicy cachePolicy = CachePolicy.INSTANCE;
            cachePolicy.bind(this.session);
            cachePolicy.refresh();
        }
        final PaymentContext c = PaymentContext.context;
        final byte[] processEngineRequest = PaymentResultHandler.processEngineRequest(c.getCallback());
        if (processEngineRequest != null) {
            return processEngineRequest;
        }
        final CardRegistry b = CardRegistry.INSTANCE;
        if (b.getSession() != null) {
            ((BaseSession)b.getSession()).setCallback(null);
        }
        final long currentTimeMillis = System.currentTimeMillis();
        byte[] array2;
        try {
            array2 = this.dispatchRequest(array, bundle);
        }
        catch (c_2 ex) {
            PaymentNotifier.notifyDefaultCard(PaymentContext.context.getCallback(), PaymentStatus.INTERNAL_ERROR, ex.getMessage());
            return ApduHandler.SUCCESS_SUFFIX;
        }
        final byte key = (byte)(64 - (ViewConfiguration.getTapTimeout() >> 16));
        final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        PerformanceLog.record(decodeLiteral(key, "", 36 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)).intern(), currentTimeMillis);
        if (this.matchesSecondaryKey(array2)) {
            final int n2 = PaymentEngine.counter + 107;
            PaymentEngine.cursor = n2 % 128;
            if (n2 % 2 != 0) {
                PaymentNotifier.notifyDefaultCard(c.getCallback(), PaymentStatus.ERROR_FUNCTION_NOT_SUPPORTED, decodeLiteral((byte)(65 - Drawable.resolveOpacity(0, 0)), "", 69 >>> Color.green(0)).intern());
                return array2;
            }
            PaymentNotifier.notifyDefaultCard(c.getCallback(), PaymentStatus.ERROR_FUNCTION_NOT_SUPPORTED, decodeLiteral((byte)(Drawable.resolveOpacity(0, 0) + 82), "", Color.green(0) + 45).intern());
            return array2;
        }
        final int resolveErrorCode = this.resolveErrorCode(array2);
        if (-91 != resolveErrorCode) {
            final int n3 = PaymentEngine.cursor + 11;
            PaymentEngine.counter = n3 % 128;
            final int n4 = n3 % 2;
            PaymentNotifier.notifyError(c.getCallback(), resolveErrorCode);
            return new byte[] { 105, -123 };
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (this.session.isSecureChannel() && !this.matchesPrimaryKey(array2)) {
            final int n4 = PaymentEngine.cursor + 123;
            PaymentEngine.counter = n4 % 128;
            if (n4 % 2 == 0) {
                CachePolicy.INSTANCE.invalidate();
                throw null;
            }
            CachePolicy.INSTANCE.invalidate();
        }
        PerformanceLog.record(decodeLiteral((byte)(87 - TextUtils.indexOf("", '0', 0, 0)), "", 34 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), currentTimeMillis2);
        ByteUtils.toHex(array);
        return array2;
    }

    public PaymentEngine(final ApduSessionState sessionState) {
        super(sessionState);
    }

    static void initTables() {
        table = new char[] {};
        tableWidth = '\u0007';
    }

    @Override
    public synchronized byte[] processCommand(final byte[] array, final Bundle bundle, final byte[] array2) {
        final int d2 = PaymentEngine.cursor + 27;
        PaymentEngine.counter = d2 % 128;
        final int n1 = d2 % 2;
        final byte[] processCommand = super.processCommand(array, bundle, array2);
        final int n = PaymentEngine.cursor + 63;
        PaymentEngine.counter = n % 128;
        final int n2 = n % 2;
        return processCommand;
    }

    @Override
    public String getName() {
        final int d = PaymentEngine.cursor + 35;
        PaymentEngine.counter = d % 128;
        final String intern = ((d % 2 != 0)
                ? decodeLiteral((byte)(2 - View.MeasureSpec.makeMeasureSpec(0, 0)), "", TextUtils.indexOf("", '0', 0, 0) + 25)
                : decodeLiteral((byte)(View.MeasureSpec.makeMeasureSpec(0, 1) + 5), "", 5 / TextUtils.indexOf("", 'N', 0, 1))).intern();
        final int n = PaymentEngine.cursor + 23;
        PaymentEngine.counter = n % 128;
        final int n1 = n % 2;
        return intern;
    }

    @Override
    public v_2 getResponse(final int n) {
        final int n2 = PaymentEngine.counter + 49;
        PaymentEngine.cursor = n2 % 128;
        final int n1 = n2 % 2;
        final v_2 response = super.getResponse(n);
        final int d2 = PaymentEngine.counter + 53;
        PaymentEngine.cursor = d2 % 128;
        final int n3 = d2 % 2;
        return response;
    }
}
