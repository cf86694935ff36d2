/*
 * Implements the client half of a key-exchange handshake over encoded item structures. connect
 * checks its arguments and requires an RSA key of at least 2048 bits. buildNegotiation then fills
 * the KeyMaterial context, assembles a header, key-transport and key-wrap sets, appends a keyed
 * digest and encodes everything as a type-0 packet. handshake parses a type-1 response, checks its
 * version, key length and error code, verifies its digest with a second derived key, and checks
 * the embedded ticket before extracting the session id. Every method rewrites the shared static
 * counters state and lastState. The static block must finish first, because string decoding reads
 * the tables that initialize and initTable set.
 */
package util.bytes2;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

import app.asn1.ObjectIds;
import constants.ProtocolConstants;
import crypto3.CryptoException;
import crypto3.CryptoResult;
import crypto3.EncryptedData;
import crypto3.KeyHolder;
import crypto3.ResultListener;
import keys.KeyIdentifier;
import ticket.SessionTicket;
import util.bits.ArrayUtils2;
import util.secure.mac.CipherStream;
import util.bytes.encoding.Block;
import util.bytes3.ByteArrayContent;
import util.bytes3.ContentBuilder;
import util.bytes3.Encodable;
import util.bytes.encoding.Extension;
import util.bytes.encoding.Frame;
import util.bytes3.Identifier;
import util.bytes.encoding.Item;
import util.bytes.encoding.ItemSequence;
import util.bytes3.ItemSet;
import util.bytes3.NamedSource;
import util.bytes.encoding.Payload;
import util.bytes.encoding.StreamReader;
import util.bytes.encoding.Version;
import util.crypto5.InputBuffer;

/**
 * Client side of the handshake: builds the request sent to the server and
 * verifies the server's response.
 */
public final class Handshake {

    // Tables used to decode the protected strings.
    public static byte[] encodedTable;

    /**
     * Set by initTable to 52 or 59. buildNegotiation passes it as the offset argument to
     * decodeBytes when it looks up the method it calls reflectively on the public key.
     */
    public static int tableBase;

    /**
     * XORed into every character in decode; because the result is cast to char, only its low 16
     * bits affect the output. Assigned in initialize.
     */
    private static long mask;

    /**
     * Lookup table for decodeTable: each output char is an entry of this array minus shift.
     */
    private static char[] alphabet;

    /**
     * Subtracted from each alphabet entry in decodeTable; initialize sets it to 45.
     */
    private static int shift;

    /**
     * When false, decodeTable builds its result from the int indices argument instead of the text
     * argument. initialize sets it to true.
     */
    private static boolean indexedMode;

    /**
     * When true, decodeTable decodes the encoded argument's bytes last to first and ignores the
     * other modes. initialize sets it to true and nothing else here changes it, so after class
     * initialization that branch is the one taken.
     */
    private static boolean reverseMode;

    // Running counters updated by every method; some branches depend on their parity.
    private static int lastState;

    /**
     * Protocol root constant. It must be assigned before expectedId, which is built from it.
     */
    private static final Identifier versionLabel;
    /**
     * Key id that the ticket inside a successful server response must equal, or completeHandshake
     * rejects the response.
     */
    private static final KeyIdentifier expectedId;
    /**
     * Wrapped in a fresh KeyIdentifier as the last element of every request header.
     */
    private static final Identifier moduleLabel;
    /**
     * Identifier built from decoded text; sentinel is derived from it as a branch.
     */
    private static final Identifier emptyLabel;
    /**
     * Algorithm identifier that the response ticket's algorithm must match in completeHandshake.
     */
    private static final Identifier sentinel;

    /**
     * Second running counter. It and lastState are rewritten throughout, usually as a sum reduced
     * modulo 128.
     */
    private static int state;

    /**
     * Builds the key-transport and key-wrap sets for requests, and derives the block key used to
     * unwrap the session id from a response.
     */
    private EnvelopeFactory crypto = new EnvelopeFactory();
    /**
     * Applied to the ticket content with the derived block key and a zero IV to recover the
     * encoded session id.
     */
    private KeyCipher provider = KeyCipher.getInstance();

    static {
        // Order matters. initialize must set the decoding tables before decodeTable is first
        // called, and initTable must fill encodedTable before decodeBytes reads it. With state
        // still at its default 0, initTable computes 37, which is odd, so tableBase ends at 59 and
        // lastState at 103.
        tableBase = 0;
        lastState = 1;
        initialize();
        initTable();
        versionLabel = ProtocolConstants.rootConstant;
        expectedId = new KeyIdentifier(versionLabel);
        moduleLabel = ObjectIds.fifthRoot9Constructed;
        emptyLabel = new Identifier(decodeTable(127, null, null,
                "")
                .intern());
        sentinel = emptyLabel.branch(decode("").intern());
        // Adds 7 to whatever lastState the decode calls above left behind, then reduces modulo 128
        // into state.
        int startSum = lastState + 9 - 1 - 1;
        state = startSum % 128;
        int startParity = startSum % 2;
    }

    /**
     * Private so instances are only created inside connect and handshake, one fresh instance per
     * call.
     */
    private Handshake() {
    }

    /**
     * Creates a new client handshake context.
     * 
     * @return the created client handshake context
     */
    public static KeyHolder createContext() {
        // The context is a new KeyMaterial with nothing loaded. buildNegotiation later calls
        // initKeys and nextCounter on it, and completeHandshake reads its values back.
        final KeyMaterial material = new KeyMaterial();
        int current = lastState;
        int low = current & 3;
        int high = current ^ 3 | low;
        // (low ^ high) + ((high & low) << 1) is just low + high. For example, with lastState 5:
        // low is 1, high is 7, and state becomes 8.
        int sum = (low ^ high) + ((high & low) << 1);
        state = sum % 128;
        int parity = sum % 2;
        return material;
    }

    /**
     * Encodes the specified structure.
     * 
     * @param securityFactory
     *            the structure to encode
     * @return the encoded form of the structure
     * @throws CryptoException
     *             if the encode operation failed
     */
    private byte[] encodeCertificate(Encodable securityFactory) throws CryptoException {
        int current = state;
        // doubled is 2*(state|0x49) and negated is -(state^0x49). Their sum equals state + 73, so
        // a state of 60 sets lastState to 133 % 128 = 5.
        int doubled = (current ^ 0x49 | current & 0x49) << 1;
        int negated = -(~current & 0x49 | current & ~0x49);
        int sum = (doubled & negated) + (negated | doubled);
        lastState = sum % 128;
        int branch = sum % 2 == 0 ? 45 : 93;
        try {
            // Both branches make the same getEncoded call with the same decoded format name. Any
            // IOException from either is rethrown as a CryptoException.
            if (branch != 93) {
                return securityFactory.getEncoded(decode("").intern());
            }
            return securityFactory.getEncoded(decode("").intern());
        } catch (final IOException e) {
            throw new CryptoException(decode("")
                    .intern());
        }
    }

    /**
     * The first character is a seed. Each later character at position i is XORed with i*seed and
     * with mask, so the output is one character shorter than the input.
     */
    private static String decode(String encoded) {
        Object source = encoded;
        int entrySum = state + 103;
        int next = entrySum % 128;
        lastState = next;
        int entryParity = entrySum % 2;
        int index = 1;
        // Whichever parity branch is taken, the test reduces to encoded != null. A null argument
        // therefore leaves source null, and the method fails at chars[0].
        if ((entryParity == 0 ? 1 : 0) != 0 ? (encoded != null ? 35 : 81) == 35 : encoded != null) {
            next += 13;
            state = next % 128;
            int nextParity = next % 2;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        char seed = chars[0];
        char[] out = new char[chars.length - 1];
        for (; index < chars.length; index++) {
            // The index runs from 1, and out[index - 1] keeps the output aligned to 0 while the
            // seed at position 0 is skipped.
            out[index - 1] = (char) (int) (chars[index] ^ index * seed ^ mask);
        }
        return new String(out);
    }

    /**
     * Verifies the server's response and builds the resulting session.
     * 
     * @param response
     *            the encoded server response
     * @param context
     *            the handshake context
     * @return the session built from the response
     * @throws CryptoException
     *             if the response is malformed or fails verification
     */
    private CryptoResult completeHandshake(byte[] response, KeyHolder context) throws CryptoException {
        try {
            int entryBase = state;
            int entrySum = (entryBase ^ 0x24) + ((entryBase & 0x24) << 1);
            // (x & ~0) is x and (x | 0xffffffff) is -1, so entryNext is entrySum - 1, that is
            // state + 35.
            int entryNext = (entrySum & ~0) + (entrySum | 0xffffffff);
            lastState = entryNext % 128;
            int entryParity = entryNext % 2;
            // Both null checks run before the StreamReader exists, so these failures need no
            // cleanup. They escape through the outer catch as IllegalArgumentException.
            if (context == null) {
                throw new IllegalArgumentException(decodeTable(127, null, null,
                        "")
                        .intern());
            }
            if (response == null) {
                throw new IllegalArgumentException(decode("")
                        .intern());
            }
            final StreamReader reader = new StreamReader(response);

            final int errorCode;
            final PendingResponse session;
            try {
                try {
                    // A context that is not a KeyMaterial fails this cast. The resulting
                    // ClassCastException goes through the Throwable handler below, which closes
                    // the reader and rethrows.
                    final KeyMaterial material = (KeyMaterial) context;
                    final Frame responsePacket = (Frame) reader.readItem();
                    if (responsePacket == null) {
                        throw new CryptoException(decode("").intern());
                    }
                    // Responses must be type-1 frames; requests are sent as type 0. The rejected
                    // type is appended to the exception message.
                    if (responsePacket.getType() != 1) {
                        throw new CryptoException(decode("").intern() + responsePacket.getType());
                    }
                    // The envelope holds three items: index 0 is the key sequence, index 1 is the
                    // signed block and index 2 is the signature block.
                    final ItemSequence envelope = readEnvelope(responsePacket);
                    final ItemSequence key = (ItemSequence) getItemZero(envelope);

                    final Version version = (Version) getItemZero(key);
                    // The key sequence itself holds the version, the session-key octets and the
                    // error code, at indexes 0 to 2. The version must equal the one the context
                    // sent.
                    if (version.getValue().intValue() != material.getVersion()) {
                        throw new CryptoException(decodeTable(127, null, null, "").intern() + version);
                    }

                    final ByteArrayContent sessionKeyContent = (ByteArrayContent) getItemOne(key);
                    final byte[] sessionKey = sessionKeyContent.getOctets();
                    // Only the length of the session-key octets is compared here, against the
                    // context's key length.
                    if (sessionKey.length != material.getKeyLen()) {
                        throw new CryptoException(decodeTable(127, null, null, "").intern() + sessionKey.length);
                    }

                    final Version errorCodeItem = (Version) getItemTwo(key);
                    errorCode = errorCodeItem.getValue().intValue();
                    // A non-zero server error code produces a PendingResponse with no source and
                    // no session id, and signature verification is skipped. The reader is closed
                    // in the errorCode != 0 block below.
                    if (errorCode != 0) {
                        session = new PendingResponse(toErrorCode(errorCodeItem.getValue().intValue()), null, null);
                    } else {
                        final Block signedBlock = (Block) getItemOne(envelope);
                        final ItemSequence signedContent = (ItemSequence) getBlock(signedBlock);
                        final Payload signature = (ByteArrayContent) getBlock((Block) getItemTwo(envelope));

                        final byte[] macKey = material.getSecondKey();
                        // The verification key uses label 2, while the request digest uses label
                        // 1. Both take the second count, the random bytes and the second key from
                        // the same context, so a response only verifies against the context that
                        // built the request.
                        final byte[] verifyKey = deriveKeyBlock(material.getSecondCount(), material.getRandomBytes(), (byte) 2, macKey);
                        ByteArrays.fillRandom(macKey);

                        // The digest covers the encoded key sequence followed by the encoded
                        // signed block, in that order. It must equal the signature octets byte for
                        // byte.
                        if (!ArrayUtils2.equalsBytes(hashCertificates(verifyKey, key, signedBlock), signature.getOctets())) {
                            throw new CryptoException(decodeTable(127, null, null, "").intern());
                        }
                        final NamedSource source = (NamedSource) getItemZero(signedContent);
                        // The ticket is the second item of the signed content. Its key id must be
                        // present and equal expectedId, and its algorithm must match sentinel,
                        // before its content is used.
                        final SessionTicket sessionIdIdfier = SessionTicket.getInstance(getItemOne(signedContent));
                        final KeyIdentifier sessionIdLabel = sessionIdIdfier.getKeyId();
                        if (sessionIdLabel == null) {
                            throw new CryptoException(decode("").intern());
                        }
                        int checkSum = state + 109;
                        lastState = checkSum % 128;
                        int checkParity = checkSum % 2;
                        if (!sessionIdLabel.equals(expectedId)) {
                            throw new CryptoException(decode("").intern());
                        }
                        if (!sessionIdIdfier.getAlgorithm().matches(sentinel)) {
                            throw new CryptoException(decodeTable(127, null, null, "").intern());
                        }
                        final Payload securityFactory = sessionIdIdfier.getContent();

                        // A zero IV. The block key uses label 2 with the first key, mirroring the
                        // verification key, which used the second key.
                        final byte[] iv = new byte[16];
                        final byte[] encryptionKey = material.getFirstKey();
                        final byte[] blockKey = crypto.deriveKey(material.getSecondCount(), material.getRandomBytes(), (byte) 2, encryptionKey);
                        ByteArrays.fillRandom(encryptionKey);

                        // The ticket content is passed through provider.encrypt with the derived
                        // key. The output is parsed as one encoded item, and that item's octets
                        // become the session id.
                        final byte[] encryptedSessionId = provider.encrypt(blockKey, securityFactory.getOctets(), iv);
                        final StreamReader r = new StreamReader(encryptedSessionId);
                        final byte[] sessionId = ((Payload) r.readItem()).getOctets();
                        r.close();
                        // errorCode is 0 on this path, so toErrorCode maps it to NO_ERROR.
                        session = new PendingResponse(toErrorCode(errorCode), source.getValue(), sessionId);

                        int doneBase = state;
                        int doneSum = (doneBase ^ 0x61) + ((doneBase & 0x61) << 1);
                        lastState = doneSum % 128;
                        int doneParity = doneSum % 2;
                    }
                } catch (final IOException e) {
                    // IOException and CodecException from parsing are both wrapped as
                    // CryptoException with a decoded message, keeping the cause.
                    throw new CryptoException(decodeTable(127, null, null, "").intern(), e);
                } catch (final CodecException e) {
                    throw new CryptoException(decodeTable(127, null, null, "").intern(), e);
                }
            } catch (final Throwable t) {
                // Runs for every failure inside parsing and verification. If closing also fails,
                // the original throwable is rethrown and the close failure is dropped.
                try {
                    reader.close();
                } catch (final IOException closeFailure) {
                    throw t;
                }
                int failBase = lastState;
                int failFlipped = failBase ^ 0x21;
                int failDoubled = (failBase & 0x21) << 1;
                int failSum = (failFlipped ^ failDoubled) + ((failDoubled & failFlipped) << 1);
                state = failSum % 128;
                int failParity = failSum % 2;
                throw t;
            }
            // Rejection path: the reader is closed with close failures ignored, and the session
            // carrying the mapped error code is returned.
            if (errorCode != 0) {
                int rejectBase = lastState;
                int rejectMasked = rejectBase & 0x11;
                // The expression reduces to 2*(b|0x11) - (b^0x11), which equals lastState + 17.
                int rejectSum = ((rejectBase ^ 0x11 | rejectMasked) << 1) - ~-((rejectBase | 0x11) & ~rejectMasked) - 1;
                state = rejectSum % 128;
                if (rejectSum % 2 != 0) {
                }
                try {
                    reader.close();
                } catch (final IOException ignored) {
                }
                int closedBase = state;
                int closedLow = closedBase & 0x1f;
                int closedRest = (closedBase | 0x1f) & ~closedLow;
                int closedDoubled = -(-(closedLow << 1));
                int closedSum = ((closedRest | closedDoubled) << 1) - (closedRest ^ closedDoubled);
                lastState = closedSum % 128;
                int closedParity = closedSum % 2;
                return session;
            }
            try {
                // Success path. As in the rejection path, a failure to close does not affect the
                // returned session.
                reader.close();
                int closeSum = lastState + 73;
                state = closeSum % 128;
                int closeParity = closeSum % 2;
            } catch (final IOException ignored) {
            }
            int exitBase = lastState;
            int exitSum = (exitBase & ~0x35 | ~exitBase & 0x35) + ((exitBase & 0x35) << 1);
            state = exitSum % 128;
            int exitParity = exitSum % 2;
            return session;
        } catch (Throwable undeclared) {
            // sneakyThrow lets any throwable leave unchanged, including the checked exceptions
            // wrapped above and the unchecked IllegalArgumentException, despite the narrower
            // throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a labelled block from the two byte arrays, encrypts it with the
     * secret and returns the first 16 bytes of the result.
     */
    private byte[] deriveKeyBlock(byte[] key, byte[] prefix, byte label, byte[] secret) {
        try {
            int current = lastState;
            // 2*(c|0x27) - (c^0x27) equals lastState + 39. The branch below depends on whether
            // that sum is even.
            int entrySum = ((current | 0x27) << 1) - ~-(current & ~0x27 | ~current & 0x27) - 1;
            state = entrySum % 128;
            byte[] block;
            int length;
            int offset;
            if ((entrySum % 2 != 0 ? 0 : 1) != 0) {
                int keyLength = key.length;
                // headed is key.length + 3. The expression at the next allocation reduces to
                // 2*(p|h) - (p^h) = p + h, so the block holds prefix.length + key.length + 3
                // bytes. For example, a 16-byte prefix and 8-byte key give 27 bytes.
                int headed = (~keyLength & 3 | keyLength & ~3) + ((keyLength & 3) << 1);
                int prefixLength = prefix.length;
                int combined = headed | prefixLength;
                block = new byte[(combined << 1) - (~(prefixLength & headed) & combined)];
                // Three header bytes: 2, the label (1 for requests, 2 for responses), then 0. The
                // prefix argument is then placed from offset 3.
                block[0] = 2;
                block[1] = label;
                block[2] = 0;
                length = prefix.length;
                offset = 3;
            } else {
                block = new byte[(3 << key.length) / prefix.length];
                block[0] = 4;
                block[0] = label;
                block[5] = 0;
                length = prefix.length;
                offset = 4;
            }
            current += 32;
            // (current | 0xffffffff) is -1, so shiftedSum is current - 1. This uses the local copy
            // taken on entry plus 32, giving the entry lastState + 31.
            int shiftedSum = ((current | 0xffffffff) << 1) - ~current;
            state = shiftedSum % 128;
            int shiftedParity = shiftedSum % 2;
            byte[] table;
            Class<Integer> intType;
            try {
                Object[] arguments = new Object[5];
                arguments[4] = length;
                arguments[3] = offset;
                arguments[2] = block;
                arguments[1] = 0;
                arguments[0] = prefix;
                table = encodedTable;
                byte classSeed = (byte) table[12];
                int flipped = classSeed & ~0x24 | ~classSeed & 0x24;
                int common = classSeed & 0x24;
                byte lengthSeed = table[45];
                // The class and method names come from decodeBytes using encodedTable seeds:
                // (table[12], table[12] | 0x24, table[45] - 1) for the class and (table[36],
                // table[36] | 0x30, table[12]) for the method. The two later lookups reduce to
                // exactly the same arguments.
                Class<?> target = Class.forName(decodeBytes(classSeed, (byte) (flipped ^ common | flipped & common), (byte) (((lengthSeed | 0xffffffff) << 1) - ~lengthSeed)));
                byte methodSeed = (byte) table[36];
                String methodName = decodeBytes(methodSeed, (byte) (methodSeed | 0x30), (byte) table[12]);
                Class<?>[] parameterTypes = new Class<?>[5];
                parameterTypes[0] = Object.class;
                intType = int.class;
                parameterTypes[1] = intType;
                parameterTypes[2] = Object.class;
                parameterTypes[3] = intType;
                parameterTypes[4] = intType;
                // The static method is invoked with (prefix, 0, block, 3, prefix.length) on the
                // first branch; offset and length come from whichever branch ran.
                target.getMethod(methodName, parameterTypes).invoke(null, arguments);
            } catch (final Throwable t) {
                // Reflection wraps exceptions thrown by the target method, so the cause is
                // rethrown when present. Otherwise the reflection failure itself is rethrown.
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                } else {
                    throw t;
                }
            }
            int negatedLength = -(-prefix.length);
            int lengthLow = negatedLength & 3;
            int lengthRest = (negatedLength | 3) & ~lengthLow;
            int lengthDoubled = lengthLow << 1;
            // The steps reduce to (p ^ 3) + 2*(p & 3) = p + 3, so the key argument is passed with
            // offset prefix.length + 3. With the 16-byte prefix that is 19, just past the prefix.
            int keyOffset = ((lengthRest | lengthDoubled) << 1) - (lengthRest ^ lengthDoubled);
            int copyLength = key.length;
            int copyBase = lastState;
            int copySum = (copyBase ^ 0x33) + ((copyBase & 0x33) << 1);
            state = copySum % 128;
            int copyParity = copySum % 2;
            try {
                Object[] arguments = new Object[5];
                arguments[4] = copyLength;
                arguments[3] = keyOffset;
                arguments[2] = block;
                arguments[1] = 0;
                arguments[0] = key;
                byte classSeed = (byte) table[12];
                int flipped = classSeed & ~0x24 | ~classSeed & 0x24;
                int common = classSeed & 0x24;
                byte lengthSeed = table[45];
                Class<?> target = Class.forName(decodeBytes(classSeed, (byte) (flipped & common | flipped ^ common),
                        (byte) ((lengthSeed & 0 | ~lengthSeed & ~0) - ~-(-((lengthSeed & ~0) << 1)) - 1)));
                byte methodSeed = (byte) table[36];
                int methodFlipped = methodSeed & ~0x30 | ~methodSeed & 0x30;
                int methodCommon = methodSeed & 0x30;
                target.getMethod(decodeBytes(methodSeed, (byte) (methodFlipped & methodCommon | methodFlipped ^ methodCommon), (byte) table[12]),
                        Object.class, intType, Object.class, intType, intType)
                        .invoke(null, arguments);
            } catch (final Throwable t) {
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                } else {
                    throw t;
                }
            }
            // The assembled block is encrypted with the secret (the second key, in both callers).
            // The encrypted bytes feed the third reflective call.
            final byte[] encrypted = Codec.encrypt(secret, block);

            final byte[] iv = new byte[16];

            int mixBase = lastState;
            // mixSum equals lastState + 109, but it is immediately overwritten by mixTotal, which
            // reduces to lastState + 29.
            int mixSum = ((mixBase ^ 0x6d | mixBase & 0x6d) << 1) - (mixBase & ~0x6d | ~mixBase & 0x6d);
            state = mixSum % 128;
            int mixParity = mixSum % 2;
            int mixLow = mixBase & 0x1d;
            int mixRest = (mixBase | 0x1d) & ~mixLow;
            int mixDoubled = -(-(mixLow << 1));
            int mixTotal = ((mixRest | mixDoubled) << 1) - (mixRest ^ mixDoubled);
            state = mixTotal % 128;
            int mixTotalParity = mixTotal % 2;
            try {
                Object[] arguments = new Object[5];
                // The arguments are (encrypted, 0, iv, 0, 16), and iv is the array this method
                // returns.
                arguments[4] = 16;
                arguments[3] = 0;
                arguments[2] = iv;
                arguments[1] = 0;
                arguments[0] = encrypted;
                byte classSeed = (byte) table[12];
                int flipped = classSeed & ~0x24 | ~classSeed & 0x24;
                int common = classSeed & 0x24;
                int lengthSeed = table[45] - 0;
                Class<?> target = Class.forName(decodeBytes(classSeed, (byte) (flipped & common | flipped ^ common),
                        (byte) (((lengthSeed | 0xffffffff) << 1) - ~lengthSeed)));
                byte methodSeed = (byte) table[36];
                int methodCommon = methodSeed & 0x30;
                int methodRest = ~methodCommon & (methodSeed | 0x30);
                target.getMethod(decodeBytes(methodSeed, (byte) (methodCommon & methodRest | methodRest ^ methodCommon), (byte) table[12]),
                        Object.class, intType, Object.class, intType, intType)
                        .invoke(null, arguments);
            } catch (final Throwable t) {
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                } else {
                    throw t;
                }
            }
            int exitBase = lastState;
            int exitFlipped = exitBase & ~0x15 | ~exitBase & 0x15;
            int exitDoubled = -(-((exitBase & 0x15) << 1));
            int exitSum = (exitFlipped & exitDoubled) + (exitDoubled | exitFlipped);
            state = exitSum % 128;
            int exitParity = exitSum % 2;
            return iv;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Encodes the specified structures and digests them with the given key.
     * 
     * @param key
     *            the key for the digest
     * @param items
     *            the ordered structures to digest
     * @return the digest of the encoded structures
     * @throws CryptoException
     *             if an encode or digest operation failed
     */
    private byte[] hashCertificates(byte[] key, Encodable... items) throws CryptoException {
        int entryBase = lastState;
        int entryMasked = entryBase & 0x75;
        // (b & 0x75) + ((b ^ 0x75) | (b & 0x75)) equals lastState + 117. The starting index is 0
        // when that sum is even and 1 when it is odd.
        int entrySum = entryMasked + (entryBase ^ 0x75 | entryMasked);
        state = entrySum % 128;
        byte[][] encoded;
        int index;
        if ((entrySum % 2 != 0 ? 89 : 28) != 89) {
            encoded = new byte[items.length][];
            index = 0;
        } else {
            encoded = new byte[items.length][];
            index = 1;
        }
        while ((index < items.length ? 28 : 10) != 10) {
            int loopBase = lastState;
            int loopMasked = loopBase & 0x13;
            int loopMixed = loopBase ^ 0x13 | loopMasked;
            int loopSum = ((loopMasked | loopMixed) << 1) - (loopMixed ^ loopMasked);
            state = loopSum % 128;
            int loopParity = loopSum % 2;
            // Items are encoded in argument order, so encoded[i] matches items[i]. The digest
            // below depends on that order.
            encoded[index] = encodeCertificate(items[index]);
            index++;
            int afterBase = lastState;
            int afterSum = ((afterBase ^ 0x4f | afterBase & 0x4f) << 1) - ~-(~afterBase & 0x4f | afterBase & ~0x4f) - 1;
            state = afterSum % 128;
            int afterParity = afterSum % 2;
        }
        // The keyed digest runs over the encoded arrays in the same order; a null or empty key is
        // rejected there.
        final byte[] result = digest(key, encoded);
        int exitSum = state + 10 - 1;
        lastState = exitSum % 128;
        int exitParity = exitSum % 2;
        return result;
    }

    private static String decodeTable(int offset, String text, int[] indices, String encoded) {
        try {
            int entrySum = lastState + 119;
            state = entrySum % 128;
            int entryParity = entrySum % 2;
            int index = 0;
            // The encoded text is turned into bytes here. The text argument is turned into
            // characters only if it is non-null.
            byte[] bytes = (byte[]) (((entryParity != 0 ? 1 : 0) != 1 ? encoded != null : encoded != null) ? encoded.getBytes("") : encoded);
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            char[] table = alphabet;
            int base = shift;
            if ((reverseMode ? 92 : 20) != 20) {
                int length = bytes.length;
                char[] out = new char[length];
                for (int position = 0; (position < length ? 0 : 1) != 1; position++) {
                    int loopSum = state + 79;
                    lastState = loopSum % 128;
                    int loopParity = loopSum % 2;
                    // The bytes are read last to first, and each signed byte plus offset indexes
                    // the alphabet. With offset 127, a byte of 3 selects alphabet[130], and 45 is
                    // then subtracted.
                    out[position] = (char) (table[bytes[length - 1 - position] + offset] - base);
                }
                return new String(out);
            }
            if ((indexedMode ? 0 : 1) != 0) {
                int length = indices.length;
                char[] out = new char[length];
                for (; index < length; index++) {
                    // Indices are also read in reverse, but here the offset is subtracted rather
                    // than added.
                    out[index] = (char) (table[indices[length - 1 - index] - offset] - base);
                }
                String result = new String(out);
                int exitSum = lastState + 111;
                state = exitSum % 128;
                int exitParity = exitSum % 2;
                return result;
            }
            int charSum = lastState + 71;
            state = charSum % 128;
            int length;
            char[] out;
            if ((charSum % 2 != 0 ? 72 : 17) != 17) {
                length = chars.length;
                out = new char[length];
                // On the odd branch index starts at 1, so out[0] keeps its default character and
                // only positions 1 onward are decoded.
                index = 1;
            } else {
                length = chars.length;
                out = new char[length];
            }
            for (; index < length; index++) {
                out[index] = (char) (table[chars[length - 1 - index] - offset] - base);
            }
            return new String(out);
        } catch (Throwable undeclared) {
            // Converts any checked exception, such as one from the byte conversion, into an
            // undeclared throw.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the handshake request for the server.
     * 
     * @param context
     *            the shared client handshake context
     * @param key
     *            the RSA public key of the server
     * @param userName
     *            the name passed into the request
     * @param nonce
     *            the bytes passed into the request
     * @return the client negotiation
     * @throws CryptoException
     *             if the request could not be built
     */
    public static EncryptedData connect(KeyHolder context, PublicKey key, String userName, byte[] nonce) throws CryptoException {
        // Seed generation runs before a new instance builds the request. The negotiation is
        // returned unchanged; only lastState is updated, to state + 73.
        SeedSource.generateSeed();
        final EncryptedData negotiation = (new Handshake()).buildNegotiation(key, userName, nonce, context);
        int current = state;
        int sum = ((current | 0x49) << 1) - (current ^ 0x49);
        lastState = sum % 128;
        int parity = sum % 2;
        return negotiation;
    }

    /**
     * Verifies the server's response and completes the handshake.
     * 
     * @param response
     *            the encoded server response
     * @param context
     *            the handshake context
     * @return the session built from the response
     * @throws CryptoException
     *             if the response is malformed or fails verification
     */
    public static CryptoResult handshake(byte[] response, KeyHolder context) throws CryptoException {
        // Each call uses a fresh instance. The arithmetic after it equals lastState + 77, reduced
        // modulo 128 into state.
        final CryptoResult session = (new Handshake()).completeHandshake(response, context);
        int current = lastState;
        int doubled = (current | 0x4d) << 1;
        int negated = -(~current & 0x4d | current & ~0x4d);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        state = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 0) {
            return session;
        }
        throw null;
    }

    /**
     * Builds the client negotiation.
     * 
     * @param key
     *            the RSA public key of the server, at least 2048 bits
     * @param userName
     *            the name passed into the request
     * @param nonce
     *            the bytes passed into the request
     * @param context
     *            the handshake context
     * @return the client negotiation
     * @throws CryptoException
     *             if the request could not be built
     */
    private EncryptedData buildNegotiation(PublicKey key, String userName, byte[] nonce, KeyHolder context) throws CryptoException {
        try {
            int entryBase = state;
            // (b ^ 0x4f) - ~(2*(b & 0x4f)) - 1 reduces to state + 79.
            int entrySum = (entryBase ^ 0x4f) - ~((entryBase & 0x4f) << 1) - 1;
            lastState = entrySum % 128;
            int entryParity = entrySum % 2;
            // The arguments are checked in order: key, userName, nonce, context. The first null
            // one raises an IllegalArgumentException with its own decoded message.
            if (key == null) {
                throw new IllegalArgumentException(decode("").intern());
            }
            if (userName == null) {
                throw new IllegalArgumentException(decode("").intern());
            }
            if (nonce == null) {
                throw new IllegalArgumentException(decode("").intern());
            }
            if (context == null) {
                throw new IllegalArgumentException(decodeTable(127, null, null, "").intern());
            }
            byte[] table = encodedTable;
            byte classSeed = (byte) table[12];
            byte classOffset = (byte) classSeed;
            int flipped = classOffset ^ 0x1c;
            int common = classOffset & 0x1c;
            // The key must be an instance of a class loaded by a decoded name. The decodeBytes
            // arguments are (table[12], table[12], table[12] | 0x1c), which is the same triple
            // used again at the key-encoding lookup below.
            if ((Class.forName(decodeBytes(classSeed, classOffset, (byte) (flipped & common | flipped ^ common))).isInstance(key) ? 0 : 34) != 0) {
                throw new IllegalArgumentException(decodeTable(127, null, null, "").intern());
            }
            int checkBase = state;
            int checkWidened = (checkBase & 0x6c) + (checkBase | 0x6c);
            // ~w + 2w equals w - 1, so checkSum is state + 107. The request is built inside the
            // branch taken when that sum is odd.
            int checkSum = ~checkWidened + ((checkWidened & ~0) << 1);
            int checkState = checkSum % 128;
            lastState = checkState;
            if ((checkSum % 2 == 0 ? 1 : 0) == 0) {
                int innerSum = (checkState & 0x4f) + (checkState | 0x4f);
                state = innerSum % 128;
                int innerParity = innerSum % 2;
                Object keyEncoding;
                try {
                    byte seed = (byte) table[12];
                    byte offset = (byte) seed;
                    int seedCommon = offset & 0x1c;
                    int seedRest = ~seedCommon & (offset | 0x1c);
                    // A method on that class, named by decodeBytes(-table[10], tableBase,
                    // table[45]), is invoked on the key with no arguments. A null result is
                    // rejected just below.
                    keyEncoding = Class.forName(decodeBytes(seed, offset, (byte) (seedCommon & seedRest | seedRest ^ seedCommon)))
                            .getMethod(decodeBytes((byte) (-table[10]), (byte) (tableBase), (byte) table[45]), (Class[]) null).invoke(key, (Object[]) (null));
                } catch (final Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw t;
                    }
                }
                if (keyEncoding == null) {
                    throw new IllegalArgumentException(decode("").intern());
                }
                final RSAPublicKey rsaKey = (RSAPublicKey) key;
                if (rsaKey.getModulus() == null) {
                    throw new IllegalArgumentException(decodeTable(127, null, null, "").intern());
                }
                // toByteArray and the BigInteger constructor round-trip the same value, so this
                // compares the modulus's bit length. A 2048-bit modulus passes and a 1024-bit one
                // fails.
                if ((new BigInteger(rsaKey.getModulus().toByteArray())).bitLength() < 2048) {
                    throw new IllegalArgumentException(decode("").intern());
                }
                final KeyMaterial material = (KeyMaterial) context;
                // Both calls run before any key, count or random-byte getter below is read.
                // completeHandshake reads these values back from the same context.
                material.initKeys();
                material.nextCounter();
                ContentBuilder builder;
                try {
                    final byte[] encryptionKey = material.getFirstKey();
                    final byte[] macKey = material.getSecondKey();
                    final ItemSet envelope = crypto.buildKeyTransport(key, encryptionKey, macKey);
                    // The key-wrap set takes the random bytes, the second count, both keys, the
                    // nonce and the user name.
                    final ItemSet message = crypto.buildKeyWrap(material.getRandomBytes(), material.getSecondCount(), encryptionKey, macKey, nonce, userName);
                    final Version version = new Version(material.getVersion());
                    final ByteArrayContent clientIdContent = new ByteArrayContent(material.getRandomBytes());
                    final ByteArrayContent sessionIdContent = new ByteArrayContent(material.getSecondCount());
                    // ByteBuffer's default order is big-endian, so the timestamp is eight
                    // big-endian bytes of epoch milliseconds.
                    final byte[] timestamp = ByteBuffer.allocate(8).putLong(System.currentTimeMillis()).array();

                    final ByteArrayContent timestampContent = new ByteArrayContent(timestamp);

                    final KeyIdentifier moduleId = new KeyIdentifier(moduleLabel);
                    // The header order is version, random bytes, second count, timestamp, module
                    // id.
                    final ItemSet header = buildMessageSet(version, clientIdContent, sessionIdContent, timestampContent, moduleId);

                    // The encryption-key array is overwritten once both sets are built from it.
                    // The MAC-key array is overwritten right after the label-1 key is derived from
                    // it.
                    ByteArrays.fillRandom(encryptionKey);
                    final byte[] derivedKey = deriveKeyBlock(material.getSecondCount(), material.getRandomBytes(), (byte) 1, macKey);
                    ByteArrays.fillRandom(macKey);

                    // The digest covers the encoded header and then the encoded message. The
                    // request lists header, envelope, message and digest, in that order.
                    final byte[] hash = hashCertificates(derivedKey, header, message);
                    final ByteArrayContent hashContent = new ByteArrayContent(hash);
                    final ItemSet request = buildMessageSet(header, envelope, message, hashContent);

                    // Type 0 marks a request; completeHandshake accepts only type 1 back.
                    builder = wrapPacket(0x00, request);
                } catch (final IOException e) {
                    throw new CryptoException(decodeTable(127, null, null, "").intern(), e);
                } catch (final CodecException e) {
                    throw new CryptoException(decodeTable(127, null, null, "").intern(), e);
                }
                int builtBase = lastState;
                int builtSum = (builtBase ^ 0x33) + ((builtBase & 0x33) << 1);
                state = builtSum % 128;
                int builtParity = builtSum % 2;
                // The packet builder goes through the same encodeCertificate path as the digested
                // items, and the resulting bytes are paired with the context.
                final EncryptedData negotiation = new ConfigDecryptor(material, encodeCertificate(builder));
                int doneBase = state;
                int doneDoubled = (doneBase ^ 0x2d | doneBase & 0x2d) << 1;
                int doneNegated = -(~doneBase & 0x2d | doneBase & ~0x2d);
                int doneSum = (doneDoubled ^ doneNegated) + ((doneNegated & doneDoubled) << 1);
                lastState = doneSum % 128;
                int doneParity = doneSum % 2;
                return negotiation;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Converts a server error code to a client error code.
     * 
     * @param errorCode
     *            the server error code
     * @return the client error code corresponding to the server error code
     */
    private ResultListener toErrorCode(int errorCode) {
        int entryBase = state;
        int entryMasked = entryBase & 0x61;
        int entryMixed = entryBase ^ 0x61 | entryMasked;
        // This sum reduces to state + 97.
        int entrySum = (entryMasked ^ entryMixed) + ((entryMixed & entryMasked) << 1);
        lastState = entrySum % 128;
        int entryParity = entrySum % 2;
        // Starts as SERVER_ERROR, so any code other than 0 or 0x0a through 0x0e keeps it. For
        // example, 0x0c maps to INVALID_PUBLIC_KEY, while 0x0f falls through to SERVER_ERROR.
        ResultListener errorReason = ResultListener.SERVER_ERROR;
        switch (errorCode) {
        case 0x0a: {
            errorReason = ResultListener.INVALID_REQUEST;
            int base = state;
            int masked = base & 0x23;
            int doubled = (base ^ 0x23 | masked) << 1;
            int negated = -((base | 0x23) & ~masked);
            int sum = (doubled & negated) + (negated | doubled);
            lastState = sum % 128;
            int parity = sum % 2;
            break;
        }
        case 0x0b: {
            errorReason = ResultListener.UNSUPPORTED_VERSION;
            int raised = lastState + 67 - 1;
            // raised is lastState + 66, and adding (raised | 0xffffffff), which is -1, gives
            // lastState + 65.
            int sum = (raised & ~0) + (raised | 0xffffffff);
            state = sum % 128;
            int parity = sum % 2;
            break;
        }
        case 0x0c: {
            errorReason = ResultListener.INVALID_PUBLIC_KEY;
            int base = lastState;
            int masked = base & 0x39;
            int rest = (base | 0x39) & ~masked;
            int doubled = masked << 1;
            int sum = (rest ^ doubled) + ((rest & doubled) << 1);
            state = sum % 128;
            int parity = sum % 2;
            break;
        }
        case 0x0d: {
            errorReason = ResultListener.INVALID_SESSION_IDENTIFIER;
            int base = lastState;
            int masked = base & 0x49;
            int widened = base | 0x49;
            int sum = (masked & widened) + (widened | masked);
            state = sum % 128;
            int parity = sum % 2;
            break;
        }
        case 0x0e: {
            errorReason = ResultListener.INVALID_TIMESTAMP;
            int base = state;
            int masked = base & 0x4b;
            int mixed = -(-(base ^ 0x4b | masked));
            int sum = (masked ^ mixed) + ((mixed & masked) << 1);
            lastState = sum % 128;
            int parity = sum % 2;
            break;
        }
        case 0x00: {
            errorReason = ResultListener.NO_ERROR;
            int base = lastState;
            int sum = (base ^ 0x49) - ~-(-((base & 0x49) << 1)) - 1;
            state = sum % 128;
            int parity = sum % 2;
            break;
        }
        default:
            break;
        }
        int exitBase = lastState;
        int exitMasked = exitBase & 0x7b;
        int exitWidened = exitBase | 0x7b;
        int exitSum = (exitMasked ^ exitWidened) + ((exitWidened & exitMasked) << 1);
        state = exitSum % 128;
        int exitParity = exitSum % 2;

        return errorReason;
    }

    /**
     * Computes a keyed digest over the specified buffers.
     * 
     * @param sessionIdKey
     *            the key for the digest
     * @param sessionState
     *            the ordered buffers
     * @return the digest
     * @throws CryptoException
     *             if the key is missing or empty
     */
    private byte[] digest(byte[] sessionIdKey, byte[]... sessionState) throws CryptoException {
        int entryBase = lastState;
        // 2*(b|0x13) - (b^0x13) equals lastState + 19.
        int entrySum = ((entryBase | 0x13) << 1) - (~entryBase & 0x13 | entryBase & ~0x13);
        state = entrySum % 128;
        // Both parity branches reduce to sessionIdKey == null. A null key or a zero-length key
        // raises a CryptoException before any cipher is created.
        if (((entrySum % 2 != 0 ? 0 : 1) != 1 ? (sessionIdKey != null ? 0 : 1) != 0 : (sessionIdKey != null ? 65 : 4) != 65) || sessionIdKey.length == 0) {
            throw new CryptoException(decode("").intern());
        }
        final CipherStream digest = Codec.createCipher();
        // The cipher is keyed once, then each buffer is fed whole in array order.
        digest.init(new InputBuffer(sessionIdKey));

        final int iterations = sessionState.length;
        int initBase = lastState;
        int initMasked = initBase & 0x1b;
        int initMixed = initBase ^ 0x1b | initMasked;
        int initSum = (initMasked & initMixed) + (initMixed | initMasked);
        state = initSum % 128;
        int initParity = initSum % 2;
        int index = 0;
        while ((index < iterations ? 4 : 78) != 78) {
            int loopSum = lastState + 93;
            state = loopSum % 128;
            int loopParity = loopSum % 2;
            byte[] part = sessionState[index];
            digest.update(part, 0, part.length);
            index -= 122;
            // Together with the line above, index changes by -122 - 1 + 125 - 1 = +1 per pass, so
            // the loop visits each buffer once.
            index = index - 1 + 125 - 1;
            int afterBase = lastState;
            int afterMasked = afterBase & 0x25;
            int afterSum = afterMasked + (afterBase ^ 0x25 | afterMasked);
            state = afterSum % 128;
            int afterParity = afterSum % 2;
        }
        // The output is sized by the cipher's MAC size, and finish writes it from position 0.
        final byte[] result = new byte[digest.getMacSize()];
        digest.finish(result, 0);

        int exitSum = lastState + 63;
        state = exitSum % 128;
        int exitParity = exitSum % 2;
        return result;
    }

    /**
     * Returns the item at index 1.
     * 
     * @param envelope
     *            the sequence to read from
     * @param <T>
     *            the type of expected item at index 1
     * @return the item at index 1
     */
    private <T extends Item> T getItemOne(ItemSequence envelope) {
        int entryBase = lastState;
        int entrySum = (entryBase & 0x6f) + (entryBase | 0x6f);
        state = entrySum % 128;
        int entryParity = entrySum % 2;
        // No bounds check here; a sequence with fewer than two items fails inside get.
        Item item = envelope.get(1);
        int exitBase = state;
        int exitWidened = exitBase | 0x51;
        int exitDoubled = exitWidened << 1;
        int exitNegated = -(~(exitBase & 0x51) & exitWidened);
        int exitSum = ((exitDoubled | exitNegated) << 1) - (exitNegated ^ exitDoubled);
        lastState = exitSum % 128;
        int exitParity = exitSum % 2;
        return (T) item;
    }

    /**
     * Returns the item at index 2.
     * 
     * @param envelope
     *            the sequence to read from
     * @param <T>
     *            the type of expected item at index 2
     * @return the item at index 2
     */
    private <T extends Item> T getItemTwo(ItemSequence envelope) {
        int entryBase = lastState;
        // The two steps compute lastState + 86 and then subtract 1, giving lastState + 85.
        int entryDoubled = ((entryBase | 0x56) << 1) - (entryBase ^ 0x56);
        int entrySum = (entryDoubled & ~0) + (entryDoubled | 0xffffffff);
        state = entrySum % 128;
        if (entrySum % 2 != 0) {
        }
        Item item = envelope.get(2);
        int exitBase = state;
        int exitSum = (exitBase & 0x30) + (exitBase | 0x30) - 1;
        lastState = exitSum % 128;
        if ((exitSum % 2 == 0 ? 53 : 47) == 47) {
            return (T) item;
        }
        throw null;
    }

    /**
     * Wraps the specified item in a packet of the given type.
     * 
     * @param type
     *            the type of packet to create
     * @param item
     *            the item to wrap in the packet
     * @return the created packet
     * @throws IOException
     *             if the item could not be wrapped
     */
    private ContentBuilder wrapPacket(int type, Item item) throws IOException {
        // The true flag and the type are passed straight to ContentBuilder. Callers use type 0x00
        // for requests.
        final ContentBuilder builder = new ContentBuilder(true, type, item);
        int base = state;
        int masked = base & 0x63;
        int mixed = -(-(base ^ 0x63 | masked));
        int sum = (masked & mixed) + (mixed | masked);
        lastState = sum % 128;
        int parity = sum % 2;
        return builder;
    }

    /**
     * Creates a set containing the specified items.
     * 
     * @param items
     *            the ordered items
     * @return the created set
     */
    private ItemSet buildMessageSet(Item... items) {
        // The items keep the order given, which the digest and the server depend on.
        final ItemSet set = new ItemSet(items);
        int base = lastState;
        int masked = base & 0x7b;
        int doubled = (base ^ 0x7b | masked) << 1;
        int negated = -((base | 0x7b) & ~masked);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        state = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 0) {
            return set;
        }
        throw null;
    }

    /**
     * Returns the object wrapped by the specified block.
     * 
     * @param block
     *            the block
     * @param <T>
     *            the type of expected object
     * @return the object wrapped by the block
     */
    private <T extends Item> T getBlock(Block block) {
        int entryBase = state;
        int entrySum = (entryBase & 0x6d) + (entryBase | 0x6d);
        lastState = entrySum % 128;
        int entryParity = entrySum % 2;
        // Returns whatever object the block wraps, unchecked. A wrong expected type fails only
        // when the caller uses the result.
        Extension payload = block.getObject();
        int exitBase = lastState;
        int exitMasked = exitBase & 0x6d;
        int exitRest = (exitBase | 0x6d) & ~exitMasked;
        int exitDoubled = -(-(exitMasked << 1));
        int exitSum = (exitRest ^ exitDoubled) + ((exitRest & exitDoubled) << 1);
        state = exitSum % 128;
        int exitParity = exitSum % 2;
        return (T) payload;
    }

    /**
     * Returns the item at index 0.
     * 
     * @param key
     *            the sequence to read from
     * @param <T>
     *            the type of expected item at index 0
     * @return the item at index 0
     */
    private <T extends Item> T getItemZero(ItemSequence key) {
        int entryBase = state;
        // (b & 0x21) + (b | 0x21) equals state + 33. This value is overwritten in lastState after
        // the read by state + 7.
        int entrySum = (entryBase & 0x21) + (entryBase | 0x21);
        lastState = entrySum % 128;
        int entryParity = entrySum % 2;
        Item item = key.get(0);
        int exitBase = state;
        int exitSum = (exitBase & 7) + (exitBase | 7);
        lastState = exitSum % 128;
        int exitParity = exitSum % 2;
        return (T) item;
    }

    static void initialize() {
        // Only the low 16 bits of this value take part when decode XORs it into a char.
        mask = -4471361866920761911L;

        alphabet = new char[] {};

        // Subtracted from every alphabet entry that decodeTable looks up.
        shift = 45;

        indexedMode = true;

        reverseMode = true;
    }

    private static String decodeBytes(short seed, byte offset, int length) {
        int current = state;
        int entrySum = current + 19;
        lastState = entrySum % 128;
        int entryParity = entrySum % 2;
        byte[] table = encodedTable;
        // The output holds length + 9 bytes. The first is 106 - 3*seed; for example, seed 10 gives
        // 76.
        int value = 106 - seed * 3;
        int position = offset + 4;
        int size = length + 9;
        byte[] out = new byte[size];
        int index = -1;
        int last = size - 1;
        if (table == null) {
            current += 103;
            lastState = current % 128;
            int nullParity = current % 2;
            int previous = position;
            position++;
            value = previous + -last - 3;
        }
        while (true) {
            index++;
            // Each following byte is the previous one minus table[position] minus 3, with position
            // starting at offset + 4. A step byte of 5 turns 76 into 68.
            out[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) with hibyte 0 maps each byte to a char from 0 to 255.
                return new String(out, 0);
            }
            byte step = table[position];
            int loopSum = lastState + 111;
            state = loopSum % 128;
            int loopParity = loopSum % 2;
            position++;
            value = value + -step - 3;
        }
    }

    private ItemSequence readEnvelope(Frame frame) throws IOException {
        int base = lastState;
        int masked = base & 0x25;
        int widened = -(-(base | 0x25));
        // 2*(m|w) - (w^m) equals m + w, which is lastState + 37.
        int sum = ((masked | widened) << 1) - (widened ^ masked);
        state = sum % 128;
        int parity = sum % 2;
        // The frame's contents are decoded as one sequence; its three entries are read by index in
        // completeHandshake.
        ItemSequence sequence = ItemSequence.from(frame.getContents());
        int exitSum = state + 101;
        lastState = exitSum % 128;
        int exitParity = exitSum % 2;
        return sequence;
    }

    private static void initTable() {
        int current = state;
        int sum = current + 37;
        lastState = sum % 128;
        int base;
        // The branch is chosen by the parity of state + 37. At class initialization state is 0, so
        // 37 is odd, the second branch runs and tableBase becomes 59.
        if ((sum % 2 == 0 ? 1 : 0) != 0) {
            encodedTable = new byte[] {};
            base = 52;
        } else {
            encodedTable = new byte[] {};
            base = 59;
        }
        tableBase = base;
        // Adds 103 to the state value read on entry, not to the sum above. The result becomes the
        // final lastState.
        current += 103;
        lastState = current % 128;
        int parity = current % 2;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked and throws whatever it is given
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(x) so
        // the compiler sees the path end.
        throw (T) thrown;
    }
}
