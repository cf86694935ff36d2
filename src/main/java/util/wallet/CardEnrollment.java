/*
 * Manages a card's lifecycle in the wallet store: enrolling it, activating or provisioning it with
 * a given state, deactivating it, and clearing a channel's default card. Every path works on the
 * shared singletons JsonParser2.parser, StatusHolder.instance and ControlHub.instance, so each
 * step changes state that the other methods read. Enrollment resets the card's stored status,
 * marks it ACTIVE, registers it under the contactless channel and makes it that channel's default.
 * Text literals are rebuilt at run time by decodeLiteral from the static table that initDecoder
 * fills, so initDecoder must run before any decode.
 */
package util.wallet;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import api.ApiResult;
import com.welrotec.mfs.fenlafen.dcm.CardState;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.exception.c_2;
import decode.DecodeState4;

import org.json.JSONException;

import util.bytes.ByteUtils;
import util.sdk.core.card.ISUserInfoCallback;
import util.sdk.core.card.RecordStatus;
import util.h.xy.codec.CharsetHolder;
import util.sdk.core.enrollment.EnrollmentCache;
import util.codec.chunk.Log2;
import util.sdk.core.result.Tasks;
import util.h.xy.signature.ModeChecker;
import util.h.xy.signature.TextDecoder;
import util.sdk.state.StatusHolder;
import util.sdk.core.store.CharCipher;
import util.sdk.core.store.ControlHub;
import util.sdk.core.store.FeatureFlags;

/**
 * Responsible for managing card enrollment states.
 */
public final class CardEnrollment {

    /**
     * Added to start to find the table position of a literal's length entry and its last entry.
     */
    private static int offset;
    /**
     * Added to every length, both the one a caller passes and one read from the table.
     */
    private static int shift;
    /**
     * Added to the caller's firstChar to produce the first character of each decoded literal.
     */
    private static int mask;
    /**
     * Table read by decodeLiteral; when it is null, shortsOnly is read in its place.
     */
    private static byte[] encoded;
    private static short[] shortsOnly;
    private static int counter = 1;
    private static final String className;
    private static int counterState;

    static {
        // Runs first, so the decoder fields are set before any static method can call
        // decodeLiteral.
        initDecoder();
        className = CardEnrollment.class.getName();
        int i = counter + 79;
        counterState = i % 128;
        int i1 = i % 2;
    }

    /**
     * Marks the card in the log when its stored value matches the decoded literal.
     */
    private static void refreshCardState(String cardId) throws c_2 {
        // A null id skips the lookup, so no flag is set.
        if (cardId != null) {
            int i = counter + 109;
            counterState = i % 128;
            int i1 = i % 2;
            try {
                String value = ControlHub.instance.lookupValue(cardId);
                if (value != null) {
                    short key = (short) (-32 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    int lengthDelta = View.resolveSize(0, 0) - 80;
                    byte xorKey = (byte) (60 - ExpandableListView.getPackedPositionType(0L));
                    int start = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 373620476;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // The comparison ignores case, and the decoded literal is interned before it
                    // is compared.
                    if (value.equalsIgnoreCase(decodeLiteral(key, lengthDelta, xorKey, start,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 1011823737)
                            .intern())) {
                        // Only a stored value that matches the decoded literal gets the card
                        // flagged in the log.
                        Log2.instance.markFlagged(cardId);
                    }
                }
            } catch (JSONException e) {
            }
        }
        int i = counterState + 89;
        counter = i % 128;
        int i1 = i % 2;
    }

    /**
     * Clears the default card of the given payment channel and refreshes the mode flags.
     */
    public static ApiResult<Void> resetDefaultCard(PaymentChannel channel) {
        int i = counterState + 43;
        counter = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        try {
            // Passing null clears the default card for this channel before the mode flags are
            // checked again.
            JsonParser2.parser.setDefaultCard(channel, null);
            ModeChecker.hasContactlessFlag();
            ModeChecker.checkActive();
            ModeChecker.isTertiaryFeatureEnabled();
            return Tasks.forResult(null);
        } catch (c_2 e2) {
            return Tasks.forException(e2);
        }
    }

    /**
     * Decodes an obfuscated literal from the encoded table.
     */
    private static String decodeLiteral(short key, int lengthDelta, byte xorKey, int start, int firstChar) {
        String str;
        synchronized (DecodeState4.lock) {
            StringBuilder sb = new StringBuilder();
            int base = shift;
            int length = lengthDelta + base;
            // A computed length of exactly -1 means the real length is read from the table at
            // offset + start, plus shift.
            boolean fromTable = length == -1;
            if (fromTable) {
                byte[] data = encoded;
                if (data != null) {
                    // The length entry read from a byte table is narrowed back to a byte, so it
                    // stays within -128..127.
                    length = (byte) (data[offset + start] + base);
                } else {
                    length = (short) (shortsOnly[offset + start] + base);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                // The cursor starts at the literal's last entry and moves backward; it sits one
                // slot further when the length came from the table.
                DecodeState4.index = start + length - 2 + offset + (fromTable ? 1 : 0);
                sb.append(DecodeState4.current = (char) (firstChar + mask));
                DecodeState4.previous = DecodeState4.current;
                DecodeState4.count = 1;
                while (DecodeState4.count < length) {
                    byte[] data = encoded;
                    if (data != null) {
                        byte b = data[DecodeState4.index--];
                        // Each character is the previous one plus (entry + key) XOR xorKey, so
                        // each character depends on all the ones before it.
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (b + key) ^ xorKey));
                    } else {
                        short s = shortsOnly[DecodeState4.index--];
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (s + key) ^ xorKey));
                    }
                    sb.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.count++;
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Enrolls a card: clears its old status data, marks it ACTIVE, registers it on the contactless
     * channel and makes it that channel's default. Any failure, checked or not, is rethrown
     * unchanged.
     */
    public static void enrollCard(String cardID) throws c_2 {
        try {
            TextDecoder.requireValid(cardID);
            // The id's bytes key every StatusHolder call and are wiped in the finally block.
            byte[] bytes = cardID.getBytes(CharsetHolder.charset);
            JsonParser2 jsonParser2 = JsonParser2.parser;
            // Read before enrollment changes anything, so it tells whether the card was the
            // default before this call.
            boolean wasDefault = jsonParser2.isDefaultCard(cardID);
            try {
                jsonParser2.beginEnrollment(cardID);
                jsonParser2.invalidate(cardID);
                // May return null; then no combined secret is cached or stored.
                String hex = ConfigDecryptor.getKey(cardID, ISUserInfoCallback.FIRST);
                if (hex != null) {
                    int i = counter + 125;
                    counterState = i % 128;
                    int i1 = i % 2;
                    String combined = TextDecoder.combine(hex,
                            decodeLiteral((short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 90),
                                    -77 - ExpandableListView.getPackedPositionGroup(0L),
                                    (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) - 125), 373620465 - Color.alpha(0),
                                    ExpandableListView.getPackedPositionGroup(0L) - 1011823708).intern());
                    EnrollmentCache.instance.put(combined);
                    StatusHolder.instance.storeSecret(combined.getBytes());
                    int i2 = counter + 89;
                    counterState = i2 % 128;
                    int i3 = i2 % 2;
                }
                StatusHolder statusHolder = StatusHolder.instance;
                // Any existing status record is removed before the record is reset and its history
                // and tokens are cleared.
                if (!ByteUtils.isEmpty(statusHolder.load(bytes))) {
                    statusHolder.remove(bytes);
                }
                statusHolder.reset(bytes);
                statusHolder.clearHistory(bytes);
                statusHolder.clearTokens(bytes);
                // The state becomes ACTIVE only after the old status data is cleared; sync and
                // save follow.
                jsonParser2.setState(cardID, CardState.ACTIVE, true);
                statusHolder.sync(bytes);
                ControlHub controlHub = ControlHub.instance;
                controlHub.setMode(FeatureFlags.ENROLLED);
                statusHolder.save(bytes);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // This key is built from the same hex value as the cached secret, joined with a
                // different decoded literal.
                String channelKey = TextDecoder.combine(hex,
                        decodeLiteral((short) (111 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                -78 - View.resolveSize(0, 0), (byte) (AndroidCharacter.getMirror('0') - 97),
                                373620471 - KeyEvent.keyCodeFromString(""),
                                (byte) KeyEvent.getModifierMetaStateMask() - 1011823708).intern());
                PaymentChannel channel = PaymentChannel.CONTACTLESS;
                controlHub.registerCard(cardID, channelKey, channel);
                // Enrollment always makes this card the contactless default, replacing any earlier
                // default.
                jsonParser2.setDefaultCard(channel, cardID);
                // Mode flags are checked again only if the card was already the default before
                // enrollment.
                if (wasDefault) {
                    ModeChecker.hasContactlessFlag();
                    ModeChecker.checkActive();
                    ModeChecker.isTertiaryFeatureEnabled();
                }
                ModeChecker.verifySignature(cardID);
                refreshCardState(cardID);
                Log2 log = Log2.instance;
                log.onEnrolled(cardID);
                log.onUpdated(cardID);
                log.flush(cardID);
            } finally {
                // Runs even when enrollment fails, so the cipher entry is released and the id
                // bytes are cleared.
                CharCipher.instance.release(cardID);
                ByteUtils.wipe(bytes);
            }
        } catch (Throwable t) {
            // Passes the throwable through unchanged, so checked exceptions escape without being
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Provisions the card with the given state unless its stored record is marked DELETED; a
     * DELETED card is left as it is.
     */
    public static void activateCard(String cardId, CardState cardState) throws c_2 {
        int i = counter + 85;
        counterState = i % 128;
        int i1 = i % 2;
        if (JsonParser2.parser.getRecord(cardId.getBytes(CharsetHolder.charset)).getStatus() == RecordStatus.DELETED) {
            int i2 = counter + 55;
            counterState = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        provisionCard(cardId, cardState);
        int i2 = counterState + 39;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Activates each stored card with the state read from its own record; an exception from any
     * card stops the loop and propagates.
     */
    public static void activateAll() throws c_2 {
        for (String cardId : ConfigDecryptor.getCardIds()) {
            activateCard(cardId, TextDecoder.toCardState(JsonParser2.readState(cardId.getBytes(CharsetHolder.charset))));
            int i = counter + 17;
            counterState = i % 128;
            int i1 = i % 2;
        }
        int i = counter + 95;
        counterState = i % 128;
        int i1 = i % 2;
    }

    /**
     * Updates the stored state of the card and refreshes the mode flags when it was the default card.
     */
    public static void deactivateCard(String cardId, CardState cardState) throws c_2 {
        try {
            int i = counter + 95;
            counterState = i % 128;
            int i1 = i % 2;
            TextDecoder.requireValid(cardId);
            byte[] bytes = cardId.getBytes(CharsetHolder.charset);
            JsonParser2 jsonParser2 = JsonParser2.parser;
            // Captured before the state changes, so it reflects whether the card was the default
            // before this call.
            boolean wasDefault = jsonParser2.isDefaultCard(cardId);
            try {
                jsonParser2.invalidate(cardId);
                jsonParser2.updateState(cardId, cardState);
                StatusHolder.instance.sync(bytes);
                // For a card that was the default, two mode flags are checked again; checkActive
                // is not called on this path.
                if (wasDefault) {
                    int i2 = counter + 65;
                    counterState = i2 % 128;
                    int i3 = i2 % 2;
                    ModeChecker.hasContactlessFlag();
                    ModeChecker.isTertiaryFeatureEnabled();
                }
            } finally {
                // The id bytes are cleared whether or not the update succeeds.
                ByteUtils.wipe(bytes);
            }
            int i2 = counterState + 89;
            counter = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes the card's state, checks the current mode for the card, announces the change, and
     * then invalidates the card.
     */
    public static void provisionCard(String cardId, CardState cardState) throws c_2 {
        int i = counter + 115;
        counterState = i % 128;
        if (i % 2 != 0) {
        }
        JsonParser2 jsonParser2 = JsonParser2.parser;
        // The third argument is false here, whereas enrollCard passes true when it sets ACTIVE.
        jsonParser2.setState(cardId, cardState, false);
        ModeChecker.matchesCurrentMode(cardId);
        JsonParser2.notifyStateChanged(cardId, cardState);
        // Invalidation comes last, after the state has been written and announced.
        jsonParser2.invalidate(cardId);
        int i1 = counter + 63;
        counterState = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Sets every field decodeLiteral reads; shortsOnly stays null because encoded is set.
     */
    static void initDecoder() {
        mask = 1011823824;
        offset = -373620465;
        shift = 84;
        encoded = new byte[]{-46, -78, -28, -45, -39, -46, -55, 89, -60, 92, -47, -14, 86, -17, 0, 0, 0};
    }

    /**
     * Rethrows any throwable without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
