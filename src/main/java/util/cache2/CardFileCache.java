/*
 * Keeps card records and byte arrays as files under a subdirectory of the app's files directory,
 * with every directory name, separator and digest name produced at run time by decode. writeCards
 * and readCards work on a per-key directory from dirFor, with one file per card whose name carries
 * the card's kind ordinal, d() and b() values. readBytes and writeBytes share one subdirectory
 * from fileFor, where the file name is the hex digest of the key. The static initializer must
 * finish first, because it sets the XOR fields and the hex digit table that decode and toHex read.
 */
package util.cache2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import com.galtador.welrotec.d1.card.a_2;
import util.adapter.CharCounter;

/**
 * Stores card records and byte blobs as files below the app's files directory.
 */
final class CardFileCache {

    /**
     * Each update stores a sum taken modulo 128, so both counters stay in 0..127; they are static
     * and unsynchronized, so every instance and thread shares them.
     */
    private static int cursor;
    private static int state;
    /**
     * These three values are XORed into every character decode produces, so assigning any of them
     * changes the result of every later decode call.
     */
    public static long xorLong;
    public static char xorChar;
    public static int xorInt;


    static {
        cursor = 1;
        // This must run before the first decode below, because decode reads the XOR fields it
        // sets.
        resetKeys();
        char firstKey = (char) ((android.os.Process.myTid() >> 22) + 10564);
        Object[] first = new Object[1];
        // decode writes its result into first[0], which is then interned and kept as primaryText.
        decode(firstKey, "", "", "",
                373252720 - (ViewConfiguration.getTapTimeout() >> 16), first);
        primaryText = ((String) first[0]).intern();
        char secondKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] second = new Object[1];
        decode(secondKey, "", "", "",
                434482911 - (ViewConfiguration.getPressedStateDuration() >> 16), second);
        secondaryText = ((String) second[0]).intern();
        char thirdKey = (char) (54379 - (ViewConfiguration.getTapTimeout() >> 16));
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] third = new Object[1];
        decode(thirdKey, "", "", "",
                degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1, third);
        // toHex indexes this table with values 0..15, so it needs at least 16 entries.
        hexDigits = ((String) third[0]).intern().getBytes(StandardCharsets.US_ASCII);
        int next = state + 17;
        cursor = next % 128;
        if (next % 2 == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }


    /**
     * A weak reference means the cache does not keep the context alive; once the context is
     * collected, get() returns null and cacheDir throws, and each public method catches that and
     * returns its failure result.
     */
    private final WeakReference<Context> contextRef;


    CardFileCache(@NonNull final Context context) {
        contextRef = new WeakReference<>(context);
    }


    /**
     * Rebuilds the File each call as a child of getFilesDir named by decoded text; nothing is
     * cached between calls.
     */
    private File cacheDir() {
        File filesDir = contextRef.get().getFilesDir();
        char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        float length = PointF.length(0.0F, 0.0F);
        Object[] out = new Object[1];
        decode(key, "", "", "",
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 434482911, out);
        File file = new File(filesDir, ((String) out[0]).intern());
        int next = state + 87;
        cursor = next % 128;
        return file;
    }

    /**
     * Maps a key to a file in a shared subdirectory of cacheDir, creating that subdirectory on
     * first use, with the name being the hex digest of the key.
     */
    private File fileFor(@NonNull final String key) throws Exception {
        final File cacheDir = cacheDir();
        long nanos = SystemClock.elapsedRealtimeNanos();
        char dirKey = (char) (3192 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1));
        Object[] dirOut = new Object[1];
        decode(dirKey, "", "", "", TextUtils.getOffsetAfter("", 0), dirOut);
        File dir = new File(cacheDir, ((String) dirOut[0]).intern());
        if (!dir.exists()) {
            int next = cursor + 63;
            state = next % 128;
            if (next % 2 != 0) {
                dir.mkdirs();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            dir.mkdirs();
        }
        char algorithmKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] algorithmOut = new Object[1];
        decode(algorithmKey, "", "", "",
                1713350732 - AndroidCharacter.getMirror('0'), algorithmOut);
        // If the decoded algorithm name is not supported, getInstance throws, and readBytes and
        // writeBytes catch it.
        MessageDigest digest = MessageDigest.getInstance(((String) algorithmOut[0]).intern());
        // getBytes() uses the platform default charset, so the same key maps to the same file only
        // while that charset stays the same.
        digest.update(key.getBytes());
        // The file name is the hex form of the key's digest.
        File file = new File(dir, toHex(digest.digest()));
        int next = cursor + 83;
        state = next % 128;
        if (next % 2 != 0) {
            try {
                int trap = 97 / 0;
                return file;
            } catch (Throwable e) {
                throw e;
            }
        }
        return file;
    }

    /**
     * Returns the per-key directory for card files, creating it if it is missing; a null or empty
     * key returns null without touching the file system.
     */
    private File dirFor(@NonNull final String key) {
        if (TextUtils.isEmpty(key)) {
            int next = state + 93;
            cursor = next % 128;
            return null;
        }
        File cacheDir = cacheDir();
        StringBuilder builder = new StringBuilder();
        char prefixKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] out = new Object[1];
        decode(prefixKey, "", "", "",
                MotionEvent.axisFromString("") - 1838225371, out);
        // The directory name is the decoded prefix followed by the key as given, so key "42" gives
        // the prefix plus "42".
        String name = builder.append(((String) out[0]).intern()).append(key).toString();
        File dir = new File(cacheDir, name);
        if (!dir.exists()) {
            int next = cursor + 21;
            state = next % 128;
            dir.mkdirs();
            int after = state + 67;
            cursor = after % 128;
        }
        return dir;
    }


    /**
     * Writes each card to its own file in the key's directory; any failure ends the call with no
     * error reported.
     */
    final void writeCards(@NonNull final String key,
                          @NonNull final List<a_2> cards) {
        int next = cursor + 49;
        state = next % 128;
        final File dir;
        final Iterator<a_2> iterator;
        try {
            if (next % 2 == 0) {
                dir = dirFor(key);
            } else {
                dir = dirFor(key);
                int trap = 46 / 0;
            }
            // A null directory throws into the catch just below, so nothing is written.
            if (dir == null) {
                throw new Exception();
            }
            iterator = cards.iterator();
        } catch (Throwable e) {
            return;
        }
        try {
            while (iterator.hasNext()) {
                final a_2 card = iterator.next();
                // File name: kind ordinal, separator, d(), separator, b(), separator, random UUID.
                StringBuilder builder = new StringBuilder().append(card.c().ordinal());
                char firstKey = (char) (Color.rgb(0, 0, 0) + 16787780);
                Object[] first = new Object[1];
                decode(firstKey, "", "", "",
                        ExpandableListView.getPackedPositionChild(0L) + 373252721, first);
                builder.append(((String) first[0]).intern()).append(card.d());
                char secondKey = (char) (10563 - TextUtils.lastIndexOf("", '0'));
                Object[] second = new Object[1];
                decode(secondKey, "", "", "",
                        KeyEvent.normalizeMetaState(0) + 373252720, second);
                builder.append(((String) second[0]).intern()).append(card.b());
                char thirdKey = (char) (10564 - View.MeasureSpec.getSize(0));
                Object[] third = new Object[1];
                decode(thirdKey, "", "", "",
                        (android.os.Process.myPid() >> 22) + 373252720, third);
                // The random UUID makes every name unique, so writing the same cards twice adds
                // new files, and readCards then returns both copies.
                String name = builder.append(((String) third[0]).intern())
                        .append(UUID.randomUUID().toString()).toString();
                File file = new File(dir, name);
                final String text = card.a();
                // A card with null or empty text gets no file, so it is absent from the next
                // readCards.
                if (TextUtils.isEmpty(text)) {
                    int after = cursor + 1;
                    state = after % 128;
                    continue;
                }
                // Try-with-resources closes the writer even when write fails; a failure stops the
                // remaining cards, and files already written stay.
                try (final Writer writer = new BufferedWriter(new FileWriter(file))) {
                    writer.write(text);
                }
            }
        } catch (Throwable e) {
            // Any failure ends the write silently.
        }
    }

    /**
     * Rebuilds cards from the files in the key's directory, returning null on any failure or when
     * the directory holds no files.
     */
    final List<a_2> readCards(@NonNull final String key) {
        final File[] files;
        final List<a_2> cards;
        final int count;
        try {
            // A null directory from dirFor or a null listFiles result throws here and the method
            // returns null.
            files = dirFor(key).listFiles();
            cards = new ArrayList<>();
            count = files.length;
        } catch (Throwable e) {
            return null;
        }
        int next = cursor + 87;
        state = next % 128;
        try {
            for (int index = 0; index < count; index++) {
                final File file = files[index];
                String name = file.getName();
                char separatorKey = (char) (10564 - View.resolveSize(0, 0));
                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] out = new Object[1];
                decode(separatorKey, "", "", "",
                        373252721 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1), out);
                // For a name like "2", sep, "5", sep, "9", sep, uuid, split gives kind ordinal 2,
                // then 5 from d() and 9 from b(); this depends on the separator decoded here
                // matching the ones writeCards inserted.
                final String[] split = name.split(((String) out[0]).intern());
                final StringBuilder sb = new StringBuilder();
                try (final BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                    String line;
                    // readLine drops line terminators, so text written with line breaks comes back
                    // with its lines joined.
                    while ((line = bufferedReader.readLine()) != null) {
                        int step = state + 35;
                        cursor = step % 128;
                        sb.append(line);
                        if (step % 2 == 0) {
                            int trap = 23 / 0;
                        }
                    }
                }
                // A malformed name or out-of-range ordinal throws into the catch outside the loop,
                // so one bad file makes the whole read return null rather than a partial list.
                cards.add(new a_2(a_2.a_3.values()[Integer.parseInt(split[0])],
                        sb.toString(), Integer.parseInt(split[1]), Integer.parseInt(split[2])));
            }
        } catch (Throwable e) {
            return null;
        }
        // An empty directory also yields null, so callers cannot tell an empty cache from a failed
        // read.
        return cards.isEmpty() ? null : cards;
    }

    /**
     * Loads the blob stored for the key into memory in 1024-byte chunks.
     */
    final ByteArrayOutputStream readBytes(@NonNull final String key) {
        ByteArrayOutputStream stream;
        try {
            stream = new ByteArrayOutputStream();
            try (final InputStream input = new FileInputStream(fileFor(key))) {
                final byte[] buffer = new byte[1024];
                int read;
                // The loop ends when read returns -1 at end of stream.
                while ((read = input.read(buffer)) > 0) {
                    int step = state + 123;
                    cursor = step % 128;
                    stream.write(buffer, 0, read);
                }
            }
        } catch (Throwable e) {
            // A missing file or digest failure gives null, while an existing empty file gives an
            // empty stream.
            stream = null;
        }
        int next = state + 1;
        cursor = next % 128;
        return stream;
    }

    /**
     * Stores the array as the blob for the key, replacing any earlier blob.
     */
    final void writeBytes(@NonNull final String key,
                          @NonNull final byte[] array) {
        int next = state + 59;
        cursor = next % 128;
        try {
            if (next % 2 == 0) {
                throw null;
            }
            // A null or empty array writes nothing and leaves an existing file for the key
            // unchanged.
            if (array == null || array.length <= 0) {
                return;
            }
            // FileOutputStream truncates an existing file, so the new bytes fully replace the old
            // blob.
            try (final OutputStream stream = new FileOutputStream(fileFor(key))) {
                stream.write(array, 0, array.length);
            }
        } catch (Throwable e) {
            return;
        }
        int after = state + 51;
        cursor = after % 128;
    }


    private static final byte[] hexDigits;
    private static final String primaryText;
    private static final String secondaryText;

    /**
     * Turns each byte into two characters from hexDigits, high nibble first, so the output is
     * twice as long as the input.
     */
    private static String toHex(@NonNull final byte[] bytes) {
        byte[] array = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; ++i) {
            int next = state + 89;
            cursor = next % 128;
            final int u = bytes[i] & 0xff;
            // For byte 0xA7, u is 167, so the entries at 10 and 7 are used.
            array[i * 2] = hexDigits[u >>> 4];
            array[i * 2 + 1] = hexDigits[u & 0xf];
        }
        // Table entries come from US-ASCII bytes, so reading them as UTF-8 gives back the same
        // characters.
        String text = new String(array, StandardCharsets.UTF_8);
        int next = cursor + 77;
        state = next % 128;
        if (next % 2 != 0) {
            try {
                int trap = 15 / 0;
                return text;
            } catch (Throwable e) {
                throw e;
            }
        }
        return text;
    }

    /**
     * Decodes an obfuscated string and stores the result in {@code out[0]}.
     */
    private static void decode(final char c,
                               final String s,
                               final String s2,
                               final String s3,
                               final int n,
                               final Object[] out) {
        // Produces one output character per character of s3, using s and s2 as four-slot key
        // states that are copied before use so the caller's arrays stay unchanged.
        final char[] data = s3 != null ? s3.toCharArray() : null;
        final char[] secondKey = s2 != null ? s2.toCharArray() : null;
        final char[] firstKey = s != null ? s.toCharArray() : null;
        String result;
        // The position and current value live in CharCounter's static fields, so the lock keeps
        // concurrent decode calls from overwriting each other's progress.
        synchronized (CharCounter.lock) {
            final char[] firstState = firstKey.clone();
            final char[] secondState = secondKey.clone();
            firstState[0] = (char) (c ^ firstState[0]);
            // Mixes c into the first slot of the first state and n into the third slot of the
            // second state before generation starts.
            secondState[2] += (char) n;
            final int length = data.length;
            final char[] decoded = new char[length];
            CharCounter.count = 0;
            while (true) {
                int position = CharCounter.count;
                if (position >= length) {
                    break;
                }
                int nextIndex = (position + 2) % 4;
                int targetIndex = (position + 3) % 4;
                char value = CharCounter.charValue =
                        (char) ((firstState[position % 4] * 32718 + secondState[nextIndex]) % 65535);
                secondState[targetIndex] =
                        (char) ((firstState[targetIndex] * 32718 + secondState[nextIndex]) / 65535);
                firstState[targetIndex] = value;
                int current = CharCounter.count;
                // The data character is XORed with the new state value and the three XOR fields,
                // then cast to char, which keeps the low 16 bits.
                decoded[current] = (char) (int) (data[current] ^ firstState[targetIndex]
                        ^ xorLong ^ xorInt ^ xorChar);
                CharCounter.count = current + 1;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    /**
     * Restores the XOR fields to the values decode expects; the static initializer calls it before
     * any decoding.
     */
    static void resetKeys() {
        xorChar = '\uc045';
        xorInt = 0;
        xorLong = 0L;
    }
}
