package util.check;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import cipher.IndexMath;
import util.errors3.ConfigException;

public final class XmlConfigReader {

    private static int xorKey = 198;
    private static char seed = '\u0006';
    private static int counter;
    private static int phase = 1;
    private static char[] table = {};

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it.
    private static String decodeText(int length, boolean reverse, String source, int rotation, int base) {
        int mix = counter + 13;
        phase = mix % 128;
        char[] chars = source != null ? source.toCharArray() : null;
        char[] decoded = new char[length];
        int reversedIndex = 0;
        int index = 0;
        while (index < length) {
            int step = counter + 5;
            int next = step % 128;
            phase = next;
            if (step % 2 != 0) {
                decoded[index] = (char) (chars[index] + base);
                decoded[index] -= xorKey;
                index++;
            } else {
                decoded[index] = (char) (base - chars[index]);
                decoded[index] -= xorKey;
                index += 86;
            }
            next += 117;
            counter = next % 128;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        if (reverse) {
            int step = phase + 1;
            counter = step % 128;
            char[] reversed = new char[length];
            while (reversedIndex < length) {
                int next = phase + 75;
                counter = next % 128;
                if (next % 2 != 0) {
                    reversed[reversedIndex] = decoded[length + reversedIndex];
                    reversedIndex += 61;
                    continue;
                }
                reversed[reversedIndex] = decoded[length - reversedIndex - 1];
                reversedIndex++;
            }
            decoded = reversed;
        }
        return new String(decoded);
    }

    // Decodes an obfuscated string constant pairwise through the character table.
    private static String unscramble(String source, byte key, int length) {
        char[] chars = null;
        if (source != null) {
            int step = counter + 11;
            phase = step % 128;
            chars = source.toCharArray();
        }
        char[] table = XmlConfigReader.table;
        char seed = XmlConfigReader.seed;
        char[] result = new char[length];
        if (length % 2 != 0) {
            int step = counter + 23;
            phase = step % 128;
            if (step % 2 != 0) {
                length--;
                result[length] = (char) (chars[length] - key);
            } else {
                length += 57;
                result[length] = (char) (chars[length] * key);
            }
        }
        if (length > 1) {
            int index = 0;
            while (index < length) {
                char first = chars[index];
                int pairIndex = index + 1;
                char second = chars[pairIndex];
                if (first != second) {
                    int firstRow = IndexMath.divide(first, seed);
                    int firstColumn = IndexMath.modulo(first, seed);
                    int secondRow = IndexMath.divide(second, seed);
                    int secondColumn = IndexMath.modulo(second, seed);
                    if (firstColumn == secondColumn) {
                        int shiftedFirst = IndexMath.previousIndex(firstRow, seed);
                        int shiftedSecond = IndexMath.previousIndex(secondRow, seed);
                        int firstIndex = IndexMath.multiplyAdd(shiftedFirst, firstColumn, seed);
                        int secondIndex = IndexMath.multiplyAdd(shiftedSecond, secondColumn, seed);
                        result[index] = table[firstIndex];
                        result[pairIndex] = table[secondIndex];
                    } else if (firstRow == secondRow) {
                        int step = counter + 45;
                        phase = step % 128;
                        int shiftedFirst = IndexMath.previousIndex(firstColumn, seed);
                        int shiftedSecond = IndexMath.previousIndex(secondColumn, seed);
                        int firstIndex = IndexMath.multiplyAdd(firstRow, shiftedFirst, seed);
                        int secondIndex = IndexMath.multiplyAdd(secondRow, shiftedSecond, seed);
                        result[index] = table[firstIndex];
                        result[pairIndex] = table[secondIndex];
                        int next = counter + 125;
                        phase = next % 128;
                    } else {
                        int firstIndex = IndexMath.multiplyAdd(firstRow, secondColumn, seed);
                        int secondIndex = IndexMath.multiplyAdd(secondRow, firstColumn, seed);
                        result[index] = table[firstIndex];
                        result[pairIndex] = table[secondIndex];
                    }
                } else {
                    result[index] = (char) (first - key);
                    result[pairIndex] = (char) (second - key);
                }
                index += 2;
                int step = counter + 5;
                phase = step % 128;
            }
        }
        return new String(result);
    }

    private ConfigSection.ConfigEntry parseNode(ConfigSection section, XmlPullParser parser, String tagName)
            throws ConfigException {
        try {
            int state = phase;
            int mix = (state & ~0x63 | ~state & 0x63) - ~((state & 0x63) << 1) - 1;
            counter = mix % 128;
            String parserClass;
            if (mix % 2 == 0) {
                parserClass = unscramble("", (byte) 100, 28).intern();
            } else {
                parserClass = unscramble("", (byte) 59, 114).intern();
            }
            if (section == null) {
                throw new ConfigException(114, null);
            }
            if (parser == null) {
                throw new ConfigException(115, null);
            }
            if (TextUtils.isEmpty(tagName)) {
                throw new ConfigException(116, null);
            }
            int base = counter;
            int part;
            int other;
            int spare;
            mix = (base & ~0x79 | ~base & 0x79) + ((base & 0x79) << 1);
            phase = mix % 128;
            mix = (base & 0x7d) + (base | 0x7d);
            phase = mix % 128;
            boolean oddPhase = mix % 2 != 0;
            try {
                int eventType;
                // Parser methods are called reflectively; unwrap the invocation target.
                try {
                    if (!oddPhase) {
                        eventType = ((Integer) Class.forName(parserClass)
                                .getMethod(unscramble("", (byte) 78, 101).intern()).invoke(parser)).intValue();
                    } else {
                        eventType = ((Integer) Class.forName(parserClass)
                                .getMethod(unscramble("", (byte) 126, 12).intern()).invoke(parser)).intValue();
                    }
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                Map<String, String> tertiaryAttributes = null;
                Map<String, String> primaryAttributes = null;
                Map<String, String> secondaryAttributes = null;
                boolean closed = false;
                while (!closed) {
                    state = phase;
                    mix = (state ^ 0x49) + ((state & 0x49) << 1);
                    counter = mix % 128;
                    event:
                    {
                        if (eventType == XmlPullParser.START_TAG) {
                            mix = ((state | 9) << 1) - (state & ~9 | ~state & 9);
                            base = mix % 128;
                            counter = base;
                            part = base & 5;
                            other = -(-(base | 5));
                            mix = (part ^ other) + ((other & part) << 1);
                            phase = mix % 128;
                            String name;
                            try {
                                name = (String) Class.forName(parserClass)
                                        .getMethod(unscramble("", (byte) 66, 7).intern()).invoke(parser);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            if (!decodeText(7, true, "", 3, 300).intern().equalsIgnoreCase(name)) {
                                base = phase;
                                part = base & 0x5b;
                                other = base | 0x5b;
                                mix = (part & other) + (part | other);
                                counter = mix % 128;
                                if ((mix % 2 != 0
                                        ? !decodeText(5, true, "", 4, 29712).intern().equalsIgnoreCase(name)
                                        : !decodeText(4, true, "", 4, 305).intern().equalsIgnoreCase(name))
                                        && !decodeText(7, true, "", 4, 306).intern().equalsIgnoreCase(name)) {
                                    break event;
                                }
                            }
                            String keyAttribute = decodeText(4, false, "", 2, 302).intern();
                            base = phase;
                            mix = (base ^ 0x47) + ((base & 0x47) << 1);
                            base = mix % 128;
                            counter = base;
                            mix = (~base & 0x1f | base & ~0x1f) + ((base & 0x1f) << 1);
                            phase = mix % 128;
                            String key;
                            try {
                                key = (String) Class.forName(parserClass)
                                        .getMethod(decodeText(17, true, "", 5, 302).intern(),
                                                String.class, String.class).invoke(parser, null, keyAttribute);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            String valueAttribute = unscramble("", (byte) 63, 5).intern();
                            base = phase;
                            part = (base ^ 0x33 | base & 0x33) << 1;
                            other = -(~base & 0x33 | base & ~0x33);
                            mix = (part ^ other) + ((other & part) << 1);
                            counter = mix % 128;
                            String value;
                            try {
                                value = (String) Class.forName(parserClass)
                                        .getMethod(decodeText(17, true, "", 5, 302).intern(),
                                                String.class, String.class).invoke(parser, null, valueAttribute);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            if (value != null) {
                                base = phase;
                                mix = (base ^ 0x2a) + ((base & 0x2a) << 1);
                                mix = ~mix + ((mix & ~0) << 1);
                                counter = mix % 128;
                                if (value.trim().length() != 0) {
                                    if (key != null) {
                                        base = counter;
                                        mix = ((base | 0x20) << 1) - (base ^ 0x20);
                                        mix = ~mix + ((mix & ~0) << 1);
                                        phase = mix % 128;
                                        if (key.trim().length() != 0) {
                                            if (decodeText(7, true, "", 3, 300).intern().equalsIgnoreCase(name)) {
                                                base = phase;
                                                part = base & 0xd;
                                                other = -(-(base ^ 0xd | part));
                                                mix = (part ^ other) + ((other & part) << 1);
                                                counter = mix % 128;
                                                if (primaryAttributes == null) {
                                                    primaryAttributes = new HashMap<>();
                                                    base = counter;
                                                    part = base & 0x75;
                                                    other = (base | 0x75) & ~part;
                                                    spare = -(-(part << 1));
                                                    mix = (other & spare) + (other | spare);
                                                    phase = mix % 128;
                                                }
                                                primaryAttributes.put(key, value);
                                                base = phase;
                                                mix = ((base ^ 0x19 | base & 0x19) << 1) - (~base & 0x19 | base & ~0x19);
                                                counter = mix % 128;
                                                break event;
                                            }
                                            if (decodeText(4, true, "", 4, 305).intern().equalsIgnoreCase(name)) {
                                                base = phase;
                                                mix = (base ^ 0x73) + ((base & 0x73) << 1);
                                                counter = mix % 128;
                                                if (mix % 2 == 0) {
                                                    if (secondaryAttributes == null) {
                                                        secondaryAttributes = new HashMap<>();
                                                        mix = phase + 119 - 1;
                                                        mix = ((mix | 0xffffffff) << 1) - ~mix;
                                                        counter = mix % 128;
                                                    }
                                                    secondaryAttributes.put(key, value);
                                                    base = phase;
                                                    mix = (base & 0x17) + (base | 0x17);
                                                    counter = mix % 128;
                                                    break event;
                                                }
                                                throw null;
                                            }
                                            if (!decodeText(7, true, "", 4, 306).intern().equalsIgnoreCase(name)) {
                                                break event;
                                            }
                                            base = counter;
                                            part = base & 1;
                                            other = (base | 1) & ~part;
                                            spare = part << 1;
                                            mix = ((other | spare) << 1) - (other ^ spare);
                                            phase = mix % 128;
                                            if (tertiaryAttributes == null) {
                                                tertiaryAttributes = new HashMap<>();
                                                base = counter;
                                                mix = ((base ^ 3 | base & 3) << 1) - (~base & 3 | base & ~3);
                                                phase = mix % 128;
                                            }
                                            tertiaryAttributes.put(key, value);
                                            base = phase;
                                            part = base & 0x6d;
                                            other = (base | 0x6d) & ~part;
                                            spare = part << 1;
                                            mix = (other ^ spare) + ((other & spare) << 1);
                                            counter = mix % 128;
                                            break event;
                                        }
                                    }
                                    throw new ConfigException(125, null);
                                }
                            }
                            throw new ConfigException(125, null);
                        }
                        if (eventType == XmlPullParser.END_TAG) {
                            mix = (state & ~0x77 | ~state & 0x77) - ~-(-((state & 0x77) << 1)) - 1;
                            base = mix % 128;
                            counter = base;
                            mix = (base & 0x4b) + (base | 0x4b);
                            phase = mix % 128;
                            String name;
                            try {
                                name = (String) Class.forName(parserClass)
                                        .getMethod(unscramble("", (byte) 66, 7).intern()).invoke(parser);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            if (tagName.equalsIgnoreCase(name)) {
                                base = phase;
                                mix = base + 43;
                                counter = mix % 128;
                                mix = (base & 0x14) + (base | 0x14) - 1;
                                counter = mix % 128;
                                closed = true;
                            }
                        }
                    }
                    eventType = parser.next();
                    base = counter;
                    mix = (base & 0x5c) + (base | 0x5c) - 1;
                    phase = mix % 128;
                }
                state = phase;
                mix = ((state ^ 0x75 | state & 0x75) << 1) - (state & ~0x75 | ~state & 0x75);
                counter = mix % 128;
                part = state & ~1 | ~state & 1;
                other = (state & 1) << 1;
                mix = ((part | other) << 1) - (part ^ other);
                counter = mix % 128;
                ConfigSection.ConfigEntry entry;
                result:
                {
                    if (primaryAttributes == null) {
                        state += 11;
                        mix = state - 1 - 0 - 1;
                        base = mix % 128;
                        counter = base;
                        if (secondaryAttributes == null) {
                            mix = (base & 8) + (base | 8);
                            mix = ~mix + ((mix & ~0) << 1);
                            phase = mix % 128;
                            if (tertiaryAttributes == null) {
                                entry = null;
                                break result;
                            }
                        }
                    }
                    entry = section.new ConfigEntry();
                    if (primaryAttributes != null) {
                        base = counter;
                        part = base & 0x63;
                        other = (base | 0x63) & ~part;
                        spare = -(-(part << 1));
                        mix = ((other | spare) << 1) - (other ^ spare);
                        phase = mix % 128;
                        entry.putAttributes(ConfigSection.AttrKey.PRIMARY, primaryAttributes);
                        base = counter;
                        part = base & 0x19;
                        other = -(-(base | 0x19));
                        mix = (part & other) + (other | part);
                        phase = mix % 128;
                    }
                    if (secondaryAttributes != null) {
                        base = phase;
                        mix = (base & 0x14) + (base | 0x14) - 0 - 1;
                        counter = mix % 128;
                        entry.putAttributes(ConfigSection.AttrKey.SECONDARY, secondaryAttributes);
                        base = counter;
                        part = base & 0x27;
                        other = 0x27 | base;
                        mix = ((part | other) << 1) - (other ^ part);
                        phase = mix % 128;
                    }
                    if (tertiaryAttributes != null) {
                        base = phase;
                        part = (base ^ 0x37 | base & 0x37) << 1;
                        other = -(~base & 0x37 | base & ~0x37);
                        mix = (part ^ other) + ((other & part) << 1);
                        counter = mix % 128;
                        entry.putAttributes(ConfigSection.AttrKey.TERTIARY, tertiaryAttributes);
                        base = phase;
                        mix = (base & 0x7d) + (base | 0x7d);
                        counter = mix % 128;
                    }
                }
                base = counter;
                mix = (base ^ 0x4b) + ((base & 0x4b) << 1);
                phase = mix % 128;
                return entry;
            } catch (XmlPullParserException e) {
                throw new ConfigException(109, null);
            } catch (IOException e) {
                throw new ConfigException(110, null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private ConfigSection parseDocument(XmlPullParser parser) throws ConfigException {
        try {
            int state = phase;
            int mix = (state & 0x48) + (state | 0x48);
            mix = ((mix | 0xffffffff) << 1) - ~mix;
            counter = mix % 128;
            String parserClass;
            if (mix % 2 != 0) {
                parserClass = unscramble("", (byte) 2, 22).intern();
            } else {
                parserClass = unscramble("", (byte) 100, 28).intern();
            }
            if (parser == null) {
                throw new ConfigException(115, null);
            }
            int base = counter;
            mix = (base & 0x19) + (base | 0x19);
            base = mix % 128;
            phase = base;
            int part = (base ^ 5 | base & 5) << 1;
            int other = -(~base & 5 | base & ~5);
            int spare;
            mix = (part ^ other) + ((other & part) << 1);
            counter = mix % 128;
            try {
                int eventType;
                // Parser methods are called reflectively; unwrap the invocation target.
                try {
                    eventType = ((Integer) Class.forName(parserClass)
                            .getMethod(unscramble("", (byte) 126, 12).intern()).invoke(parser)).intValue();
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                base = counter;
                mix = (base ^ 0x23) - ~-(-((base & 0x23) << 1)) - 1;
                phase = mix % 128;
                ConfigSection section = null;
                ConfigSection.ConfigEntry user = null;
                ConfigSection.ConfigEntry options = null;
                ConfigSection.ConfigEntry payload = null;
                boolean rootSeen = false;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    state = phase;
                    mix = state + 39;
                    counter = mix % 128;
                    event:
                    {
                        if (eventType == XmlPullParser.START_TAG) {
                            mix = (state ^ 0xe) + ((state & 0xe) << 1);
                            mix = ~mix + ((mix & ~0) << 1);
                            base = mix % 128;
                            counter = base;
                            mix = (base & 0x76) + (base | 0x76);
                            mix = ~mix + ((mix & ~0) << 1);
                            phase = mix % 128;
                            Object name;
                            try {
                                name = Class.forName(parserClass)
                                        .getMethod(unscramble("", (byte) 66, 7).intern()).invoke(parser);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            if (!unscramble("", (byte) 125, 4).intern().equals(name)) {
                                // Child elements are only read after the root element.
                                if (!rootSeen) {
                                    break event;
                                }
                                base = counter;
                                mix = ((base | 0x1e) << 1) - (base ^ 0x1e) - 0 - 1;
                                phase = mix % 128;
                                if (mix % 2 == 0
                                        ? unscramble("", (byte) 36, 35).intern().equals(name)
                                        : unscramble("", (byte) 111, 7).intern().equals(name)) {
                                    base = phase;
                                    part = base & 0x4f;
                                    mix = ((base | 0x4f) & ~part) - ~(part << 1) - 1;
                                    counter = mix % 128;
                                    if (mix % 2 == 0) {
                                        payload = parseNode(section, parser, unscramble("", (byte) 111, 7).intern());
                                        if (section == null) {
                                            break event;
                                        }
                                    } else {
                                        payload = parseNode(section, parser, unscramble("", (byte) 11, 50).intern());
                                        if (section == null) {
                                            break event;
                                        }
                                    }
                                    section.putEntry(ConfigSection.PayloadKeys.PAYLOAD, payload);
                                    mix = phase + 3;
                                    counter = mix % 128;
                                    break event;
                                }
                                if (unscramble("", (byte) 65, 7).intern().equals(name)) {
                                    base = phase;
                                    mix = (base & 0x61) + (base | 0x61);
                                    counter = mix % 128;
                                    if (mix % 2 == 0) {
                                        user = parseNode(section, parser, unscramble("", (byte) 65, 7).intern());
                                        if (section == null) {
                                            break event;
                                        }
                                    } else {
                                        user = parseNode(section, parser, unscramble("", (byte) 74, 107).intern());
                                        if (section == null) {
                                            break event;
                                        }
                                    }
                                    section.putEntry(ConfigSection.PayloadKeys.USER, user);
                                    break event;
                                }
                                if (!decodeText(7, false, "", 6, 308).intern().equals(name)) {
                                    break event;
                                }
                                base = phase;
                                mix = ((base | 0x4c) << 1) - (base ^ 0x4c) - 0 - 1;
                                counter = mix % 128;
                                if (mix % 2 == 0) {
                                    options = parseNode(section, parser, decodeText(7, false, "", 6, 308).intern());
                                    if (section == null) {
                                        break event;
                                    }
                                } else {
                                    options = parseNode(section, parser, decodeText(35, false, "", 24, 9554).intern());
                                    if (section == null) {
                                        break event;
                                    }
                                }
                                base = counter;
                                part = base ^ 0x73;
                                other = -(-((base & 0x73) << 1));
                                mix = (part ^ other) + ((other & part) << 1);
                                phase = mix % 128;
                                section.putEntry(ConfigSection.PayloadKeys.OPTIONS, options);
                                base = phase;
                                mix = (base ^ 0x3a) + ((base & 0x3a) << 1);
                                mix = ((mix | 0xffffffff) << 1) - ~mix;
                                counter = mix % 128;
                                break event;
                            }
                            mix = phase + 116 - 1;
                            counter = mix % 128;
                            String firstAttribute = unscramble("", (byte) 12, 7).intern();
                            base = counter;
                            mix = (base ^ 0x4f) + ((base & 0x4f) << 1);
                            base = mix % 128;
                            phase = base;
                            mix = ((base ^ 0x6b | base & 0x6b) << 1) - (~base & 0x6b | base & ~0x6b);
                            counter = mix % 128;
                            String firstValue;
                            try {
                                firstValue = (String) Class.forName(parserClass)
                                        .getMethod(decodeText(17, true, "", 5, 302).intern(),
                                                String.class, String.class).invoke(parser, null, firstAttribute);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            String formatAttribute = decodeText(8, false, "", 6, 306).intern();
                            base = phase;
                            mix = base + 38 - 1;
                            counter = mix % 128;
                            part = base ^ 3;
                            other = (base & 3) << 1;
                            mix = ((part | other) << 1) - (other ^ part);
                            counter = mix % 128;
                            String formatValue;
                            try {
                                formatValue = (String) Class.forName(parserClass)
                                        .getMethod(decodeText(17, true, "", 5, 302).intern(),
                                                String.class, String.class).invoke(parser, null, formatAttribute);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            String lastAttribute = unscramble("", (byte) 6, 4).intern();
                            base = counter;
                            mix = ((base | 6) << 1) - (base ^ 6) - 0 - 1;
                            base = mix % 128;
                            phase = base;
                            part = base & 0x15;
                            other = base ^ 0x15 | part;
                            mix = (part ^ other) + ((other & part) << 1);
                            counter = mix % 128;
                            String lastValue;
                            try {
                                lastValue = (String) Class.forName(parserClass)
                                        .getMethod(decodeText(17, true, "", 5, 302).intern(),
                                                String.class, String.class).invoke(parser, null, lastAttribute);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            boolean hasFirst;
                            first:
                            {
                                if (firstValue != null) {
                                    base = counter;
                                    part = base & 0x31;
                                    other = -(-(base ^ 0x31 | part));
                                    mix = (part & other) + (other | part);
                                    phase = mix % 128;
                                    if (firstValue.trim().length() != 0) {
                                        base = counter;
                                        part = base & 0x71;
                                        other = (base | 0x71) & ~part;
                                        spare = -(-(part << 1));
                                        mix = ((other | spare) << 1) - (other ^ spare);
                                        phase = mix % 128;
                                        hasFirst = mix % 2 != 0;
                                        break first;
                                    }
                                }
                                base = phase;
                                part = base & 0x5d;
                                other = base ^ 0x5d | part;
                                mix = (part ^ other) + ((other & part) << 1);
                                counter = mix % 128;
                                hasFirst = false;
                            }
                            boolean hasFormat;
                            format:
                            {
                                if (formatValue != null) {
                                    base = counter;
                                    mix = ((base | 0x75) << 1) - (base ^ 0x75);
                                    phase = mix % 128;
                                    if (formatValue.trim().length() != 0) {
                                        base = phase;
                                        mix = (base ^ 0x1a) + ((base & 0x1a) << 1);
                                        mix = ~mix + ((mix & ~0) << 1);
                                        counter = mix % 128;
                                        hasFormat = true;
                                        break format;
                                    }
                                }
                                base = phase;
                                part = (base | 0x5f) << 1;
                                other = -(base ^ 0x5f);
                                mix = (part ^ other) + ((other & part) << 1);
                                counter = mix % 128;
                                hasFormat = false;
                            }
                            boolean hasLast;
                            last:
                            {
                                if (lastValue != null) {
                                    mix = counter + 39 - 1 - 0 - 1;
                                    phase = mix % 128;
                                    if (mix % 2 == 0) {
                                        lastValue.trim().length();
                                        throw null;
                                    }
                                    if (lastValue.trim().length() != 0) {
                                        base = counter;
                                        part = (base ^ 0x45 | base & 0x45) << 1;
                                        other = -(~base & 0x45 | base & ~0x45);
                                        mix = (part & other) + (other | part);
                                        phase = mix % 128;
                                        hasLast = true;
                                        break last;
                                    }
                                }
                                base = phase;
                                mix = (base ^ 0x14) + ((base & 0x14) << 1);
                                mix = ((mix | 0xffffffff) << 1) - ~mix;
                                counter = mix % 128;
                                hasLast = false;
                            }
                            if (!hasFirst) {
                                base = counter;
                                part = (base ^ 0x75 | base & 0x75) << 1;
                                other = -(~base & 0x75 | base & ~0x75);
                                mix = (part & other) + (other | part);
                                phase = mix % 128;
                                if (mix % 2 == 0) {
                                    unscramble("", (byte) 17, 69).intern();
                                } else {
                                    unscramble("", (byte) 12, 7).intern();
                                }
                            } else if (hasFormat) {
                                if (!hasLast) {
                                    mix = counter + 94;
                                    mix = (mix & ~0) + (mix | 0xffffffff);
                                    phase = mix % 128;
                                    (mix % 2 == 0
                                            ? unscramble("", (byte) 86, 3)
                                            : unscramble("", (byte) 6, 4)).intern();
                                }
                            } else {
                                base = counter;
                                mix = (base & ~0x4b | ~base & 0x4b) - ~-(-((base & 0x4b) << 1)) - 1;
                                phase = mix % 128;
                                decodeText(8, false, "", 6, 306).intern();
                                base = counter;
                                part = base & 0x2b;
                                other = -(-(base ^ 0x2b | part));
                                mix = ((part | other) << 1) - (other ^ part);
                                phase = mix % 128;
                            }
                            if (hasFormat) {
                                base = counter;
                                part = base & 0x11;
                                other = (base | 0x11) & ~part;
                                spare = -(-(part << 1));
                                mix = (other & spare) + (other | spare);
                                phase = mix % 128;
                                if (!unscramble("", (byte) 59, 7).intern().equals(formatValue)) {
                                    throw new ConfigException(128, null);
                                }
                            }
                            if (hasFirst) {
                                base = phase;
                                mix = ((base | 0x3f) << 1) - (base ^ 0x3f);
                                counter = mix % 128;
                                if (hasFormat && hasLast) {
                                    section = new ConfigSection();
                                    mix = phase + 56 - 1;
                                    counter = mix % 128;
                                    rootSeen = true;
                                    break event;
                                }
                            }
                            throw new ConfigException(125, null);
                        }
                    }
                    eventType = parser.next();
                    base = counter;
                    part = base & 0x13;
                    other = -(-(base ^ 0x13 | part));
                    mix = (part & other) + (other | part);
                    phase = mix % 128;
                }
                state = phase;
                part = state & 0x17;
                other = (state | 0x17) & ~part;
                spare = -(-(part << 1));
                mix = (other & spare) + (other | spare);
                base = mix % 128;
                counter = base;
                part = base & 0x5b;
                mix = part + (base ^ 0x5b | part);
                phase = mix % 128;
                if (section != null) {
                    part = (base ^ 0x25 | base & 0x25) << 1;
                    other = -(~base & 0x25 | base & ~0x25);
                    mix = ((part | other) << 1) - (other ^ part);
                    base = mix % 128;
                    phase = base;
                    if (mix % 2 == 0) {
                        throw null;
                    }
                    if (user != null && options != null) {
                        part = base ^ 0xf;
                        mix = ((base & 0xf | part) << 1) - part;
                        base = mix % 128;
                        counter = base;
                        if (payload != null) {
                            base += 14;
                            mix = (base & ~0) + (base | 0xffffffff);
                            phase = mix % 128;
                            return section;
                        }
                    }
                }
                throw new ConfigException(126, null);
            } catch (XmlPullParserException e) {
                throw new ConfigException(109, null);
            } catch (IOException e) {
                throw new ConfigException(110, null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    final ConfigSection parseStream(InputStream stream) throws ConfigException {
        try {
            EncryptedStreamReader reader = new EncryptedStreamReader();
            String decrypted;
            int base;
            int part;
            int other;
            int spare;
            int mix;
            if (stream != null) {
                try {
                    decrypted = reader.decrypt(stream);
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                        | InvalidKeyException | BadPaddingException | IllegalBlockSizeException
                        | IllegalStateException | IllegalArgumentException | IOException e) {
                    throw new ConfigException(127, null);
                }
                base = phase;
                part = base & 0x39;
                mix = ((base | 0x39) & ~part) - ~-(-(part << 1)) - 1;
                counter = mix % 128;
            } else {
                base = counter;
                part = base & 0xd;
                mix = part + (base ^ 0xd | part);
                phase = mix % 128;
                try {
                    decrypted = reader.decryptEmbedded();
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                        | InvalidKeyException | BadPaddingException | IllegalBlockSizeException
                        | IllegalStateException | IllegalArgumentException | IOException e) {
                    throw new ConfigException(127, null);
                }
            }
            base = counter;
            mix = ((base ^ 0x59 | base & 0x59) << 1) - ~-(~base & 0x59 | base & ~0x59) - 1;
            phase = mix % 128;
            if (decrypted == null) {
                throw new ConfigException(121, null);
            }
            ByteArrayInputStream input = new ByteArrayInputStream(
                    decrypted.getBytes(Charset.forName(decodeText(5, true, "", 5, 266).intern())));
            base = phase;
            part = base & ~9 | ~base & 9;
            other = (base & 9) << 1;
            mix = (part ^ other) + ((other & part) << 1);
            counter = mix % 128;
            try {
                // The parser factory and parser are obtained reflectively; unwrap the invocation target.
                Object factory;
                try {
                    factory = Class.forName(decodeText(35, true, "", 35, 297).intern())
                            .getMethod(decodeText(11, true, "", 8, 302).intern()).invoke(null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                base = counter;
                mix = base + 31;
                phase = mix % 128;
                mix = ((base | 0x4c) << 1) - (base ^ 0x4c);
                mix = ~mix + ((mix & ~0) << 1);
                phase = mix % 128;
                XmlPullParser parser;
                try {
                    parser = (XmlPullParser) Class.forName(decodeText(35, true, "", 35, 297).intern())
                            .getMethod(decodeText(13, false, "", 3, 302).intern()).invoke(factory);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                String feature = decodeText(58, false, "", 30, 294).intern();
                base = counter;
                mix = (base & 0x29) + (base | 0x29);
                spare = phase = mix % 128;
                mix = spare + 88;
                mix = ~mix + ((mix & ~0) << 1);
                counter = mix % 128;
                try {
                    Class.forName(unscramble("", (byte) 100, 28).intern())
                            .getMethod(unscramble("", (byte) 71, 10).intern(), String.class, boolean.class)
                            .invoke(parser, feature, Boolean.FALSE);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                String encoding = decodeText(5, true, "", 5, 266).intern();
                base = counter;
                part = base & 1;
                other = base ^ 1 | part;
                mix = ((part | other) << 1) - (part ^ other);
                phase = mix % 128;
                part = base & ~0x77 | ~base & 0x77;
                other = (base & 0x77) << 1;
                mix = ((part | other) << 1) - (other ^ part);
                phase = mix % 128;
                try {
                    Class.forName(unscramble("", (byte) 100, 28).intern())
                            .getMethod(unscramble("", (byte) 71, 8).intern(), InputStream.class, String.class)
                            .invoke(parser, input, encoding);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                ConfigSection section = parseDocument(parser);
                base = counter;
                part = base & 0x3b;
                other = (base | 0x3b) & ~part;
                spare = -(-(part << 1));
                mix = ((other | spare) << 1) - (other ^ spare);
                spare = phase = mix % 128;
                mix = spare + 28 - 1;
                counter = mix % 128;
                return section;
            } catch (XmlPullParserException e) {
                throw new ConfigException(109, null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
