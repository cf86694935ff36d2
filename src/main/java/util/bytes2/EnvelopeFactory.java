/*
 * Builds envelope recipient structures. buildKeyTransport encrypts a tagged pair of byte arrays
 * under a public key and pairs the result with an identifier taken from that key. buildKeyWrap
 * derives a 16-byte key, pads the encoded content with random bytes to the cipher block size and
 * encrypts it. deriveKey and pad assemble their arrays through methods looked up by reflection,
 * with names built by decodeName from keyBytes. Identifiers and messages come from decodeString
 * and decodeText, which need the tables set up first in the static initializer. Most methods also
 * advance the static counters state and counter modulo 128, and several branch on their parity.
 */
package util.bytes2;

import java.io.IOException;
import java.security.PublicKey;

import crypto3.CryptoException;
import crypto3.RandomBytes;
import keyinfo.AlgorithmHolder;
import keyinfo.KeyIdentifier;
import keyinfo.PublicKeyInfo;
import app.asn1.ObjectIds;
import recipient.EncryptedValue;
import registry.OidRegistry;
import util.bytes3.ByteArrayContent;
import util.bytes3.Encodable;
import util.bytes3.Identifier;
import util.bytes.asn1.Item;
import util.bytes3.ItemSet;
import util.bytes.asn1.Primitive;
import util.bytes.asn1.TaggedItem;
import util.bytes.asn1.TextItem;

class EnvelopeFactory {

  /**
   * charTable, offsetBase, swapped and flipped hold the lookup table, subtracted offset and mode
   * flags that decodeString reads; initTables sets them.
   */
  private static char[] charTable;
  private static int offsetBase;
  private static boolean swapped;
  private static boolean flipped;
  /**
   * The four chars keyA to keyD are passed together to TeaDecipher.decipher for each pair of chars
   * decoded in decodeText.
   */
  private static char keyA;
  private static char keyB;
  private static char keyC;
  private static char keyD;
  public static int keyOffset = 0;
  /**
   * keyBytes is the table decodeName walks for its deltas; its element 16 also seeds each class
   * and method name used in deriveKey and pad.
   */
  public static byte[] keyBytes = null;
  static private final Identifier rootIdentifier;
  static private final Identifier protocolIdentifier;

  private RsaEncryptor rsaEncryptor = RsaEncryptor.getInstance();
  private KeyCipher keyCipher = KeyCipher.getInstance();
  /**
   * state and counter are shared static bookkeeping values, each kept in 0..127 by the modulo 128
   * updates; their parity selects branches in decodeString, paddedLength, pad, decodeName and
   * buildKeyWrap.
   */
  private static int state;
  private static final Identifier baseIdentifier;
  private static final Identifier keyTransportIdentifier;
  private static final Identifier keyWrapIdentifier;
  private static final Identifier encryptionIdentifier;
  private static final AlgorithmHolder keyHolder;
  /**
   * One static 16-byte array handed to every keyCipher.encrypt call, so all instances share it.
   */
  private static final byte[] buffer;
  private static int counter;

  static {
    counter = 1;

    // initTables and initKeys must run before any decodeString or decodeText call below, because
    // those decoders read the tables these calls fill.
    initTables();

    initKeys();
    rootIdentifier = ObjectIds.fifthRoot9Constructed;
    protocolIdentifier = OidRegistry.wrapAlgorithm;
    baseIdentifier = new Identifier(decodeString(127, null, null,
        "")
        .intern());
    // keyTransportIdentifier and keyWrapIdentifier are both branches of baseIdentifier, so
    // baseIdentifier has to be built first.
    keyTransportIdentifier = baseIdentifier.branch(decodeText("").intern());
    keyWrapIdentifier = baseIdentifier.branch(decodeString(127, null, null, "").intern());
    encryptionIdentifier = new Identifier(decodeString(127, null, null,
        "")
        .intern());
    keyHolder = new AlgorithmHolder(encryptionIdentifier);
    buffer = new byte[16];
    int currentState = state;
    int next = currentState + 105;
    counter = next % 128;
    int parity = next % 2;
  }

  private static String decodeString(int key, String encoded, int[] mapping, String packed) {
    try {
      // Decoding happens only when state + 67 is odd; the even case reaches throw null and so
      // raises a NullPointerException, which the catch rethrows.
      int next = state + 67;
      counter = next % 128;
      if (next % 2 != 0) {
        byte[] packedBytes = packed != null ? packed.getBytes("") : null;
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] table = charTable;
        int offset = offsetBase;
        int flag = flipped ? 85 : 29;

        // With flipped set, the packed bytes are used; otherwise swapped chooses between the
        // encoded chars and the mapping array. All three paths read their input back to front.
        if (flag != 85) {
          if (swapped) {
            char[] swappedChars = new char[encodedChars.length];
            for (int ptr = 0; (ptr < swappedChars.length ? 65 : 55) != 55; ptr++) {
              // Each output char is the table entry at the input value minus key, less offsetBase.
              // The packed path below adds key instead of subtracting it.
              swappedChars[ptr] = (char) (table[encodedChars[(swappedChars.length - 1) - ptr] - key] - offset);
            }
            return new String(swappedChars);
          }
          char[] flippedChars = new char[mapping.length];
          int ptr = 0;
          while (ptr < flippedChars.length) {
            flippedChars[ptr] = (char) (table[mapping[mapping.length - 1 - ptr] - key] - offset);
            ptr++;
          }
          return new String(flippedChars);
        }
        int weird = 0;
        char[] weirdChars = new char[packedBytes.length];
        while ((weird < weirdChars.length ? 3 : 8) != 8) {
          weirdChars[weird] = ((char) (table[packedBytes[(weirdChars.length - 1) - weird] + key] - offset));
          weird++;
          int step = counter + 121;
          state = step % 128;
          int parity = step % 2;
        }
        return new String(weirdChars);
      }
      throw null;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String decodeText(String encoded) {
    Object source = encoded;
    if ((encoded != null ? 1 : 0) != 0) {
      int next = state + 61;
      counter = next % 128;
      int parity = next % 2;
      source = encoded.toCharArray();
    }
    // When encoded is null, source stays null and the cast yields null, so input.length then
    // throws a NullPointerException.
    char[] input = ((char[]) source);
    char[] output = new char[input.length];
    {
      char[] small = new char[2];
      // Chars are deciphered two at a time, so the input length must be even, or input[i + 1] goes
      // out of bounds on the last pair.
      for (int i = 0; (i < input.length ? 1 : 0) == 1; i += 2) {
        small[0] = input[i];
        small[1] = input[i + 1];
        TeaDecipher.decipher(small, keyA, keyB, keyC, keyD);
        output[i] = small[0];
        output[i + 1] = small[1];
      }
    }
    // The first deciphered char holds the text length, and the text itself starts at index 1.
    String result = new String(output, 1, output[0]);
    int next = state + 25;
    counter = next % 128;
    int parity = next % 2;
    return result;
  }

  // Number of bytes needed to fill the last block; a full block when the data is aligned and fullBlock is set.
  int paddedLength(int length, int blockSize, boolean fullBlock) {
    int start = state;
    int next = start + 16 - 1;
    counter = next % 128;
    int parity = next % 2;
    // Both parity arms come down to length != 0; a zero length skips to the bottom and returns
    // blockSize unchanged.
    if ((parity == 0 ? 1 : 0) != 0 ? (length == 0 ? 92 : 27) == 27 : (length == 0 ? 0 : 1) != 0) {
      // For example, length 20 and blockSize 16 give ceil(1.25) * 16 - 20 = 12; length 32 gives 0.
      int padding = (int) Math.ceil((double) length / blockSize) * blockSize - length;
      choose: {
        if (fullBlock) {
          int current = counter;
          int step = current + 9;
          state = step % 128;
          parity = step % 2;
          // Aligned data with fullBlock set leaves blockSize as the result, so 32 bytes at block
          // size 16 get 16 more; this path only completes when current + 23 is even.
          if (padding == 0) {
            step = current + 23;
            int reduced = step % 128;
            state = reduced;
            if (step % 2 == 0) {
              step = reduced + 109;
              counter = step % 128;
              parity = step % 2;
              break choose;
            }
            throw null;
          }
        }
        int current = counter;
        int step = current + 99;
        state = step % 128;
        parity = step % 2;
        // Reusing blockSize as the return slot makes the shared return below yield the computed
        // padding.
        blockSize = padding;
      }
      int step = counter + 51;
      state = step % 128;
      parity = step % 2;
      return blockSize;
    }
    int step = start + 5;
    counter = step % 128;
    parity = step % 2;
    return blockSize;
  }

  ItemSet buildKeyTransport(PublicKey key, byte[] first, byte[] second) throws CryptoException {
    // The key identifier comes from the subject key bytes inside the encoded public key, passed
    // through Codec.decompress, not from the whole encoding.
    byte[] keyId = Codec.decompress(PublicKeyInfo.getInstance(Primitive.fromByteArray(key.getEncoded())).getKeyData().getBytes());
    KeyIdentifier keyIdentifier = new KeyIdentifier(keyId);
    Encodable[] parts = {new ByteArrayContent(first), new ByteArrayContent(second)};
    Item tagged;
    try {
      // The two arrays are wrapped as a set under tag 2 with the explicit flag true, and that
      // encoding is what gets encrypted.
      tagged = new TaggedItem(true, 2, new ItemSet(parts));
    } catch (IOException e) {
      throw new CryptoException(decodeString(127, null, null,
          "")
          .intern(), e);
    }
    int current = counter;
    int next = current + 19;
    state = next % 128;
    int parity = next % 2;
    next = current + 51;
    state = next % 128;
    parity = next % 2;
    byte[] encrypted;
    try {
      // Failures from encoding or from the encryptor, whether IOException or CodecException, are
      // rethrown as CryptoException with the cause attached.
      encrypted = rsaEncryptor.encrypt(key, tagged.getEncoded());
    } catch (IOException e) {
      throw new CryptoException(decodeString(127, null, null,
          "")
          .intern(), e);
    } catch (CodecException e) {
      throw new CryptoException(decodeText("")
          .intern(), e);
    }
    current = counter;
    next = current + 35;
    state = next % 128;
    parity = next % 2;
    ByteArrayContent encryptedContent = new ByteArrayContent(encrypted);
    // The result set holds the key identifier first, then the encrypted value labelled with
    // keyTransportIdentifier and the shared keyHolder.
    ItemSet result = sequenceOf(keyIdentifier, new EncryptedValue(keyTransportIdentifier, EnvelopeFactory.keyHolder, encryptedContent));
    current = counter;
    next = current + 45;
    state = next % 128;
    parity = next % 2;
    return result;
  }

  byte[] deriveKey(byte[] trailer, byte[] label, byte usage, byte[] secret) {
    try {
      int current = counter;
      int next = current + 1;
      int reduced = next % 128;
      state = reduced;
      int parity = next % 2;
      // info has three header bytes: 1, the usage byte and 0. Then come the label and then the
      // trailer; a 4-byte label and 8-byte trailer give 15 bytes, with the label at offsets 3 to 6
      // and the trailer at 7 to 14.
      byte[] info = new byte[trailer.length + 3 + label.length];
      info[0] = 1;
      info[1] = usage;
      info[2] = 0;
      int labelLength = label.length;
      next = reduced + 61;
      reduced = next % 128;
      counter = reduced;
      parity = next % 2;
      next = reduced + 65;
      state = next % 128;
      parity = next % 2;
      byte[] table;
      Class<Integer> intType;
      // Invokes a method resolved by name from the encoded table.
      try {
        // The arguments go in the order source array, 0, info, 3, label length, matching the five
        // parameters Object, int, Object, int, int looked up below.
        Object[] args = new Object[5];
        args[4] = labelLength;
        args[3] = 3;
        args[2] = info;
        args[1] = 0;
        args[0] = label;
        table = keyBytes;
        byte classSeed = (byte) (table[16] + 1);
        Class<?> target = Class.forName(decodeName(classSeed, classSeed, (byte) -table[16]));
        byte nameSeed = (byte) -table[16];
        String methodName = decodeName(nameSeed, nameSeed, (byte) (nameSeed - 1));
        Class[] types = new Class[5];
        types[0] = Object.class;
        intType = int.class;
        types[1] = intType;
        types[2] = Object.class;
        types[3] = intType;
        types[4] = intType;
        target.getMethod(methodName, types).invoke(null, args);
      } catch (Throwable e) {
        // Reflection wraps exceptions thrown by the invoked method, so the cause is rethrown when
        // present; otherwise the lookup failure itself is rethrown.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      int labelEnd = label.length + 3;
      int trailerLength = trailer.length;
      next = state + 43;
      reduced = next % 128;
      counter = reduced;
      parity = next % 2;
      next = reduced + 67;
      state = next % 128;
      parity = next % 2;
      try {
        Object[] args = new Object[5];
        args[4] = trailerLength;
        // The trailer is placed at labelEnd, just past the header and label, and fills the rest of
        // info.
        args[3] = labelEnd;
        args[2] = info;
        args[1] = 0;
        args[0] = trailer;
        byte classSeed = (byte) (table[16] + 1);
        Class<?> target = Class.forName(decodeName(classSeed, classSeed, (byte) -table[16]));
        byte nameSeed = (byte) -table[16];
        target.getMethod(decodeName(nameSeed, nameSeed, (byte) (nameSeed - 1)), Object.class, intType, Object.class, intType,
            intType).invoke(null, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The secret and the assembled info go to Codec.encrypt; only the first 16 bytes of its
      // output go into result, through the third reflective call.
      byte[] derived = Codec.encrypt(secret, info);
      byte[] result = new byte[16];
      next = state + 77;
      reduced = next % 128;
      counter = reduced;
      parity = next % 2;
      next = reduced + 77;
      state = next % 128;
      parity = next % 2;
      try {
        Object[] args = new Object[5];
        args[4] = 16;
        args[3] = 0;
        args[2] = result;
        args[1] = 0;
        args[0] = derived;
        byte classSeed = (byte) (table[16] + 1);
        Class<?> target = Class.forName(decodeName(classSeed, classSeed, (byte) -table[16]));
        byte nameSeed = (byte) -table[16];
        target.getMethod(decodeName(nameSeed, nameSeed, (byte) (nameSeed - 1)), Object.class, intType, Object.class, intType,
            intType).invoke(null, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The full derived output is overwritten with random bytes before returning, so only the
      // 16-byte copy in result stays.
      ByteArrays.fillRandom(derived);
      next = counter + 43;
      state = next % 128;
      parity = next % 2;
      return result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  ItemSet buildKeyWrap(byte[] label, byte[] trailer, byte[] secret, byte[] extra, byte[] content, String name)
      throws CodecException, CryptoException {
    TextItem nameItem = new TextItem(name);
    // Usage byte 1 goes into info[1] of the derived key material.
    byte[] key = deriveKey(trailer, label, (byte) 1, secret);
    Item wrapped = new ByteArrayContent(content);
    byte[] encoded;
    try {
      encoded = wrapped.getEncoded(decodeString(127, null, null, "").intern());
    } catch (IOException e) {
      throw new CryptoException(decodeString(127, null, null,
          "")
          .intern());
    }
    int next = state + 107;
    counter = next % 128;
    int parity = next % 2;
    // Padding uses randomness from SeedSource and the block size reported by keyCipher, so the
    // encrypted input is a whole number of blocks when padding is applied.
    byte[] padded = pad(SeedSource.getRandom(), encoded, keyCipher.getBlockSize());
    byte[] encrypted = keyCipher.encrypt(key, padded, buffer);
    AlgorithmHolder algorithm = new AlgorithmHolder(protocolIdentifier);
    ItemSet result = sequenceOf(nameItem, new EncryptedValue(keyWrapIdentifier, algorithm, new ByteArrayContent(encrypted)));
    next = counter + 113;
    state = next % 128;
    // The built set is returned only when counter + 113 is even; the odd case raises a
    // NullPointerException through throw null.
    if ((next % 2 == 0 ? 1 : 0) == 1) {
      return result;
    }
    throw null;
  }

  // Appends random filler bytes so the data fills whole blocks.
  byte[] pad(RandomBytes random, byte[] data, int blockSize) {
    try {
      int current = counter;
      int next = current + 35;
      state = next % 128;
      unpadded: {
        int padding;
        // Parity chooses whether paddedLength is asked for a full extra block on aligned data.
        // With fullBlock false, aligned data gives 0 and falls through to the copy below.
        if ((next % 2 != 0 ? 11 : 23) != 23) {
          padding = paddedLength(data.length, blockSize, true);
          if ((padding == 0 ? 1 : 0) != 0) {
            break unpadded;
          }
        } else {
          padding = paddedLength(data.length, blockSize, false);
          if ((padding == 0 ? 0 : 1) == 0) {
            break unpadded;
          }
        }
        // For example, 20 data bytes at block size 16 give padding 12, so padded is 32 bytes: the
        // data first, then 12 random filler bytes.
        byte[] padded = new byte[data.length + padding];
        byte[] filler = new byte[padding];
        random.nextBytes(filler);
        int dataLength = data.length;
        current = counter;
        next = current + 43;
        int reduced = next % 128;
        state = reduced;
        int parity = next % 2;
        next = reduced + 45;
        counter = next % 128;
        parity = next % 2;
        byte[] table;
        Class<Integer> intType;
        // Invokes a method resolved by name from the encoded table.
        try {
          Object[] args = new Object[5];
          args[4] = dataLength;
          args[3] = 0;
          args[2] = padded;
          args[1] = 0;
          args[0] = data;
          table = keyBytes;
          byte classSeed = (byte) (table[16] + 1);
          Class<?> target = Class.forName(decodeName(classSeed, classSeed, (byte) -table[16]));
          byte nameSeed = (byte) -table[16];
          String methodName = decodeName(nameSeed, nameSeed, (byte) (nameSeed - 1));
          Class[] types = new Class[5];
          types[0] = Object.class;
          intType = int.class;
          types[1] = intType;
          types[2] = Object.class;
          types[3] = intType;
          types[4] = intType;
          target.getMethod(methodName, types).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int offset = data.length;
        next = state + 63;
        counter = next % 128;
        parity = next % 2;
        try {
          Object[] args = new Object[5];
          args[4] = padding;
          // The second call places the filler at offset data.length, just after the data written
          // by the first call.
          args[3] = offset;
          args[2] = padded;
          args[1] = 0;
          args[0] = filler;
          byte classSeed = (byte) (table[16] + 1);
          Class<?> target = Class.forName(decodeName(classSeed, classSeed, (byte) -table[16]));
          byte nameSeed = (byte) -table[16];
          target.getMethod(decodeName(nameSeed, nameSeed, (byte) (nameSeed - 1)), Object.class, intType, Object.class, intType,
              intType).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        next = counter + 57;
        state = next % 128;
        parity = next % 2;
        return padded;
      }
      // When no padding is needed, a clone is returned, so callers never receive the input array
      // itself.
      byte[] copy = data.clone();
      next = counter + 71;
      state = next % 128;
      int parity = next % 2;
      return copy;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String decodeName(short lengthSeed, short indexSeed, int valueSeed) {
    int next = counter + 45;
    state = next % 128;
    int index;
    byte[] out;
    byte[] table;
    int last;
    int value;
    int position;
    setup: {
      // The branch depends on the parity of counter + 45, and each branch derives the output size,
      // start position and first value differently from the seeds.
      if (next % 2 != 0) {
        table = keyBytes;
        value = 47 - valueSeed + 15;
        position = 27 - indexSeed + 54;
        int size = 100 >> lengthSeed * 114;
        out = new byte[size];
        last = size + 67;
        // A non-null table jumps straight to the loop with index 0; a null table resets position
        // and value from last and the old position first.
        if ((table == null ? 39 : 5) == 5) {
          index = 0;
          break setup;
        }
      } else {
        table = keyBytes;
        value = valueSeed * 9 + 97;
        position = indexSeed * 15 + 4;
        int size = 16 - lengthSeed * 7;
        out = new byte[size];
        last = size - 1;
        if ((table == null ? 1 : 0) != 1) {
          index = 0;
          break setup;
        }
      }
      int previous = position;
      index = 0;
      position = previous + 1;
      value = last + previous + 2;
    }
    while (true) {
      // Each byte after the first adds the next table entry plus 2 to the previous value, and the
      // loop stops after writing index last.
      out[index] = (byte) value;
      if (index == last) {
        // This String constructor takes a high byte of 0, so each output char equals its byte
        // value taken as unsigned.
        return new String(out, 0);
      }
      index++;
      byte delta = table[position];
      int step = state + 9;
      counter = step % 128;
      int parity = step % 2;
      position++;
      value = value + delta + 2;
    }
  }

  static void initTables() {
    // Sets the table, offset and flags for decodeString and the four chars for decodeText; the
    // static initializer calls this before any decoding.
    charTable = new char[]{};
    offsetBase = 230;
    swapped = true;
    flipped = true;
    keyD = '\u186f';
    keyB = '\uce44';
    keyC = '\u98f7';
    keyA = '\u5670';
  }

  private ItemSet sequenceOf(Encodable... items) {
    // Items keep their argument order in the set, which fixes the field order of the structures
    // the build methods return.
    ItemSet set = new ItemSet(items);
    int next = counter + 17;
    state = next % 128;
    int parity = next % 2;
    return set;
  }

  private static void initKeys() {
    int next = counter + 53;
    int reduced = state = next % 128;
    int parity = next % 2;
    // keyBytes and keyOffset are assigned here between two counter updates.
    keyBytes = new byte[]{};
    keyOffset = 14;
    next = reduced + 31;
    counter = next % 128;
    parity = next % 2;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each call site, so checked throwables pass through
    // without a throws clause. The RuntimeException return type lets callers write throw
    // sneakyThrow(...), which tells the compiler the path ends.
    throw (T) thrown;
  }
}
