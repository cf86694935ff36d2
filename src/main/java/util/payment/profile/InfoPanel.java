/*
 * Drives up to four optional ClipboardTextView widgets that show the parts of a KeySet fetched
 * from an ApiClient. The static initializer and the constructors run decode to build the parse
 * format and the caption, message and time pattern strings. release and display then act only on
 * the widgets that are non-null. loadDetails needs setService and setSessionId first: it applies
 * the time pattern to the shared display format and calls probeSecurityMethods, and on success it
 * moves to the main handler to write each KeySet field into its widget before notifying the
 * caller. Each method also advances the static counters guardCounter and guardIndex modulo 128, so
 * those values are shared across all instances and calls.
 */
package util.payment.profile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.core.a_2;
import com.galtador.welrotec.d1.core.b_2;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import crypto2.IntTableHolder;
import util.ui.widget.ClipboardTextView;
import util.dispatch.Dispatcher;
import util.security.probe.ApiClient;

public class InfoPanel {
    /**
     * Subtracted from every character in decode after the shift is added. It is public, static and
     * not final, so changing it changes every string decoded afterwards, including those built by
     * later constructor calls.
     */
    public static int offset = 87;
    /**
     * Static and shared by all instances. Methods add a constant to one counter and store the
     * result modulo 128 in the other, so the values depend on the order of all earlier calls.
     */
    private static int guardCounter;
    private static int guardIndex;
    /**
     * Parses the UTF-8 text of the KeySet's second field. Its pattern comes from decode in the
     * static initializer, and Locale.US keeps parsing independent of the device locale.
     */
    private static final SimpleDateFormat parseFormat;
    @SuppressLint("Correctness")
    private static final SimpleDateFormat displayFormat;
    private ClipboardTextView headerWidget, bodyWidget, footerWidget, closeWidget;
    private String sessionId;
    private String message;
    private String timePattern;
    private String caption;
    /**
     * Set only through setService; loadDetails uses it without a null check, so setService must
     * run first.
     */
    private ApiClient apiClient;

    static {
        guardIndex = 1;
        int length = 3 - TextUtils.indexOf("", '0', 0);
        int shift = 186 - ExpandableListView.getPackedPositionType(0L);
        int rotation = -TextUtils.lastIndexOf("", '0');
        Object[] result = new Object[1];
        decode(length, shift, "", rotation, false, result);
        String pattern = ((String) result[0]).intern();
        // parseFormat is final and assigned only here, so the decoded pattern must be ready before
        // this line.
        parseFormat = new SimpleDateFormat(pattern, Locale.US);
        displayFormat = new SimpleDateFormat();
        int i = guardCounter + 125;
        guardIndex = i % 128;
        int i2 = i % 2;
    }

    public InfoPanel(@Nullable ClipboardTextView headerWidget, @Nullable ClipboardTextView bodyWidget,
                     @Nullable ClipboardTextView footerWidget, @Nullable ClipboardTextView closeWidget) {
        this.headerWidget = headerWidget;
        this.bodyWidget = bodyWidget;
        this.footerWidget = footerWidget;
        this.closeWidget = closeWidget;
        // Each decode argument is computed from a platform call on constant input. For instance,
        // View.resolveSize(0, 0) returns 0 for an unspecified measure spec, so captionLength is 1.
        int captionLength = 1 - View.resolveSize(0, 0);
        int captionShift = (ViewConfiguration.getFadingEdgeLength() >> 16) + 129;
        int captionRotation = View.combineMeasuredStates(0, 0) + 1;
        Object[] captionResult = new Object[1];
        // Only the caption is decoded with reverse set, so its characters are shifted, rotated and
        // then reversed.
        decode(captionLength, captionShift, "", captionRotation, true, captionResult);
        this.caption = ((String) captionResult[0]).intern();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The nested conditional maps degrees to its sign, -1, 0 or 1, before adding 1.
        int messageLength = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1;
        int messageShift = 119 - View.resolveSize(0, 0);
        int messageRotation = KeyEvent.keyCodeFromString("") + 1;
        Object[] messageResult = new Object[1];
        decode(messageLength, messageShift, "", messageRotation, false, messageResult);
        this.message = ((String) messageResult[0]).intern();
        // Color.argb(0, 0, 0, 0) packs to 0, so patternLength is 5. uptimeMillis is normally
        // positive, which makes patternShift 175.
        int patternLength = 5 - Color.argb(0, 0, 0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        int patternShift = 176 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int patternRotation = 52 - AndroidCharacter.getMirror('0');
        Object[] patternResult = new Object[1];
        decode(patternLength, patternShift, "", patternRotation, false, patternResult);
        this.timePattern = ((String) patternResult[0]).intern();
    }

    /**
     * Decodes the bytes as UTF-8, parses them with parseFormat and renders the date with
     * displayFormat, so the output follows whatever pattern loadDetails last applied. Any failure,
     * such as text that does not match the parse pattern, returns an empty string instead of
     * throwing.
     */
    private static String formatDate(byte[] d) {
        String formatted;
        try {
            String s = new String(d, StandardCharsets.UTF_8);
            Date date = parseFormat.parse(s);
            formatted = displayFormat.format(date);
        } catch (Exception unused) {
            return "";
        }
        int i = guardCounter + 37;
        guardIndex = i % 128;
        int i2 = i % 2;
        return formatted;
    }

    /**
     * Builds a panel with no widgets; release and display then skip every widget, and
     * onDetailsLoaded sets no text.
     */
    public InfoPanel() {
        this(null, null, null, null);
    }

    /**
     * Calls a() on each widget that is non-null, in header, body, footer, close order; null
     * widgets are skipped, so a partly wired panel still works.
     */
    public final void release() {
        int counter = guardCounter;
        int i2 = counter + 99;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        ClipboardTextView header = this.headerWidget;
        if (header != null) {
            counter += 69;
            guardIndex = counter % 128;
            int i4 = counter % 2;
            header.a();
        }
        ClipboardTextView body = this.bodyWidget;
        if (body != null) {
            body.a();
            int i5 = guardIndex + 35;
            guardCounter = i5 % 128;
            int i6 = i5 % 2;
        }
        ClipboardTextView footer = this.footerWidget;
        if (footer != null) {
            footer.a();
        }
        ClipboardTextView close = this.closeWidget;
        if (close != null) {
            int i7 = guardIndex + 125;
            guardCounter = i7 % 128;
            if ((i7 % 2 != 0 ? 0 : 1) != 1) {
                close.a();
                return;
            }
            close.a();
        }
    }

    /**
     * When the counter check passes, formats the header with the current message and caption and
     * calls a() on the footer and close widgets; the body widget is not touched here.
     */
    public final void display() {
        int i = guardIndex + 83;
        guardCounter = i % 128;
        if (i % 2 == 0) {
            if (this.headerWidget != null) {
                // The header receives the message with argument 4 and the caption inserted at
                // index 12; both values come from the constructor or from setMessage and
                // setCaption.
                this.headerWidget.setPattern(this.message, 4);
                this.headerWidget.insertAt(12, this.caption);
            }
            if (this.footerWidget != null) {
                int i1 = guardCounter + 97;
                guardIndex = i1 % 128;
                int i4 = i1 % 2;
                this.footerWidget.a();
            }
            ClipboardTextView close = this.closeWidget;
            if (close != null) {
                close.a();
            }
            int i2 = guardCounter + 69;
            guardIndex = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        throw null;
    }

    /**
     * The result reaches resultCallback either as onSuccess(null) after the widgets are filled, or
     * as a(error) with the failure passed through unchanged.
     */
    public final void loadDetails(@NonNull final a_2<Void> resultCallback) {
        // Applied before the request so that formatDate renders the date with timePattern; because
        // the format is static, the pattern is shared across panels.
        this.displayFormat.applyLocalizedPattern(this.timePattern);
        this.apiClient.probeSecurityMethods(this.sessionId, new a_2() {
            private static int phase;
            private static int nextPhase = 1;

            // Runs on the main handler and fills each widget only when it is non-null. The header
            // gets the first field as UTF-8 text plus the message pattern, the body gets the
            // second field reformatted as a date, the footer gets the third field, and the close
            // widget gets the fourth field, or an empty string when that field is null.
            private void onDetailsLoaded(KeySet keySet, a_2 callback) {
                int i = phase + 52 - 1;
                nextPhase = i % 128;
                int i1 = i % 2;
                if (InfoPanel.getHeaderWidget(InfoPanel.this) != null) {
                    InfoPanel.getHeaderWidget(InfoPanel.this).setText(new String(keySet.getFirst(), StandardCharsets.UTF_8));
                    InfoPanel.getHeaderWidget(InfoPanel.this).setPattern(InfoPanel.getMessage(InfoPanel.this), 4);
                    int current = phase;
                    int i2 = current ^ 0x17;
                    int i3 = -(-((current & 0x17) << 1));
                    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                    nextPhase = i4 % 128;
                    int i5 = i4 % 2;
                }
                if ((InfoPanel.getBodyWidget(InfoPanel.this) != null ? 48 : 3) == 48) {
                    int current = phase;
                    int i6 = ((current | 0x5b) << 1) - (current ^ 0x5b);
                    nextPhase = i6 % 128;
                    int i7 = i6 % 2;
                    InfoPanel.getBodyWidget(InfoPanel.this).setText(InfoPanel.toDisplayDate(keySet.getSecond()));
                    int i8 = phase + 70 - 1;
                    nextPhase = i8 % 128;
                    int i9 = i8 % 2;
                }
                if (InfoPanel.getFooterWidget(InfoPanel.this) != null) {
                    InfoPanel.getFooterWidget(InfoPanel.this).setText(new String(keySet.getThird(), StandardCharsets.UTF_8));
                    int i10 = nextPhase;
                    int i11 = (i10 & 0x6f) + (i10 | 0x6f);
                    phase = i11 % 128;
                    int i12 = i11 % 2;
                }
                if ((InfoPanel.getCloseWidget(InfoPanel.this) != null ? 1 : 0) != 0) {
                    int i15 = nextPhase;
                    int i16 = i15 & 0x25;
                    int i17 = ((i15 | 0x25) & ~i16) - ~(i16 << 1) - 1;
                    phase = i17 % 128;
                    int i18 = i17 % 2;
                    TextView view = InfoPanel.getCloseWidget(InfoPanel.this);
                    String text;
                    if ((keySet.getFourth() == null ? 37 : 21) != 37) {
                        text = new String(keySet.getFourth(), StandardCharsets.UTF_8);
                        int current = phase;
                        int low = current & 0xf;
                        int mixed = -(-(current ^ 0xf | low));
                        int sum = ((low | mixed) << 1) - (mixed ^ low);
                        nextPhase = sum % 128;
                        int parity = sum % 2;
                    } else {
                        int current = phase;
                        int low = current & 0x19;
                        int high = (current | 0x19) & ~low;
                        int doubled = -(-(low << 1));
                        int sum = ((high | doubled) << 1) - (high ^ doubled);
                        nextPhase = sum % 128;
                        int parity = sum % 2;
                        text = "";
                    }
                    view.setText(text);
                    int current = phase;
                    int i19 = ((current | 0x23) << 1) - (current ^ 0x23);
                    nextPhase = i19 % 128;
                    int i20 = i19 % 2;
                }
                // a() on the KeySet runs only after every field has been read into widget text,
                // and the caller is notified last.
                keySet.a();
                callback.onSuccess(null);
                int i21 = nextPhase + 20;
                int i22 = ~i21 + ((i21 & ~0) << 1);
                phase = i22 % 128;
                int i23 = i22 % 2;
            }

            // Posts the widget update to the Dispatcher's main handler instead of running it on
            // the thread that delivered the response.
            private void handleResponse(final KeySet keySet) {
                int i = nextPhase;
                int i1 = i & 0x55;
                int i2 = i ^ 0x55 | i1;
                int i3 = (i1 & i2) + (i2 | i1);
                phase = i3 % 128;
                int i4 = i3 % 2;
                Dispatcher.getInstance().getMainHandler().post(new Runnable() {

                    @Override
                    public final void run() {
                        onDetailsLoaded(keySet, resultCallback);
                    }
                });
                int i5 = nextPhase;
                int i6 = i5 ^ 0x79;
                int i7 = -(-((i5 & 0x79) << 1));
                int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                phase = i8 % 128;
                int i9 = i8 % 2;
            }

            @Override
            public final void a(b_2 error) {
                int current = nextPhase;
                int i = ((current | 0x6a) << 1) - (current ^ 0x6a);
                int i2 = ~i + ((i & ~0) << 1);
                phase = i2 % 128;
                int i3 = i2 % 2;
                // Forwards the error object to the caller without touching any widget.
                resultCallback.a(error);
                int i4 = phase + 8 - 1;
                nextPhase = i4 % 128;
                int i5 = i4 % 2;
            }

            @Override
            public final void onSuccess(Object obj) {
                int current = nextPhase;
                int i = (current ^ 0x3b) + ((current & 0x3b) << 1);
                phase = i % 128;
                int i2 = i % 2;
                // The response object is cast to KeySet, so a result of any other type throws
                // ClassCastException here.
                handleResponse((KeySet) obj);
            }
        });
        int i = guardIndex + 81;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    // Field and helper access used by the details callback.
    static ClipboardTextView getFooterWidget(InfoPanel panel) {
        int index = guardIndex;
        int i = index + 93;
        guardCounter = i % 128;
        int i1 = i % 2;
        ClipboardTextView widget = panel.footerWidget;
        index += 37;
        guardCounter = index % 128;
        int i2 = index % 2;
        return widget;
    }

    /**
     * Static accessor the callback uses for bodyWidget; apart from returning the field it only
     * updates the counters.
     */
    static ClipboardTextView getBodyWidget(InfoPanel panel) {
        int counter = guardCounter;
        int i = counter + 73;
        guardIndex = i % 128;
        int i1 = i % 2;
        ClipboardTextView widget = panel.bodyWidget;
        int i2 = counter + 79;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        return widget;
    }

    /**
     * Wrapper over formatDate used by the callback; an unparsable date yields an empty string.
     */
    static String toDisplayDate(byte[] d) {
        int i = guardCounter + 43;
        guardIndex = i % 128;
        if ((i % 2 == 0 ? 62 : 3) == 3) {
            String s = formatDate(d);
            int i1 = guardIndex + 87;
            guardCounter = i1 % 128;
            int i2 = i1 % 2;
            return s;
        }
        formatDate(d);
        throw null;
    }

    static ClipboardTextView getHeaderWidget(InfoPanel panel) {
        int index = guardIndex;
        int i = index + 55;
        guardCounter = i % 128;
        int i1 = i % 2;
        ClipboardTextView widget = panel.headerWidget;
        int i2 = index + 123;
        guardCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return widget;
        }
        throw null;
    }

    /**
     * Reads the message at call time, so calling setMessage before the response arrives changes
     * the pattern applied in onDetailsLoaded.
     */
    static String getMessage(InfoPanel panel) {
        int i = guardIndex + 117;
        int i1 = i % 128;
        guardCounter = i1;
        int i2 = i % 2;
        String message = panel.message;
        i1 += 43;
        guardIndex = i1 % 128;
        int i3 = i1 % 2;
        return message;
    }

    static ClipboardTextView getCloseWidget(InfoPanel panel) {
        int counter = guardCounter;
        int i = counter + 37;
        guardIndex = i % 128;
        int i1 = i % 2;
        ClipboardTextView widget = panel.closeWidget;
        int i2 = counter + 71;
        guardIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return widget;
        }
        throw null;
    }

    /**
     * Replaces the pattern text that display and onDetailsLoaded apply to the header; the change
     * takes effect at their next call.
     */
    public final void setMessage(@NonNull String str) {
        int i = guardCounter;
        int i2 = i + 23;
        guardIndex = i2 % 128;
        int i5 = i2 % 2;
        this.message = str;
        int i3 = i + 11;
        guardIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Only stored here; the pattern is applied to displayFormat at the next loadDetails, not
     * immediately.
     */
    public final void setTimePattern(@NonNull String str) {
        int i = guardCounter + 97;
        int i1 = guardIndex = i % 128;
        int i2 = i % 2;
        this.timePattern = str;
        int i3 = i1 + 109;
        guardCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * The id is sent with the next loadDetails request.
     */
    final void setSessionId(String str) {
        int i = guardIndex + 117;
        int i1 = i % 128;
        guardCounter = i1;
        int marker = i % 2 != 0 ? 90 : 17;
        this.sessionId = str;
        if (marker != 90) {
            i1 += 5;
            guardIndex = i1 % 128;
            int i4 = i1 % 2;
            return;
        }
        throw null;
    }

    /**
     * Used by display, which inserts it into the header at index 12.
     */
    public final void setCaption(@NonNull String str) {
        int i = guardCounter + 107;
        int i1 = i % 128;
        guardIndex = i1;
        int i2 = i % 2;
        this.caption = str;
        i1 += 121;
        guardCounter = i1 % 128;
        int i3 = i1 % 2;
    }

    /**
     * Must be called before loadDetails, which calls probeSecurityMethods on this client.
     */
    final void setService(ApiClient apiClient) {
        int index = guardIndex;
        int i = index + 61;
        guardCounter = i % 128;
        int i1 = i % 2;
        this.apiClient = apiClient;
        int i2 = index + 125;
        guardCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    // Shifts, rotates and optionally reverses the characters of an encoded string; the result goes to out[0].
    private static void decode(int length, int shift, String encoded, int rotation, boolean reverse, Object[] out) {
        char[] source = encoded.toCharArray();
        String decoded;
        // The loop index and temporary values live in static fields of IntTableHolder, so the lock
        // keeps concurrent decodes from overwriting each other's positions.
        synchronized (IntTableHolder.lock) {
            char[] chars = new char[length];
            IntTableHolder.stateA = 0;
            while (true) {
                int index = IntTableHolder.stateA;
                if (index >= length) {
                    break;
                }
                // Reads the first length characters of encoded, so encoded must hold at least that
                // many. Char arithmetic wraps at 65536; for example, source 65 with shift 100 and
                // offset 87 gives 78.
                IntTableHolder.stateB = source[index];
                chars[IntTableHolder.stateA] = (char) (IntTableHolder.stateB + shift);
                int current = IntTableHolder.stateA;
                chars[current] -= offset;
                IntTableHolder.stateA = current + 1;
            }
            // Rotates left by rotation: with length 5 and rotation 2, the characters abcde become
            // cdeab. A rotation larger than length makes arraycopy throw, and zero or a negative
            // value skips the rotation.
            if (rotation > 0) {
                IntTableHolder.stateC = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int head = IntTableHolder.stateC;
                System.arraycopy(copy, 0, chars, length - head, head);
                int tail = IntTableHolder.stateC;
                System.arraycopy(copy, tail, chars, 0, length - tail);
            }
            // Reversal runs after the rotation, so cdeab would become baedc.
            if (reverse) {
                char[] reversed = new char[length];
                IntTableHolder.stateA = 0;
                while (true) {
                    int index = IntTableHolder.stateA;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = chars[length - index - 1];
                    index++;
                    IntTableHolder.stateA = index;
                }
                chars = reversed;
            }
            decoded = new String(chars);
        }
        // The result comes back through out[0], so callers pass a one-element array and cast the
        // entry back to String.
        out[0] = decoded;
    }
}
