package util.keystore.session.state;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import codec.CipherState;
import codec.DecodeState;
import app.transaction3.TransactionDataSource;
import util.h.xy.annotation.MethodMarker;
import util.bytes.ByteUtils;
import util.h.xy.logging.SecureLogger;

public final class SessionKeyStore implements TransactionDataSource {
    private static int charOffset = 32;
    // Control-flow counters updated on every call
    private static int stateCounter;
    private static int stepCounter = 1;
    private static char[] alphabet = {};
    private static char gridSize = '\u0004';
    private byte[] sessionKey = null;
    private byte[] keyIdentifier = null;
    private byte[] encryptionKey = null;
    private byte[] macKey = null;
    private byte[] initVector = null;
    private byte[] nonce = null;
    private byte[] publicKey = null;
    private byte[] privateKey = null;
    private byte[] signature = null;
    private byte[] certificate = null;
    private byte[] transactionId = null;

    // Decodes an obfuscated string by looking up character pairs in the alphabet grid
    private static String decodePairs(byte offset, String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] grid = SessionKeyStore.alphabet;
            char size = SessionKeyStore.gridSize;
            char[] decoded = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                decoded[pairedLength] = (char) (source[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            int position = 0;
            if (pairedLength > 1) {
                DecodeState.index = 0;
                while (true) {
                    int current = DecodeState.index;
                    if (current >= pairedLength) {
                        break;
                    }
                    DecodeState.first = source[current];
                    DecodeState.second = source[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        decoded[DecodeState.index] = (char) (DecodeState.first - offset);
                        decoded[DecodeState.index + 1] = (char) (DecodeState.second - offset);
                    } else {
                        DecodeState.firstRow = DecodeState.first / size;
                        DecodeState.firstColumn = DecodeState.first % size;
                        DecodeState.secondRow = DecodeState.second / size;
                        DecodeState.secondColumn = DecodeState.second % size;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + size - 1) % size;
                            DecodeState.secondRow = (DecodeState.secondRow + size - 1) % size;
                            int firstCell = DecodeState.firstRow * size + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * size + DecodeState.secondColumn;
                            int target = DecodeState.index;
                            decoded[target] = grid[firstCell];
                            decoded[target + 1] = grid[secondCell];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + size - 1) % size;
                            DecodeState.secondColumn = (DecodeState.secondColumn + size - 1) % size;
                            int firstCell = DecodeState.firstRow * size + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * size + DecodeState.secondColumn;
                            int target = DecodeState.index;
                            decoded[target] = grid[firstCell];
                            decoded[target + 1] = grid[secondCell];
                        } else {
                            int firstCell = DecodeState.firstRow * size + DecodeState.secondColumn;
                            int secondCell = DecodeState.secondRow * size + DecodeState.firstColumn;
                            int target = DecodeState.index;
                            decoded[target] = grid[firstCell];
                            decoded[target + 1] = grid[secondCell];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            for (; position < length; position++) {
                decoded[position] ^= 0x359a;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters
    private static String decodeShifted(int length, int delta, int rotation, String encoded, boolean reverse) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] decoded = new char[length];
            CipherState.index = 0;
            while (true) {
                int current = CipherState.index;
                if (current >= length) {
                    break;
                }
                CipherState.value = source[current];
                decoded[CipherState.index] = (char) (CipherState.value + delta);
                int position = CipherState.index;
                decoded[position] -= charOffset;
                CipherState.index = position + 1;
            }
            if (rotation > 0) {
                CipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int tail = CipherState.rotation;
                System.arraycopy(copy, 0, decoded, length - tail, tail);
                int head = CipherState.rotation;
                System.arraycopy(copy, head, decoded, 0, length - head);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (true) {
                    int current = CipherState.index;
                    if (current >= length) {
                        break;
                    }
                    reversed[current] = decoded[length - current - 1];
                    current++;
                    CipherState.index = current;
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }

    @Override
    @MethodMarker
    public final void reset() {
        int step = stepCounter + 101;
        stateCounter = step % 128;
        int parity = step % 2;
        ByteUtils.clearAll(getSessionKey(), getEncryptionKey(), getMacKey(), getInitVector(), getNonce(), getPublicKey(),
                getPrivateKey(), getSignature(), getKeyIdentifier(), getCertificate(), getTransactionId());
        sessionKey = null;
        keyIdentifier = null;
        encryptionKey = null;
        macKey = null;
        initVector = null;
        nonce = null;
        publicKey = null;
        privateKey = null;
        signature = null;
        certificate = null;
        transactionId = null;
        int nextStep = stateCounter + 21;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    @MethodMarker
    public final byte[] getPublicKey() {
        int step = stateCounter + 83;
        stepCounter = step % 128;
        int parity = step % 2;
        float maxVolume = AudioTrack.getMaxVolume();
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        long uptimeMillis = SystemClock.uptimeMillis();
        SecureLogger.logDebug(decodeShifted(5 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                110 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
                uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, "", true).intern(),
                decodePairs((byte) (121 - TextUtils.lastIndexOf("", '0', 0, 0)),
                "",
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9).intern());
        byte[] publicKey = this.publicKey;
        int nextStep = stateCounter + 63;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return publicKey;
    }

    @Override
    @MethodMarker
    public final byte[] getPrivateKey() {
        int step = stepCounter + 117;
        stateCounter = step % 128;
        int parity = step % 2;
        SecureLogger.logDebug(decodeShifted(3 - TextUtils.indexOf("", '0'), 110 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                1 - TextUtils.indexOf("", "", 0), "", true).intern(),
                decodePairs((byte) (ExpandableListView.getPackedPositionType(0L) + 108),
                "", (ViewConfiguration.getTouchSlop() >> 8) + 10)
                .intern());
        byte[] privateKey = this.privateKey;
        int nextStep = stateCounter + 21;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return privateKey;
    }

    @Override
    @MethodMarker
    public final byte[] getKeyIdentifier() {
        int step = stepCounter + 91;
        stateCounter = step % 128;
        int parity = step % 2;
        int tagLength = Color.red(0) + 4;
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        long rotationGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
        String tag = decodeShifted(tagLength, (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 110,
                (rotationGroupPosition < 0L ? -1 : rotationGroupPosition == 0L ? 0 : 1) + 1,
                "", true).intern();
        int messageLength = 7 - View.getDefaultSize(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        SecureLogger.logDebug(tag,
                decodeShifted(messageLength, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 98,
                5 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "", true)
                .intern());
        byte[] keyIdentifier = this.keyIdentifier;
        int nextStep = stateCounter + 123;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return keyIdentifier;
    }

    @Override
    @MethodMarker
    public final byte[] getSignature() {
        int step = stateCounter + 121;
        stepCounter = step % 128;
        int parity = step % 2;
        int tagLength = (ViewConfiguration.getScrollBarSize() >> 8) + 4;
        int tagDelta = (ViewConfiguration.getTouchSlop() >> 8) + 110;
        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        String tag = decodeShifted(tagLength, tagDelta, -(childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1),
                "", true).intern();
        byte offset = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 123);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        SecureLogger.logDebug(tag,
                decodePairs(offset, "",
                10 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern());
        byte[] signature = this.signature;
        int nextStep = stepCounter + 5;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return signature;
    }

    @Override
    @MethodMarker
    public final byte[] getInitVector() {
        int step = stepCounter + 3;
        stateCounter = step % 128;
        int parity = step % 2;
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        String tag = decodeShifted((groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 4,
                TextUtils.getOffsetAfter("", 0) + 110, 1 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                "", true).intern();
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float minVolume = AudioTrack.getMinVolume();
        SecureLogger.logDebug(tag,
                decodePairs((byte) (109 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1)),
                "",
                9 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern());
        byte[] initVector = this.initVector;
        int nextStep = stateCounter + 1;
        stepCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) == 1) {
            return initVector;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    @MethodMarker
    public final byte[] getCertificate() {
        int step = stepCounter + 25;
        stateCounter = step % 128;
        int parity = step % 2;
        SecureLogger.logDebug(decodeShifted(Color.rgb(0, 0, 0) + 16777220, 110 - Color.blue(0), 1 - Color.blue(0),
                "", true).intern(),
                decodePairs((byte) (120 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                "", 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16))
                .intern());
        byte[] certificate = this.certificate;
        int nextStep = stateCounter + 105;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return certificate;
    }

    @Override
    @MethodMarker
    public final byte[] getTransactionId() {
        int step = stateCounter + 21;
        stepCounter = step % 128;
        int parity = step % 2;
        int tagLength = 4 - TextUtils.getOffsetBefore("", 0);
        int tagDelta = 109 - ExpandableListView.getPackedPositionChild(0L);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        SecureLogger.logDebug(decodeShifted(tagLength, tagDelta, elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1,
                "", true).intern(),
                decodePairs((byte) (TextUtils.getOffsetAfter("", 0) + 92), "",
                8 - View.combineMeasuredStates(0, 0)).intern());
        byte[] transactionId = this.transactionId;
        int nextStep = stateCounter + 103;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return transactionId;
    }

    @Override
    @MethodMarker
    public final byte[] getSessionKey() {
        int step = stepCounter + 99;
        stateCounter = step % 128;
        int parity = step % 2;
        SecureLogger.logDebug(decodeShifted(Color.red(0) + 4, 110 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                KeyEvent.normalizeMetaState(0) + 1, "", true).intern(),
                decodeShifted((android.os.Process.getThreadPriority(0) + 20 >> 6) + 8, KeyEvent.normalizeMetaState(0) + 104,
                TextUtils.indexOf("", '0', 0, 0) + 9, "", false).intern());
        byte[] sessionKey = this.sessionKey;
        int nextStep = stepCounter + 17;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return sessionKey;
    }

    @Override
    @MethodMarker
    public final byte[] getNonce() {
        int step = stateCounter + 27;
        stepCounter = step % 128;
        int parity = step % 2;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SecureLogger.logDebug(decodeShifted(5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                View.resolveSizeAndState(0, 0, 0) + 110, KeyEvent.getDeadChar(0, 0) + 1, "",
                true).intern(),
                decodeShifted((ViewConfiguration.getTapTimeout() >> 16) + 10, TextUtils.lastIndexOf("", '0', 0) + 102,
                6 - KeyEvent.keyCodeFromString(""), "", false)
                .intern());
        byte[] nonce = this.nonce;
        int nextStep = stateCounter + 27;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return nonce;
    }

    @Override
    @MethodMarker
    public final byte[] getEncryptionKey() {
        int step = stepCounter + 69;
        stateCounter = step % 128;
        int parity = step % 2;
        SecureLogger.logDebug(decodeShifted(ExpandableListView.getPackedPositionChild(0L) + 5,
                ExpandableListView.getPackedPositionChild(0L) + 111, 1 - (android.os.Process.myTid() >> 22),
                "", true).intern(),
                decodePairs((byte) (47 - TextUtils.indexOf("", '0')), "",
                Color.alpha(0) + 9).intern());
        byte[] encryptionKey = this.encryptionKey;
        int nextStep = stepCounter + 103;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return encryptionKey;
    }

    @Override
    @MethodMarker
    public final byte[] getMacKey() {
        int step = stateCounter + 15;
        stepCounter = step % 128;
        int parity = step % 2;
        String tag = decodeShifted(4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.indexOf("", '0') + 111,
                View.MeasureSpec.getMode(0) + 1, "", true).intern();
        int messageLength = 9 - (ViewConfiguration.getTouchSlop() >> 8);
        float minVolume = AudioTrack.getMinVolume();
        SecureLogger.logDebug(tag,
                decodeShifted(messageLength, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 101,
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8, "",
                false).intern());
        byte[] macKey = this.macKey;
        int nextStep = stateCounter + 101;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return macKey;
    }

    @MethodMarker
    public final TransactionDataSource copy() {
        SessionKeyStore duplicate = new SessionKeyStore();
        duplicate.setMacKey(ByteUtils.copy(macKey));
        duplicate.setSignature(ByteUtils.copy(this.signature));
        duplicate.setNonce(ByteUtils.copy(nonce));
        duplicate.setInitVector(ByteUtils.copy(initVector));
        duplicate.setSessionKey(ByteUtils.copy(sessionKey));
        duplicate.setEncryptionKey(ByteUtils.copy(encryptionKey));
        duplicate.setKeyIdentifier(ByteUtils.copy(keyIdentifier));
        duplicate.setPublicKey(ByteUtils.copy(publicKey));
        duplicate.setPrivateKey(ByteUtils.copy(privateKey));
        duplicate.setCertificate(ByteUtils.copy(certificate));
        duplicate.setTransactionId(ByteUtils.copy(transactionId));
        int step = stepCounter + 93;
        stateCounter = step % 128;
        int parity = step % 2;
        return duplicate;
    }

    @Override
    @MethodMarker
    public final Object clone() throws CloneNotSupportedException {
        int step = stateCounter + 55;
        stepCounter = step % 128;
        int parity = step % 2;
        TransactionDataSource duplicate = copy();
        int nextStep = stateCounter + 13;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return duplicate;
    }

    @MethodMarker
    public final void setPublicKey(byte[] publicKey) {
        int seed = SessionKeyStore.stepCounter;
        int step = seed + 115;
        stateCounter = step % 128;
        int parity = step % 2;
        this.publicKey = publicKey;
        int nextStep = seed + 25;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @MethodMarker
    public final void setCertificate(byte[] certificate) {
        int seed = SessionKeyStore.stepCounter;
        int step = seed + 25;
        stateCounter = step % 128;
        int parity = step % 2;
        this.certificate = certificate;
        int nextStep = seed + 33;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @MethodMarker
    public final void setSignature(byte[] signature) {
        int step = stateCounter + 105;
        int counter = stepCounter = step % 128;
        int parity = step % 2;
        this.signature = signature;
        int nextStep = counter + 115;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @MethodMarker
    public final void setInitVector(byte[] initVector) {
        int step = stepCounter + 33;
        int counter = step % 128;
        stateCounter = counter;
        if (step % 2 != 0) {}
        this.initVector = initVector;
        counter += 41;
        stepCounter = counter % 128;
        int parity = counter % 2;
    }

    @MethodMarker
    public final void setKeyIdentifier(byte[] keyIdentifier) {
        int step = stepCounter + 73;
        stateCounter = step % 128;
        int marker = step % 2 != 0 ? 36 : 3;
        this.keyIdentifier = keyIdentifier;
        if (marker != 36) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @MethodMarker
    public final void setTransactionId(byte[] transactionId) {
        int step = stateCounter + 9;
        stepCounter = step % 128;
        if (step % 2 == 0) {}
        this.transactionId = transactionId;
    }

    @MethodMarker
    public final void setEncryptionKey(byte[] encryptionKey) {
        int step = stepCounter + 83;
        int counter = stateCounter = step % 128;
        int parity = step % 2;
        this.encryptionKey = encryptionKey;
        int nextStep = counter + 49;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @MethodMarker
    public final void setMacKey(byte[] macKey) {
        int seed = SessionKeyStore.stepCounter;
        int step = seed + 73;
        stateCounter = step % 128;
        int marker = step % 2 != 0 ? 47 : 67;
        this.macKey = macKey;
        if (marker == 67) {
            seed += 19;
            stateCounter = seed % 128;
            int parity = seed % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @MethodMarker
    public final void setNonce(byte[] nonce) {
        int seed = SessionKeyStore.stateCounter;
        int step = seed + 27;
        stepCounter = step % 128;
        int parity = step % 2;
        this.nonce = nonce;
        int nextStep = seed + 41;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @MethodMarker
    public final void setSessionKey(byte[] sessionKey) {
        int step = stepCounter + 27;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        this.sessionKey = sessionKey;
    }

    @MethodMarker
    public final void setPrivateKey(byte[] privateKey) {
        int step = stepCounter + 111;
        int counter = stateCounter = step % 128;
        int parity = step % 2;
        this.privateKey = privateKey;
        int nextStep = counter + 1;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
