/*
 * Wraps another SSLSocketFactory so that every socket it hands out, and every cipher-suite list it
 * reports, is narrowed to a fixed allow-list of suite names and a chosen set of protocols. The
 * static initializer loads a character table and key with loadTables, then rebuilds 27 allowed
 * suite names with decode and keeps them as allowedCipherSuites. Each createSocket overload lets
 * the delegate build the socket and then passes it through configureSocket, which intersects its
 * enabled suites with that list via filterSupported and picks one or two protocol names depending
 * on what the socket supports. decode serializes on a shared lock because its loop counter lives
 * in static state outside this class.
 */
package util.http;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import crypto2.IntStateHolder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory {
    // Encoded character table and key used by decode()
    public static char[] chars;
    /**
     * Only the low 16 bits of index * key survive the char cast in decode, so the upper bits of
     * this constant have no effect on the decoded text.
     */
    public static long key;
    // Counters updated along every path; they do not affect any result
    private static int cycle;
    /**
     * Set once in the static initializer and read only by filterSupported; holds the 27 interned
     * names in the order they were decoded.
     */
    private static final List<String> allowedCipherSuites;
    private static int phase;
    /**
     * Source of every socket and unfiltered cipher list; a null delegate surfaces as a
     * NullPointerException on the first call that uses it.
     */
    private final SSLSocketFactory delegate;

    static {
        phase = 1;
        // chars and key must be populated before the first decode call below, otherwise decode
        // reads a null table.
        loadTables();
        // Each entry below is built the same way: a seed, a length and an offset, each formed from
        // a base constant adjusted by a platform value or by a sign term of -1, 0 or 1, then
        // passed to decode.
        String[] suites = new String[27];
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The nested conditional maps a number to its sign, -1, 0 or 1; for example a result of 0
        // gives seed0 = 0 + 1 = 1.
        char seed0 = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
        int length0 = 21 - TextUtils.indexOf("", '0');
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset0 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 13;
        Object[] out0 = new Object[1];
        // decode has no return value; the string arrives in out0[0], a single-slot array used as
        // an output parameter.
        decode(seed0, length0, offset0, out0);
        // Interning makes every copy of a suite name share one instance; List.contains in
        // filterSupported still compares with equals.
        suites[0] = ((String) out0[0]).intern();
        char seed1 = (char) (31964 - ExpandableListView.getPackedPositionChild(0L));
        int length1 = Color.green(0) + 22;
        int offset1 = 35 - TextUtils.lastIndexOf("", '0');
        Object[] out1 = new Object[1];
        decode(seed1, length1, offset1, out1);
        suites[1] = ((String) out1[0]).intern();
        char seed2 = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
        int length2 = 28 - View.resolveSizeAndState(0, 0, 0);
        int offset2 = View.resolveSize(0, 0) + 58;
        Object[] out2 = new Object[1];
        decode(seed2, length2, offset2, out2);
        suites[2] = ((String) out2[0]).intern();
        float minVolume = AudioTrack.getMinVolume();
        char seed3 = (char) (43565 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
        int length3 = 45 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int offset3 = 86 - TextUtils.getOffsetAfter("", 0);
        Object[] out3 = new Object[1];
        decode(seed3, length3, offset3, out3);
        suites[3] = ((String) out3[0]).intern();
        char seed4 = (char) (TextUtils.indexOf("", '0', 0) + 1);
        int length4 = ExpandableListView.getPackedPositionType(0L) + 43;
        float complexToFloat = TypedValue.complexToFloat(0);
        int offset4 = 131 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] out4 = new Object[1];
        decode(seed4, length4, offset4, out4);
        suites[4] = ((String) out4[0]).intern();
        char seed5 = (char) (34116 - AndroidCharacter.getMirror('0'));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int length5 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 34;
        int offset5 = 174 - ExpandableListView.getPackedPositionType(0L);
        Object[] out5 = new Object[1];
        decode(seed5, length5, offset5, out5);
        suites[5] = ((String) out5[0]).intern();
        char seed6 = (char) (21446 - KeyEvent.keyCodeFromString(""));
        int length6 = 35 - Color.green(0);
        int offset6 = ImageFormat.getBitsPerPixel(0) + 210;
        Object[] out6 = new Object[1];
        decode(seed6, length6, offset6, out6);
        suites[6] = ((String) out6[0]).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char seed7 = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        int length7 = 39 - (android.os.Process.myTid() >> 22);
        int offset7 = android.os.Process.getGidForName("") + 245;
        Object[] out7 = new Object[1];
        decode(seed7, length7, offset7, out7);
        suites[7] = ((String) out7[0]).intern();
        char seed8 = (char) View.resolveSizeAndState(0, 0, 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int length8 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 38;
        int offset8 = 283 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] out8 = new Object[1];
        decode(seed8, length8, offset8, out8);
        suites[8] = ((String) out8[0]).intern();
        char seed9 = (char) (60988 - Color.alpha(0));
        int length9 = 37 - TextUtils.indexOf("", "", 0);
        int offset9 = 322 - View.MeasureSpec.getSize(0);
        Object[] out9 = new Object[1];
        decode(seed9, length9, offset9, out9);
        suites[9] = ((String) out9[0]).intern();
        char seed10 = (char) (14699 - TextUtils.lastIndexOf("", '0'));
        int length10 = 37 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int offset10 = 359 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] out10 = new Object[1];
        decode(seed10, length10, offset10, out10);
        suites[10] = ((String) out10[0]).intern();
        char seed11 = (char) (44181 - View.resolveSize(0, 0));
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        int length11 = 37 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
        int offset11 = 396 - View.MeasureSpec.getSize(0);
        Object[] out11 = new Object[1];
        decode(seed11, length11, offset11, out11);
        suites[11] = ((String) out11[0]).intern();
        char seed12 = (char) (50455 - TextUtils.indexOf("", '0'));
        float maxVolume = AudioTrack.getMaxVolume();
        int length12 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39;
        int offset12 = KeyEvent.getDeadChar(0, 0) + 432;
        Object[] out12 = new Object[1];
        decode(seed12, length12, offset12, out12);
        suites[12] = ((String) out12[0]).intern();
        char seed13 = (char) (-16777216 - Color.rgb(0, 0, 0));
        float minVolume1 = AudioTrack.getMinVolume();
        int length13 = 36 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
        int offset13 = TextUtils.getTrimmedLength("") + 472;
        Object[] out13 = new Object[1];
        decode(seed13, length13, offset13, out13);
        suites[13] = ((String) out13[0]).intern();
        char seed14 = (char) View.resolveSize(0, 0);
        int length14 = 40 - View.MeasureSpec.getSize(0);
        int offset14 = (KeyEvent.getMaxKeyCode() >> 16) + 508;
        Object[] out14 = new Object[1];
        decode(seed14, length14, offset14, out14);
        suites[14] = ((String) out14[0]).intern();
        char seed15 = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 10944);
        int length15 = 44 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int offset15 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 548;
        Object[] out15 = new Object[1];
        decode(seed15, length15, offset15, out15);
        suites[15] = ((String) out15[0]).intern();
        char seed16 = (char) TextUtils.getTrimmedLength("");
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length16 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 44;
        int offset16 = TextUtils.indexOf("", "", 0, 0) + 592;
        Object[] out16 = new Object[1];
        decode(seed16, length16, offset16, out16);
        suites[16] = ((String) out16[0]).intern();
        char seed17 = (char) (View.MeasureSpec.getMode(0) + 5282);
        int length17 = View.combineMeasuredStates(0, 0) + 42;
        int offset17 = 636 - View.getDefaultSize(0, 0);
        Object[] out17 = new Object[1];
        decode(seed17, length17, offset17, out17);
        suites[17] = ((String) out17[0]).intern();
        char seed18 = (char) (4852 - TextUtils.indexOf("", '0'));
        float minVolume2 = AudioTrack.getMinVolume();
        int length18 = (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1) + 42;
        int offset18 = 678 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] out18 = new Object[1];
        decode(seed18, length18, offset18, out18);
        suites[18] = ((String) out18[0]).intern();
        char seed19 = (char) (41507 - KeyEvent.normalizeMetaState(0));
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        int length19 = (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) + 35;
        int offset19 = 719 - android.os.Process.getGidForName("");
        Object[] out19 = new Object[1];
        decode(seed19, length19, offset19, out19);
        suites[19] = ((String) out19[0]).intern();
        float minVolume3 = AudioTrack.getMinVolume();
        char seed20 = (char) ((minVolume3 > 0.0F ? 1 : minVolume3 == 0.0F ? 0 : -1) + 46470);
        int length20 = ExpandableListView.getPackedPositionType(0L) + 36;
        int offset20 = 755 - TextUtils.indexOf("", '0', 0, 0);
        Object[] out20 = new Object[1];
        decode(seed20, length20, offset20, out20);
        suites[20] = ((String) out20[0]).intern();
        char seed21 = (char) View.resolveSizeAndState(0, 0, 0);
        int length21 = (android.os.Process.myTid() >> 22) + 40;
        int offset21 = (ViewConfiguration.getTouchSlop() >> 8) + 792;
        Object[] out21 = new Object[1];
        decode(seed21, length21, offset21, out21);
        suites[21] = ((String) out21[0]).intern();
        char seed22 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        int length22 = 40 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int offset22 = View.MeasureSpec.getSize(0) + 832;
        Object[] out22 = new Object[1];
        decode(seed22, length22, offset22, out22);
        suites[22] = ((String) out22[0]).intern();
        char seed23 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 14392);
        int length23 = (byte) KeyEvent.getModifierMetaStateMask() + 45;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int offset23 = 872 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] out23 = new Object[1];
        decode(seed23, length23, offset23, out23);
        suites[23] = ((String) out23[0]).intern();
        char seed24 = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 12571);
        int length24 = 44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int offset24 = 916 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] out24 = new Object[1];
        decode(seed24, length24, offset24, out24);
        suites[24] = ((String) out24[0]).intern();
        char seed25 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        int length25 = (ViewConfiguration.getScrollBarSize() >> 8) + 42;
        int offset25 = TextUtils.getCapsMode("", 0, 0) + 960;
        Object[] out25 = new Object[1];
        decode(seed25, length25, offset25, out25);
        suites[25] = ((String) out25[0]).intern();
        char seed26 = (char) (47983 - (ViewConfiguration.getLongPressTimeout() >> 16));
        int length26 = 42 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        // The base values of this last slice, offset 1002 and length 42, end exactly at 1044, the
        // table size, so any adjustment that pushes offset plus length past it makes decode throw
        // ArrayIndexOutOfBoundsException during class initialization.
        int offset26 = 1002 - KeyEvent.normalizeMetaState(0);
        Object[] out26 = new Object[1];
        decode(seed26, length26, offset26, out26);
        suites[26] = ((String) out26[0]).intern();
        // Arrays.asList gives a fixed-size list backed by suites; contains on it is a linear scan
        // of 27 entries.
        allowedCipherSuites = Arrays.asList(suites);
        int next = cycle + 45;
        phase = next % 128;
        int parity = next % 2;
    }

    public TlsSocketFactory(SSLSocketFactory delegate) {
        // The delegate is stored as given; no socket is created until a createSocket overload
        // runs.
        this.delegate = delegate;
    }

    /**
     * Rewrites the socket's enabled cipher suites and protocols in place; callers must pass a
     * socket produced by the delegate before it is handed back to them.
     */
    private static void configureSocket(Socket socket) {
        int next = cycle + 21;
        phase = next % 128;
        int parity = next % 2;
        // Throws ClassCastException if the delegate returns a plain Socket rather than an
        // SSLSocket.
        SSLSocket sslSocket = (SSLSocket) socket;
        // If none of the socket's enabled suites appear in allowedCipherSuites, the socket is left
        // with an empty enabled list.
        sslSocket.setEnabledCipherSuites(filterSupported(sslSocket.getEnabledCipherSuites()));
        // The supported protocols, not the enabled ones, decide which branch runs below.
        List<String> protocols = Arrays.asList(sslSocket.getSupportedProtocols());
        long uptimeMillis = SystemClock.uptimeMillis();
        char seed = (char) (41760 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        float minVolume = AudioTrack.getMinVolume();
        int length = 7 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign term is -1, 0 or 1, so this offset is -2, -1 or 0, and only 0 falls inside the
        // table; a negative offset makes decode throw.
        int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
        Object[] out = new Object[1];
        decode(seed, length, offset, out);
        // When the decoded protocol name is absent from the supported list, a single different
        // protocol name is enabled instead of a pair.
        if (!protocols.contains(((String) out[0]).intern())) {
            String[] enabled = new String[1];
            char firstSeed = (char) (21096 - TextUtils.lastIndexOf("", '0'));
            int firstLength = 7 - TextUtils.getCapsMode("", 0, 0);
            int firstOffset = 7 - KeyEvent.normalizeMetaState(0);
            Object[] firstOut = new Object[1];
            decode(firstSeed, firstLength, firstOffset, firstOut);
            enabled[0] = ((String) firstOut[0]).intern();
            // This branch returns early, so the counter update at the end of the method runs only
            // on the two-protocol path.
            sslSocket.setEnabledProtocols(enabled);
            return;
        }
        // Two protocol names are decoded, each from its own slice of the table, and enabled
        // together.
        String[] enabled = new String[2];
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char firstSeed = (char) (21098 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int firstLength = 8 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        int firstOffset = AndroidCharacter.getMirror('0') - 41;
        Object[] firstOut = new Object[1];
        decode(firstSeed, firstLength, firstOffset, firstOut);
        enabled[0] = ((String) firstOut[0]).intern();
        char secondSeed = (char) (41758 - TextUtils.indexOf("", '0', 0, 0));
        int secondLength = 7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int secondOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
        Object[] secondOut = new Object[1];
        decode(secondSeed, secondLength, secondOffset, secondOut);
        enabled[1] = ((String) secondOut[0]).intern();
        // setEnabledProtocols replaces the previous enabled set entirely rather than adding to it.
        sslSocket.setEnabledProtocols(enabled);
        int after = phase + 65;
        cycle = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Keeps only the entries of cipherSuites that also appear in allowedCipherSuites, preserving
     * their input order.
     */
    private static String[] filterSupported(String[] cipherSuites) {
        // The copy is needed because Arrays.asList is fixed-size, and retainAll on it would throw
        // UnsupportedOperationException as soon as it tried to remove an element.
        List<String> preferredCiphers = new LinkedList<>(Arrays.asList(cipherSuites));
        // Example: input [A, B, C] with B and C allowed yields [B, C]; duplicates in the input are
        // kept, and no matches yields an empty array.
        preferredCiphers.retainAll(allowedCipherSuites);
        // The pre-sized array is filled directly by toArray, so its length equals the number of
        // retained names.
        String[] result = preferredCiphers.toArray(new String[preferredCiphers.size()]);
        int next = phase + 85;
        cycle = next % 128;
        int parity = next % 2;
        return result;
    }

    // Rebuilds a string by XOR-ing a slice of the character table with the index, key and seed
    private static void decode(char seed, int length, int offset, Object[] out) {
        String decoded;
        // IntStateHolder.index is a shared static loop counter, so without this lock two threads
        // decoding at once would overwrite each other's position.
        synchronized (IntStateHolder.lock) {
            char[] buffer = new char[length];
            // Resetting the shared counter on entry is required; a value left over from a previous
            // call would skip characters or leave the buffer partly empty.
            IntStateHolder.index = 0;
            while (true) {
                int index = IntStateHolder.index;
                // A length of 0 exits immediately and yields an empty string, while a negative
                // length has already failed at the array allocation above.
                if (index >= length) {
                    break;
                }
                // Each output char is table[offset + i] XOR (i * key) XOR seed, truncated to 16
                // bits; at i = 0 the key term vanishes, so the first char is just table[offset]
                // XOR seed.
                buffer[index] = (char) (TlsSocketFactory.chars[offset + index] ^ index * key ^ seed);
                index++;
                IntStateHolder.index = index;
            }
            // The String is built while still holding the lock, after the loop has written all
            // length positions.
            decoded = new String(buffer);
        }
        // Writing the result after leaving the lock is fine because buffer and decoded are local
        // to this call.
        out[0] = decoded;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        int next = cycle + 59;
        phase = next % 128;
        int parity = next % 2;
        // This overload layers TLS over an existing connected socket; autoClose is passed through
        // to the delegate, which decides whether closing the TLS socket also closes the underlying
        // one.
        Socket created = delegate.createSocket(socket, host, port, autoClose);
        configureSocket(created);
        int after = cycle + 101;
        phase = after % 128;
        int afterParity = after % 2;
        return created;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        int next = phase + 19;
        TlsSocketFactory.cycle = next % 128;
        int parity = next % 2;
        // The delegate opens the connection, binding locally to localHost and localPort, before
        // the TLS settings are applied.
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        configureSocket(socket);
        int after = TlsSocketFactory.cycle + 19;
        phase = after % 128;
        if (after % 2 != 0) {
            return socket;
        }
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        int next = cycle + 91;
        phase = next % 128;
        if (next % 2 == 0) {}
        // Same flow as the other overloads: the delegate builds the socket, then configureSocket
        // narrows its suites and protocols.
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        int next = TlsSocketFactory.cycle + 13;
        phase = next % 128;
        int parity = next % 2;
        // The delegate connects to the given address, and the result is reconfigured before it is
        // returned.
        Socket socket = delegate.createSocket(address, port);
        configureSocket(socket);
        int after = TlsSocketFactory.cycle + 59;
        phase = after % 128;
        if (after % 2 != 0) {
            return socket;
        }
        throw null;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        int next = cycle + 79;
        phase = next % 128;
        if (next % 2 == 0) {}
        // Host name resolution and connection are left entirely to the delegate.
        Socket socket = delegate.createSocket(host, port);
        configureSocket(socket);
        int after = phase + 17;
        cycle = after % 128;
        int afterParity = after % 2;
        return socket;
    }

    /**
     * Fills the key and the character table that decode reads; it must run once before any decode
     * call and is invoked first in the static initializer.
     */
    static void loadTables() {
        try {
            // The key is assigned before the table, so a failure while reading the table leaves
            // key set but chars unchanged.
            key = -4416163621573393699L;
            // 1044 is the table size that every slice in the static initializer must fit inside.
            char[] table = new char[1044];
            // asCharBuffer reads two bytes per char in the buffer's default big-endian order, so
            // filling 1044 chars needs 2088 bytes; fewer makes get throw BufferUnderflowException.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1044);
            // The table is published only after it has been filled completely.
            chars = table;
        } catch (Throwable thrown) {
            // Any failure here, including an unsupported encoding or a short buffer, propagates
            // unchanged, and during static initialization it fails the loading of the class.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        int next = phase + 103;
        cycle = next % 128;
        int parity = next % 2;
        // Reports the delegate's defaults narrowed by the same allow-list that configureSocket
        // applies, so callers see the suites that will actually be enabled.
        String[] suites = filterSupported(delegate.getDefaultCipherSuites());
        int after = phase + 91;
        cycle = after % 128;
        int afterParity = after % 2;
        return suites;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        int next = cycle + 111;
        phase = next % 128;
        int parity = next % 2;
        // Supported suites are filtered the same way, so a caller cannot see or request a suite
        // outside allowedCipherSuites through this factory.
        String[] suites = filterSupported(delegate.getSupportedCipherSuites());
        int after = cycle + 119;
        phase = after % 128;
        int afterParity = after % 2;
        return suites;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; callers
        // write throw sneakyThrow(...) so the compiler knows control does not continue past the
        // call.
        throw (T) thrown;
    }
}
