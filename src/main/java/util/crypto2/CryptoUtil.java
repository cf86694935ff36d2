/*
 * Generates elliptic-curve key pairs, rebuilds a key pair from encoded bytes, signs a parameter
 * map, checks parsed signature bytes against a key built from encoded bytes, and runs a byte array
 * through an object set up with a private key. Each security step loads its class and method
 * through names built by decodeLiteral from table and calls them by reflection. It then unwraps
 * the reflective wrapper so the underlying checked exception surfaces, and turns that exception
 * into false or a CertificateException2, or rethrows it unchecked through sneakyThrow. Message and
 * algorithm texts come from unpackString and decodeDigraphs, which guard shared codec state with
 * locks. Most calls rewrite counter and index, and this steers the branches that decodeLiteral and
 * encodeMap take.
 */
package util.crypto2;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import codec.ByteUtil;
import util.security.internal.nonce.Nonce;

public final class CryptoUtil {

    /**
     * Difference table read by decodeLiteral: each entry, plus 3, is subtracted from the running
     * value to give the next byte of a literal; it is public and initData reassigns it.
     */
    public static byte[] table = null;
    /**
     * initData sets this to 55 or 64, and call sites derive byte arguments from it; with 55, seed
     * >>> 1 is 27, seed & 0x59 is 17 and seed & 0xea is 34.
     */
    public static int seed;
    /**
     * Round keys for unpackString, which reads k[0] to k[17] from a cloned copy.
     */
    private static int[] keySchedule;
    /**
     * Grid for decodeDigraphs, read row by row as an alphabetSize by alphabetSize square; a cell
     * sits at row * alphabetSize + column.
     */
    private static char[] alphabet;
    /**
     * Side length of the decodeDigraphs grid; with 5 the grid has 25 cells, so characters in a
     * differing pair must have values below 25.
     */
    private static char alphabetSize;
    // Scrambling counters, updated throughout the class
    private static int counter;
    private static final String className;
    /**
     * Second scrambling counter, kept in 0..127 by the % 128 in every update; its parity picks the
     * branch in decodeLiteral, encodeMap and initData.
     */
    private static int index;

    static {
        // Order matters here: table is already null from its declaration, then initArrays and
        // initData fill the tables before any text is decoded. With index still 0, initData takes
        // its odd branch, sets seed to 55 and leaves counter at 83, so index ends as (83 + 75) %
        // 128 = 30.
        seed = 0;
        counter = 1;
        initArrays();
        initData();
        className = CryptoUtil.class.getName();
        index = (counter + 75) % 128;
    }

    /**
     * Joins the map into one string in its key iteration order, writing each entry as key,
     * separator and value, with a separator string from unpackString between entries but not after
     * the last. On the '=' branch, {a=1, b=2} gives "a=1", the separator, then "b=2". A null map
     * throws NullPointerException at keySet.
     */
    private static String encodeMap(Map<String, String> pParams) {
        // 1000 is only the starting capacity; the buffer grows for larger maps.
        StringBuffer stringbuffer = new StringBuffer(1000);
        Iterator<String> iterator = pParams.keySet().iterator();
        counter = (index + 111) % 128;
        int entryIndex = 0;
        while (iterator.hasNext()) {
            // index does not change inside the loop, so every entry in one call takes the same
            // branch; only counter is rewritten.
            int step = index + 89;
            counter = step % 128;
            if (step % 2 == 0) {
                String key = iterator.next();
                stringbuffer.append(key);
                stringbuffer.append('}');
                stringbuffer.append(pParams.get(key));
                if (entryIndex < pParams.size() / 0) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    stringbuffer.append(unpackString(new int[] { }, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1).intern());
                }
            } else {
                // Writes the key, '=', then the value from get; StringBuffer appends "null" when
                // the map holds no value for the key.
                String key = iterator.next();
                stringbuffer.append(key);
                stringbuffer.append('=');
                stringbuffer.append(pParams.get(key));
                // size() - 1 keeps the separator off the tail: with two entries, only entryIndex 0
                // gets one.
                if (entryIndex < pParams.size() - 1) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The length argument is the sign of uptimeMillis plus 1, which is 2 while
                    // uptime is positive; that many decoded characters form the separator.
                    stringbuffer.append(unpackString(new int[] { }, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1).intern());
                }
            }
            // Counts the entries already written, so the last one can be recognised.
            entryIndex++;
        }
        return stringbuffer.toString();
    }

    /**
     * Returns true only if every reflective step finishes. The first array feeds a byte[]
     * constructor, and a factory fetched for keySource's algorithm turns the result into a key.
     * The second array is parsed from a ByteArrayInputStream, and the parsed object is checked
     * with that key and then by a no-argument call. A GeneralSecurityException from any step gives
     * false, and other throwables leave through sneakyThrow. Arrays that ByteUtil.isEmpty reports
     * as empty reach the IllegalArgumentException at the end.
     */
    public static boolean verify(byte[] message, byte[] signature, KeySource keySource) throws CertificateException2 {
        try {
            if (!ByteUtil.isEmpty(message)) {
                // Counter writes like this feed the parity that later decodeLiteral calls see, so
                // removing or reordering them changes which path those decodes take.
                counter = (index + 7) % 128;
                if (!ByteUtil.isEmpty(signature)) {
                    Object encodedKey;
                    try {
                        // The class name comes from decodeLiteral; newInstance wraps constructor
                        // failures, so the handler below unwraps them.
                        encodedKey = Class.forName(decodeLiteral((byte) -table[4], (short) 118, (byte) table[120])).getDeclaredConstructor(byte[].class).newInstance(message);
                    } catch (Throwable e) {
                        try {
                            // Reflection wraps a thrown exception in an invocation wrapper;
                            // rethrowing the cause lets the GeneralSecurityException clause match
                            // it, and anything else escapes to the outer catch.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (GeneralSecurityException securityException) {
                            return false;
                        }
                    }
                    String algorithm;
                    try {
                        algorithm = keySource.getAlgorithm();
                    } catch (Exception e) {
                        // Only security failures from getAlgorithm turn into false; other
                        // exceptions keep propagating.
                        if (e instanceof GeneralSecurityException) {
                            return false;
                        }
                        throw e;
                    }
                    counter = (index + 103) % 128;
                    Object keyFactory;
                    try {
                        // A static lookup that takes the algorithm name; it calls decodeLiteral
                        // once for the class and once for the method, and each call moves index
                        // and counter.
                        keyFactory = Class.forName(decodeLiteral((byte) table[8], (short) (table[39] + 1), (byte) table[120])).getMethod(decodeLiteral((byte) (seed >>> 1), (short) table[154], (byte) -table[268]), String.class).invoke(null, algorithm);
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (GeneralSecurityException securityException) {
                            return false;
                        }
                    }
                    counter = (index + 37) % 128;
                    Object publicKey;
                    try {
                        // Calls a factory method with the object built from message; the key it
                        // returns is used for the check below.
                        publicKey = Class.forName(decodeLiteral((byte) table[8], (short) (table[39] + 1), (byte) table[120])).getMethod(decodeLiteral((byte) table[262], (short) 264, (byte) -table[268]), Class.forName(decodeLiteral((byte) table[10], (short) (table[10] | 0x121), (byte) table[120]))).invoke(keyFactory, encodedKey);
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (GeneralSecurityException securityException) {
                            return false;
                        }
                    }
                    Object streamParser;
                    ByteArrayInputStream stream;
                    try {
                        // getPackedPositionType(0L) is 0, so five decoded characters name the
                        // parser type.
                        String parserType = unpackString(new int[] { }, 5 - ExpandableListView.getPackedPositionType(0L)).intern();
                        try {
                            streamParser = Class.forName(decodeLiteral((byte) -table[4], (short) 378, (byte) table[120])).getMethod(decodeLiteral((byte) (seed >>> 1), (short) table[154], (byte) -table[268]), String.class).invoke(null, parserType);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The stream covers only the signature bytes and is created inside the
                        // same try, so a failed parser lookup returns false before the stream
                        // exists.
                        stream = new ByteArrayInputStream(signature);
                    } catch (GeneralSecurityException securityException) {
                        return false;
                    }
                    // Moves index between decodeLiteral calls, which changes the parity the next
                    // calls see.
                    index = (counter + 37) % 128;
                    Object parsedObject;
                    try {
                        // Calls a method of the parser instance with the stream; the result is the
                        // object checked below.
                        parsedObject = Class.forName(decodeLiteral((byte) -table[4], (short) 378, (byte) table[120])).getMethod(decodeLiteral((byte) -table[261], (short) 458, (byte) -table[268]), InputStream.class).invoke(streamParser, stream);
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (GeneralSecurityException securityException) {
                            return false;
                        }
                    }
                    try {
                        // Passes the key to a method of the parsed object; a security exception
                        // here returns false.
                        Class.forName(decodeLiteral((byte) -table[268], (short) 440, (byte) table[120])).getMethod(decodeLiteral((byte) table[41], (short) 269, (byte) -table[261]), Class.forName(decodeLiteral((byte) -table[266], (short) 140, (byte) table[120]))).invoke(parsedObject, publicKey);
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (GeneralSecurityException securityException) {
                            return false;
                        }
                    }
                    try {
                        // A final no-argument call on the parsed object; true is returned only if
                        // it finishes without throwing.
                        Class.forName(decodeLiteral((byte) -table[268], (short) 440, (byte) table[120])).getMethod(decodeLiteral((byte) -table[190], (short) -table[40], (byte) table[16]), null).invoke(parsedObject, null);
                        return true;
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (GeneralSecurityException securityException) {
                            return false;
                        }
                    }
                }
            }
            // Reached only when an array is empty; KeyEvent.getMaxKeyCode() >> 16 is 0 for any
            // code below 65536, so 59 message characters are kept.
            throw new IllegalArgumentException(unpackString(new int[] { }, 59 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
        } catch (Throwable undeclared) {
            // Lets checked throwables out, although the method declares only
            // CertificateException2.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reverses a digraph substitution over the alphabet grid. Characters are read in pairs, each
     * character's value is its cell index, and each pair is mapped back by the square's column,
     * row or rectangle rule. Every output character is then XORed with 0x359a. An odd final
     * character and any pair of equal characters are only shifted back by pShift. Only the first
     * pTextLength characters of the text are read, so the text must be at least that long.
     */
    private static String decodeDigraphs(byte pShift, String pTextEncoded, int pTextLength) {
        // A null text leaves the array null, which works only when pTextLength is 0 and the result
        // is an empty string.
        char[] charsEncoded = pTextEncoded == null ? null : pTextEncoded.toCharArray();
        
        // PlayfairState keeps the loop position and pair coordinates in shared static fields, so
        // this lock serialises every decode that uses them.
        synchronized (codec.PlayfairState.lock) {
            // Copy and prepare translation tables
            char[] row = alphabet;
            int n = alphabetSize;
            char charsPlain[] = new char[pTextLength];
            int pairLength;
            // An odd length leaves one unpaired character at the end; length 5 gives pairs at 0
            // and 2 and a lone character at 4.
            if ((pTextLength & 0x01) != 0) {
                // Length is odd, process last one character
                pairLength = pTextLength - 1;
                charsPlain[pairLength] = (char) (charsEncoded[pairLength] - pShift);
            } else {
                pairLength = pTextLength;
            }
            
            // Decrypt the remaining text
            if (pairLength > 1) {
               for (codec.PlayfairState.index = 0; codec.PlayfairState.index < pairLength; codec.PlayfairState.index += 2) {
                   // Get the two next chars and translate
                   codec.PlayfairState.first = charsEncoded[codec.PlayfairState.index];
                   codec.PlayfairState.second = charsEncoded[codec.PlayfairState.index + 1];
               
                   // Are the chars the same?
                   if (codec.PlayfairState.first == codec.PlayfairState.second) {
                       // Equal characters cannot be placed as two distinct grid cells, so both are
                       // only shifted back by pShift.
                       charsPlain[codec.PlayfairState.index] = (char) (codec.PlayfairState.first - pShift);
                       charsPlain[codec.PlayfairState.index+1] = (char) (codec.PlayfairState.second - pShift);
                   } else {
                       // Character values double as cell indices: with n = 5, the value 7 is row
                       // 1, column 2, and 12 is row 2, column 2.
                       codec.PlayfairState.firstRow = codec.PlayfairState.first / n;
                       codec.PlayfairState.firstColumn = codec.PlayfairState.first % n;
                       codec.PlayfairState.secondRow = codec.PlayfairState.second / n;
                       codec.PlayfairState.secondColumn = codec.PlayfairState.second % n;
                       if (codec.PlayfairState.firstColumn == codec.PlayfairState.secondColumn) {
                           // Same column
                           codec.PlayfairState.firstRow = (codec.PlayfairState.firstRow + n - 1) % n;
                           codec.PlayfairState.secondRow = (codec.PlayfairState.secondRow + n - 1) % n;
                           int firstCell = codec.PlayfairState.firstRow * n + codec.PlayfairState.firstColumn;
                           int secondCell = codec.PlayfairState.secondRow * n + codec.PlayfairState.secondColumn;
                           charsPlain[codec.PlayfairState.index] = row[firstCell];
                           charsPlain[codec.PlayfairState.index+1] = row[secondCell];
                       } else if (codec.PlayfairState.firstRow == codec.PlayfairState.secondRow) {
                           // Same row
                           codec.PlayfairState.firstColumn = (codec.PlayfairState.firstColumn + n - 1) % n;
                           codec.PlayfairState.secondColumn = (codec.PlayfairState.secondColumn + n - 1) % n;
                           int firstCell = codec.PlayfairState.firstRow * n + codec.PlayfairState.firstColumn;
                           int secondCell = codec.PlayfairState.secondRow * n + codec.PlayfairState.secondColumn;
                           charsPlain[codec.PlayfairState.index] = row[firstCell];
                           charsPlain[codec.PlayfairState.index+1] = row[secondCell];
                       } else {
                           // Not same column and not the same row
                           int firstCell = codec.PlayfairState.firstRow * n + codec.PlayfairState.secondColumn;
                           int secondCell = codec.PlayfairState.secondRow * n + codec.PlayfairState.firstColumn;
                           charsPlain[codec.PlayfairState.index] = row[firstCell];
                           charsPlain[codec.PlayfairState.index+1] = row[secondCell];
                       }
                   }
               }
            }
    
            // XOR output
            for (int k = 0; k < pTextLength; k++) {
                // Applied after the grid step to every character, including those that were only
                // shifted.
                charsPlain[k] = (char) (charsPlain[k] ^ 0x359a);
            }
    
            String textDecoded = new String(charsPlain);
            return textDecoded;
        }
    }

    /**
     * Turns pKey into a private key using KeySource.DEFAULT's algorithm and gets an object from a
     * static lookup by a name decoded with unpackString. It hands that object the key, then
     * pValue, and returns the byte[] from a final no-argument call. Inside the attempt block, each
     * GeneralSecurityException is stored in failure, so every security failure ends in one
     * CertificateException2; other throwables escape through sneakyThrow. An empty key or value
     * raises IllegalArgumentException instead.
     */
    public static byte[] encrypt(byte[] pKey, byte[] pValue) throws CertificateException2 {
        try {
            counter = (index + 1) % 128;
            if (!ByteUtil.isEmpty(pKey)) {
                index = (counter + 49) % 128;
                if (!ByteUtil.isEmpty(pValue)) {
                    // Each break out of the block follows an assignment to failure, and so does
                    // the last catch, which ends the block without a break, so failure is
                    // definitely assigned at the wrap below.
                    GeneralSecurityException failure;
                    attempt: {
                        String algorithm;
                        try {
                            algorithm = KeySource.DEFAULT.getAlgorithm();
                        } catch (Exception e) {
                            // A non-security exception is rethrown unchanged; only
                            // GeneralSecurityException is collected.
                            if (!(e instanceof GeneralSecurityException)) {
                                throw e;
                            }
                            failure = (GeneralSecurityException) e;
                            break attempt;
                        }
                        counter = (index + 63) % 128;
                        Object keyFactory;
                        try {
                            keyFactory = Class.forName(decodeLiteral((byte) table[8], (short) (table[39] + 1), (byte) table[120])).getMethod(decodeLiteral((byte) (seed >>> 1), (short) table[154], (byte) -table[268]), String.class).invoke(null, algorithm);
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (GeneralSecurityException securityException) {
                                failure = securityException;
                                break attempt;
                            }
                        }
                        Object encodedKey;
                        try {
                            // Wraps pKey with the byte[] constructor of the same decoded class
                            // that buildKeyPair uses for private key bytes.
                            encodedKey = Class.forName(decodeLiteral((byte) table[16], (short) (table[16] | 0xde), (byte) table[120])).getDeclaredConstructor(byte[].class).newInstance(pKey);
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (GeneralSecurityException securityException) {
                                failure = securityException;
                                break attempt;
                            }
                        }
                        Object privateKey;
                        try {
                            // The same factory method that buildKeyPair uses to turn that wrapper
                            // into its private key.
                            privateKey = Class.forName(decodeLiteral((byte) table[8], (short) (table[39] + 1), (byte) table[120])).getMethod(decodeLiteral((byte) table[387], (short) 176, (byte) -table[268]), Class.forName(decodeLiteral((byte) table[10], (short) (table[10] | 0x121), (byte) table[120]))).invoke(keyFactory, encodedKey);
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (GeneralSecurityException securityException) {
                                failure = securityException;
                                break attempt;
                            }
                        }
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // The length is the sign of getPackedPositionForChild(0, 0) plus 16, so
                        // the decoded name is 15, 16 or 17 characters long.
                        String cipherAlgorithm = unpackString(new int[] { }, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 16).intern();
                        counter = (index + 27) % 128;
                        Object cipherObject;
                        try {
                            cipherObject = Class.forName(decodeLiteral((byte) -table[266], (short) 162, (byte) table[120])).getMethod(decodeLiteral((byte) (seed >>> 1), (short) table[154], (byte) -table[268]), String.class).invoke(null, cipherAlgorithm);
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (GeneralSecurityException securityException) {
                                failure = securityException;
                                break attempt;
                            }
                        }
                        try {
                            // The private key is handed over before pValue is supplied below.
                            Class.forName(decodeLiteral((byte) -table[266], (short) 162, (byte) table[120])).getMethod(decodeLiteral((byte) table[189], (short) 276, (byte) table[6]), Class.forName(decodeLiteral((byte) table[8], (short) table[77], (byte) table[120]))).invoke(cipherObject, privateKey);
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (GeneralSecurityException securityException) {
                                failure = securityException;
                                break attempt;
                            }
                        }
                        try {
                            // The value this byte[] call returns is dropped; the result comes from
                            // the no-argument call that follows.
                            Class.forName(decodeLiteral((byte) -table[266], (short) 162, (byte) table[120])).getMethod(decodeLiteral((byte) table[41], (short) 339, (byte) table[24]), byte[].class).invoke(cipherObject, pValue);
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (GeneralSecurityException securityException) {
                                failure = securityException;
                                break attempt;
                            }
                        }
                        try {
                            // Its byte[] is the method's result; a security failure here is stored
                            // and falls out of the block, because nothing follows inside it.
                            return (byte[]) Class.forName(decodeLiteral((byte) -table[266], (short) 162, (byte) table[120])).getMethod(decodeLiteral((byte) (seed & 0xea), (short) 342, (byte) table[132]), null).invoke(cipherObject, null);
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (GeneralSecurityException securityException) {
                                failure = securityException;
                            }
                        }
                    }
                    // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and 42 message
                    // characters are used.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    throw wrapException(failure, unpackString(new int[] { }, 42 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)).intern());
                }
            }
            throw new IllegalArgumentException(decodeDigraphs((byte) (124 - Color.argb(0, 0, 0, 0)), "", View.MeasureSpec.getMode(0) + 40).intern());
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a key pair from the client private key bytes and pAppIdHashSHA256, then turns pParams
     * into a string with encodeMap and parses it as an X500Principal. It hands a decoded text,
     * that principal, both keys and a new Nonce to RequestSigner and returns the bytes from sign.
     * The listed security exceptions become CertificateException2 with one shared message.
     * Anything else escapes unchanged through sneakyThrow, including the IllegalArgumentException
     * that X500Principal raises.
     */
    public static byte[] signRequest(byte[] pAppIdHashSHA256, byte[] pClientPrivateKey, Map<String, String> pParams) throws CertificateException2 {
        try {
            // Decoded up front so each catch below can reuse it; TextUtils.getOffsetBefore("", 0)
            // is 0, giving 48 characters.
            String excMsg = unpackString(new int[] { }, 48 - TextUtils.getOffsetBefore("", 0)).intern();
            // Input checks
            if (ByteUtil.isEmpty(pClientPrivateKey) || ByteUtil.isEmpty(pAppIdHashSHA256) || pParams == null || pParams.isEmpty()) {
                // getTapTimeout() >> 16 is 0 for any timeout below 65536 ms, so the message has 63
                // characters.
                throw new IllegalArgumentException(unpackString(new int[] { }, (ViewConfiguration.getTapTimeout() >> 16) + 63).intern());
            }

            try {
                // Perform signature
                KeyPair keyPair = buildKeyPair(pClientPrivateKey, pAppIdHashSHA256);

                // The result follows map iteration order, so the same entries in another order can
                // give a different string.
                String sAuth = encodeMap(pParams);

                // X500Principal expects distinguished-name syntax and throws
                // IllegalArgumentException when the joined string does not fit it.
                X500Principal authHash = new X500Principal(sAuth);
                Object signerState = RequestSigner.sharedState;
                String appVersion = unpackString(new int[] { }, 15 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
                PublicKey publicKey;
                try {
                    // Reads the public half through a no-argument method of the pair's decoded
                    // class; generateKeyPair uses the same lookup.
                    publicKey = (PublicKey) Class.forName(decodeLiteral((byte) (seed & 0x59), (short) ((byte) (seed & 0x59) | 0x186), (byte) table[120])).getMethod(decodeLiteral((byte) -table[69], (short) 334, (byte) -table[268]), null).invoke(keyPair, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Nonce nonce = new Nonce();
                PrivateKey privateKey;
                try {
                    // The private half, read the same way; the unwrapped cause can reach the catch
                    // clauses below.
                    privateKey = (PrivateKey) Class.forName(decodeLiteral((byte) (seed & 0x59), (short) ((byte) (seed & 0x59) | 0x186), (byte) table[120])).getMethod(decodeLiteral((byte) table[113], (short) 387, (byte) -table[268]), null).invoke(keyPair, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                RequestSigner requestSigner = new RequestSigner(appVersion, authHash, publicKey, nonce, privateKey);

                return requestSigner.sign();
            
            } catch (InvalidKeyException e) {
                throw wrapException(e, excMsg);
            } catch (NoSuchAlgorithmException e) {
                throw wrapException(e, excMsg);
            } catch (NoSuchProviderException e) {
                throw wrapException(e, excMsg);
            } catch (SignatureException e) {
                throw wrapException(e, excMsg);
            } catch (InvalidKeySpecException e) {
                throw wrapException(e, excMsg);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // ---- TEXT DECODING SIMPLE ALGORITHMS ----
    //-----------------------------------------------------------------------

    // Decrypts packed 32-bit blocks with a 16-round Feistel network keyed by keySchedule
    private static String unpackString(int[] m, int n) {
        // BlockCipher holds index, left and right in shared static fields, so the lock stops
        // concurrent decodes from mixing them.
        synchronized (codec.BlockCipher.lock) {
            char[] block = new char[4];
            // Each int yields two chars, so the output holds twice as many chars as m has ints;
            // m.length must be even because each step reads m[i] and m[i + 1], and n may not
            // exceed the output size.
            char[] s = new char[m.length << 1];
            // Rounds work on a clone, so reverseKeys never touches the shared keySchedule.
            int[]  k = (int[]) keySchedule.clone(); 

            codec.BlockCipher.index = 0;
            while (codec.BlockCipher.index < m.length) {
                int i = codec.BlockCipher.index;
                // Splits two ints into four 16-bit chars and reassembles two 32-bit halves;
                // 0x00010002 gives chars 0x0001 and 0x0002 and a left half of 0x00010002.
                block[0] = (char) (m[i] >> 16);
                block[1] = (char) (m[i]);
                block[2] = (char) (m[i + 1] >> 16);
                block[3] = (char) (m[i + 1]);

                codec.BlockCipher.left = (block[0] << 16) + block[1];
                codec.BlockCipher.right = (block[2] << 16) + block[3];

                codec.BlockCipher.reverseKeys(k);

                for (int j = 0; j < 16; j++) {
                    // Each round XORs the next key into left, passes it through roundFunction,
                    // XORs that into right and swaps the halves; the 16 rounds use k[0] to k[15].
                    codec.BlockCipher.right = codec.BlockCipher.roundFunction(codec.BlockCipher.left ^= k[j]) ^ codec.BlockCipher.right;
                    int swap = codec.BlockCipher.left;
                    codec.BlockCipher.left = codec.BlockCipher.right;
                    codec.BlockCipher.right = swap;
                }
                // Undoes the swap made by the last round before the two final key XORs.
                int swap = codec.BlockCipher.left;
                codec.BlockCipher.left = codec.BlockCipher.right;
                codec.BlockCipher.right = swap;

                // swap still holds the old left, now placed in right; k[16] goes into right and
                // k[17] into left as the last step.
                codec.BlockCipher.right = swap ^ k[16];
                codec.BlockCipher.left ^= k[17];

                block[0] = (char) (codec.BlockCipher.left >>> 16);
                block[1] = (char) (codec.BlockCipher.left);

                block[2] = (char) (codec.BlockCipher.right >>> 16);
                block[3] = (char) (codec.BlockCipher.right);

                codec.BlockCipher.reverseKeys(k);

                // Ints 2p and 2p + 1 fill chars 2p to 2p + 3, so ints 2 and 3 land in chars 4 to
                // 7; index then moves to the next pair.
                int position = codec.BlockCipher.index;
                s[position << 1]       = block[0];
                s[(position << 1) + 1] = block[1];
                s[(position << 1) + 2] = block[2];
                s[(position << 1) + 3] = block[3];
                codec.BlockCipher.index = position + 2;
            }

            // Chars of the last block beyond n are dropped.
            return new String(s, 0, n);
        }
    }

    /**
     * Creates a fresh key pair for a standard curve name decoded by unpackString. The generator
     * comes from KeySource.DEFAULT's algorithm and is initialised with a new instance of a decoded
     * class. The encoded private and public key bytes are returned in a SensitiveBytes.
     * NoSuchAlgorithmException and InvalidAlgorithmParameterException become
     * CertificateException2, each with its own message, and other failures escape through
     * sneakyThrow.
     */
    public static SensitiveBytes generateKeyPair() throws CertificateException2 {
        try {
            try {
                // Color.green(0) is 0, so the curve name is 9 decoded characters.
                String algo = unpackString(new int[] { }, Color.green(0) + 9).intern();
                ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec(algo);
                // Uses the same KeySource.DEFAULT as buildKeyPair and encrypt, so bytes made here
                // are read back with the same algorithm.
                String generatorAlgorithm = KeySource.DEFAULT.getAlgorithm();
                Object keyPairGeneratorObject;
                try {
                    keyPairGeneratorObject = Class.forName(decodeLiteral((byte) table[15], (short) (table[15] | 0xf3), (byte) table[120])).getMethod(decodeLiteral((byte) (seed >>> 1), (short) table[154], (byte) -table[268]), String.class).invoke(null, generatorAlgorithm);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object secureRandomObject;
                try {
                    // Built with its no-argument constructor and passed as the second argument of
                    // the init call below.
                    secureRandomObject = Class.forName(decodeLiteral((byte) table[10], (short) 326, (byte) table[120])).getDeclaredConstructor().newInstance();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The generator gets the parameter spec and that instance before any pair is
                    // requested.
                    Class.forName(decodeLiteral((byte) table[15], (short) (table[15] | 0xf3), (byte) table[120])).getMethod(decodeLiteral((byte) table[113], (short) table[16], (byte) table[6]), AlgorithmParameterSpec.class, Class.forName(decodeLiteral((byte) table[10], (short) 326, (byte) table[120]))).invoke(keyPairGeneratorObject, ecGenParameterSpec, secureRandomObject);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object keyPairObject;
                try {
                    // A no-argument call on the generator yields the pair object.
                    keyPairObject = Class.forName(decodeLiteral((byte) table[15], (short) (table[15] | 0xf3), (byte) table[120])).getMethod(decodeLiteral((byte) table[387], (short) 82, (byte) -table[268]), null).invoke(keyPairGeneratorObject, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object privateKeyObject;
                try {
                    privateKeyObject = Class.forName(decodeLiteral((byte) (seed & 0x59), (short) ((byte) (seed & 0x59) | 0x186), (byte) table[120])).getMethod(decodeLiteral((byte) table[113], (short) 387, (byte) -table[268]), null).invoke(keyPairObject, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] privateKey;
                try {
                    // The same method name reads the private and the public key bytes, each
                    // through its own decoded interface class.
                    privateKey = (byte[]) Class.forName(decodeLiteral((byte) table[8], (short) table[77], (byte) table[120])).getMethod(decodeLiteral((byte) table[113], (short) 185, (byte) -table[268]), null).invoke(privateKeyObject, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object publicKeyObject;
                try {
                    publicKeyObject = Class.forName(decodeLiteral((byte) (seed & 0x59), (short) ((byte) (seed & 0x59) | 0x186), (byte) table[120])).getMethod(decodeLiteral((byte) -table[69], (short) 334, (byte) -table[268]), null).invoke(keyPairObject, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] publicKey;
                try {
                    publicKey = (byte[]) Class.forName(decodeLiteral((byte) -table[266], (short) 140, (byte) table[120])).getMethod(decodeLiteral((byte) table[113], (short) 185, (byte) -table[268]), null).invoke(publicKeyObject, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Private bytes first, public second.
                return new SensitiveBytes(privateKey, publicKey);

            } catch (NoSuchAlgorithmException e) {
                // getOffsetAfter("", 0) is 0, so this message has 31 characters.
                String s1 = unpackString(new int[] { }, TextUtils.getOffsetAfter("", 0) + 31).intern();
                throw wrapException(e, s1);
            } catch (InvalidAlgorithmParameterException e) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // elapsedRealtimeNanos is positive after boot, giving length 31; a zero reading
                // would give 30.
                throw wrapException(e, unpackString(new int[] { }, (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 30).intern());
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Rebuilds a pair from encoded bytes. pPrivateKey goes through one byte[] wrapper class and
     * the factory's private-key method, and pPublicKey through another wrapper and the public-key
     * method. Both use a factory for KeySource.DEFAULT's algorithm, and the pair is constructed
     * with the public key first. Checked exceptions beyond the two declared still leave through
     * sneakyThrow.
     */
    private static KeyPair buildKeyPair(byte[] pPrivateKey, byte[] pPublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        try {
            Object pkcs8EncodedKeySpecObject;
            try {
                pkcs8EncodedKeySpecObject = Class.forName(decodeLiteral((byte) table[16], (short) (table[16] | 0xde), (byte) table[120])).getDeclaredConstructor(byte[].class).newInstance(pPrivateKey);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String algorithm = KeySource.DEFAULT.getAlgorithm();
            index = (counter + 97) % 128;
            Object keyFactoryObject;
            try {
                keyFactoryObject = Class.forName(decodeLiteral((byte) table[8], (short) (table[39] + 1), (byte) table[120])).getMethod(decodeLiteral((byte) (seed >>> 1), (short) table[154], (byte) -table[268]), String.class).invoke(null, algorithm);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object privateKeyObject;
            try {
                privateKeyObject = Class.forName(decodeLiteral((byte) table[8], (short) (table[39] + 1), (byte) table[120])).getMethod(decodeLiteral((byte) table[387], (short) 176, (byte) -table[268]), Class.forName(decodeLiteral((byte) table[10], (short) (table[10] | 0x121), (byte) table[120]))).invoke(keyFactoryObject, pkcs8EncodedKeySpecObject);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            index = (counter + 51) % 128;
            Object x509EncodedKeySpecObject;
            try {
                // The same wrapper class and public-key method that verify uses for its first
                // argument.
                x509EncodedKeySpecObject = Class.forName(decodeLiteral((byte) -table[4], (short) 118, (byte) table[120])).getDeclaredConstructor(byte[].class).newInstance(pPublicKey);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object publicKeyObject;
            try {
                publicKeyObject = Class.forName(decodeLiteral((byte) table[8], (short) (table[39] + 1), (byte) table[120])).getMethod(decodeLiteral((byte) table[262], (short) 264, (byte) -table[268]), Class.forName(decodeLiteral((byte) table[10], (short) (table[10] | 0x121), (byte) table[120]))).invoke(keyFactoryObject, x509EncodedKeySpecObject);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Only the second write to counter remains; both read the same index.
            counter = (index + 59) % 128;
            counter = (index + 15) % 128;
            try {
                // The constructor takes the public key class first and the private key class
                // second, matching the order of the arguments.
                return (KeyPair) Class.forName(decodeLiteral((byte) (seed & 0x59), (short) ((byte) (seed & 0x59) | 0x186), (byte) table[120])).getDeclaredConstructor(Class.forName(decodeLiteral((byte) -table[266], (short) 140, (byte) table[120])), Class.forName(decodeLiteral((byte) table[8], (short) table[77], (byte) table[120]))).newInstance(publicKeyObject, privateKeyObject);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Private, so callers use only the static helpers.
     */
    private CryptoUtil() {
        super();
    }

    // Builds a literal from the running differences stored in table
    private static String decodeLiteral (byte poly, short seed, byte state) {
        // The parity of index + 35 picks how poly, seed and state become the length, the start
        // value and the table offset, so the same arguments can decode differently as the counters
        // move; the seed parameter hides the field of the same name.
        int step = index + 35;
        counter = step % 128;
        int length;
        int position;
        int offset;
        int digest;
        byte[] bytes;
        if (step % 2 != 0) {
            // Odd path: seed 118 gives offset 343, poly 30 would give 8 bytes, and state + 99 is
            // the first byte.
            offset = 461 - seed;
            length = 38 - poly;
            digest = state + 99;
            bytes = new byte[length];
            position = 0;
            if (table == null) {
                digest = offset + -digest - 3;
            }
        } else {
            // Even path: seed is scaled by 10162 and writing starts at byte 1, so byte 0 stays
            // zero.
            offset = seed * 10162;
            length = poly + 6;
            digest = state + 23;
            bytes = new byte[length];
            position = 1;
            if (table == null) {
                digest = offset + -digest - 3;
            }
        }
        // Writes the current value, then subtracts the next table entry and 3; a value of 100 and
        // an entry of 5 give 92 for the next byte. The loop stops once length bytes are written.
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) digest;
            offset++;
            if (next == length) {
                // The String(byte[], int) constructor sets each char's high byte to 0 and its low
                // byte to the byte's bits, so negative bytes become chars 0x80 to 0xFF.
                return new String(bytes, 0);
            }
            // offset was incremented first, so this reads the entry after the previous position.
            byte delta = table[offset];
            index = (counter + 73) % 128;
            position = next;
            digest = digest + -delta - 3;
        }
    }
    
    private static CertificateException2 wrapException(Exception e, String errorMessage) {
        // Creates the CertificateException2 that callers throw, carrying errorMessage, and moves
        // index.
        CertificateException2 exception = new CertificateException2(errorMessage);
        index = (counter + 125) % 128;
        return exception;
    }
    
    // ---- Initialization ----

    // ============================================================
    static void initData() {
        // Picks seed from the parity of index + 91 and installs the difference table, which
        // decodeLiteral needs before any call.
        int step = index + 91;
        counter = step % 128;
        int seedValue;
        if (step % 2 != 0) {
            table = new byte[]{};
            seedValue = 55;
        } else {
            table = new byte[]{};
            seedValue = 64;
        }
        seed = seedValue;
        counter = (index + 83) % 128;
    }
    // ============================================================
    static void initArrays() {
        // Installs the round keys, grid and grid side that unpackString and decodeDigraphs read;
        // alphabet needs 5 * 5 = 25 entries so every cell index resolves.
        keySchedule = new int[]{};
        alphabet = new char[]{};
        alphabetSize = 5;
    }
    // ============================================================

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable is thrown as is; this
        // method never returns, and call sites write throw sneakyThrow(...) only so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
