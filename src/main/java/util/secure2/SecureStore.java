/*
 * Keeps byte arrays in an EvleNex backend, a single process-wide instance that is created lazily
 * from a Context and a decoded secret. Each load or save method turns an encoded literal into a
 * key string through decodeString and then calls get or put on the backend. decodeString depends
 * on xorKey, so initXorKey has to run before the first decode, which is why the first static block
 * calls it. opCounter and opIndex are shared static counters that every public method advances
 * modulo 128.
 */
package util.secure2;

import android.content.Context;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.secure.BlobStore;
import util.secure.EvleNex;
import util.secure.StorageException;

import crypto2.CharPermuter;

public final class SecureStore
{
  private static final String storeKeyA;

  static
  {
    // Static blocks run in textual order, so xorKey has to be set here; otherwise the decode below
    // would use 0.
    initXorKey();
    Object[] objects = new Object[1];
    // A tap timeout in milliseconds shifted right by 16 gives 0 for any value under 65536.
    decodeString("",
        ViewConfiguration.getJumpTapTimeout() >> 16, objects);
    storeKeyA = ((String) objects[0]).intern();
  }

  public static long xorKey;

  private static final String storeKeyB;

  static
  {
    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    Object objects1[] = new Object[1];
    // convertQuartSecToDecDegrees(0) returns 0.0, so this sign expression passes 0.
    decodeString("",
        degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1, objects1);
    storeKeyB = ((String) objects1[0]).intern();
    Object objects2[] = new Object[1];
    // This block also assigns storeKeyC, which is declared further down; a plain assignment in an
    // earlier static block is legal Java.
    decodeString("",
        TextUtils.getCapsMode("", 0, 0), objects2);
    storeKeyC = ((String) objects2[0]).intern();
  }

  private static final String storeKeyC;

  private static SecureStore instance = null;
  // Rolling counters; their parity picks the branch taken in each call
  private static int opCounter = 1;
  private static int opIndex = (opCounter + 103) % 128;
  private EvleNex backend;

  private SecureStore(@NonNull Context context)
    throws StorageException
  {
    Object defaultKey = EvleNex.keyChars2;

    // PointF.length(0, 0) is 0, so the secret is decoded with seed 0.
    float length = PointF.length(0.0F, 0.0F);
    Object objects1[] = new Object[1];
    decodeString("",
        length > 0.0F ? 1 : length == 0.0F ? 0 : -1, objects1);
    String secret = ((String) objects1[0]).intern();

    // The instance owns this backend, and every later load, save and availability check goes
    // through it.
    backend = new EvleNex(context, secret);
  }

  // Decodes an obfuscated literal; the result is written to out[0]
  private static void decodeString(String temp, int i, Object out[])
  {
    char chars[] = temp != null ? temp.toCharArray() : null;
    String decoded;
    // offsetA and offsetB are static fields of CharPermuter, so decodes on different threads must
    // hold this lock or they would overwrite each other's loop position.
    synchronized (CharPermuter.lock)
    {
      char permuted[] = CharPermuter.permuteChars(xorKey, chars, i);
      CharPermuter.offsetA = 4;
      while (CharPermuter.offsetA < permuted.length)
      {
        CharPermuter.offsetB = CharPermuter.offsetA - 4;
        int j = CharPermuter.offsetA;
        // Each character from index 4 onward is XORed with one of the first four characters (j %
        // 4) and with (j - 4) * xorKey; the char cast keeps only the low 16 bits.
        permuted[j] = (char)(int)(permuted[j] ^ permuted[j % 4] ^ CharPermuter.offsetB * xorKey);
        CharPermuter.offsetA++;
      }
      // The first four characters are dropped, so a 10-char permuted array yields a 6-char string;
      // fewer than 4 chars makes this constructor throw.
      decoded = new String(permuted, 4, permuted.length - 4);
    }
    out[0] = decoded;
  }

  private static synchronized SecureStore ensureInstance(@NonNull Context context)
    throws StorageException
  {
    opIndex = (opCounter + 45) % 128;
    // The class lock makes concurrent first calls share one instance.
    if (instance == null)
    {
      instance = new SecureStore(context);
    }
    SecureStore current = instance;
    int step = opCounter + 61;
    opIndex = step % 128;
    if (step % 2 != 0)
    {
      throw null;
    }
    return current;

  }

  public static SecureStore getInstance(@NonNull Context context)
    throws StorageException
  {
    opIndex = (opCounter + 31) % 128;
    // getInstance is not synchronized itself and gets its thread safety from ensureInstance.
    SecureStore store = ensureInstance(context);
    opIndex = (opCounter + 29) % 128;

    return store;

  }

  static void initXorKey()
  {
    xorKey = -5685185031609999310L;
  }

  @Nullable
  public final byte[] loadPrimary()
    throws StorageException
  {
    BlobStore store;
    Object objects[];
    int step = opIndex + 89;
    opCounter = step % 128;
      if (step % 2 != 0)
      {
          store = backend;

          objects = new Object[1];
          // TextUtils.indexOf("", "") is 0, so both branches decode the same literal with seed 0.
          decodeString("",
              TextUtils.indexOf("", ""), objects);
          return store.get(((String) objects[0]).intern());

      } else
      {
      store = backend;

      objects = new Object[1];
      decodeString("",
          TextUtils.indexOf("", ""), objects);
      return store.get(((String) objects[0]).intern());

      }

  }

  public final synchronized boolean savePrimary(@Nullable byte[] data)
    throws StorageException
  {
    BlobStore store;
    Object objects[];
    String key;
      int step = opIndex + 113;
      opCounter = step % 128;
      if (step % 2 != 0)
      {
          store = backend;

          objects = new Object[1];
          // This branch shifts the long-press timeout by 16, which gives 0 for typical values, but
          // the other branch divides by 19 (400 ms gives 21), so the two branches can pass
          // different seeds.
          decodeString("",
              ViewConfiguration.getLongPressTimeout() >> 16, objects);
          key = ((String) objects[0]).intern();

      } else
      {
      store = backend;

      objects = new Object[1];
      decodeString("",
          ViewConfiguration.getLongPressTimeout() / 19, objects);
      key = ((String) objects[0]).intern();
      }
    // The result of put is returned unchanged, and synchronization serializes writes through this
    // instance.
    boolean saved = store.put(key, data);
    opCounter = (opIndex + 17) % 128;
    return saved;

  }

  @Nullable
  public final byte[] loadSecondary()
    throws StorageException
  {
    BlobStore store;
    Object objects[];
    byte[] data;
    int step = opIndex + 87;
    opCounter = step % 128;
      if (step % 2 == 0) {

          store = backend;

          objects = new Object[1];
          // MeasureSpec keeps the mode in the top two bits, so getMode(1) and getMode(0) both
          // return 0.
          decodeString("",
              View.MeasureSpec.getMode(1), objects);
          data = store.get(((String) objects[0]).intern());
      } else
      {
      store = backend;

      objects = new Object[1];
      decodeString("",
          View.MeasureSpec.getMode(0), objects);
      data = store.get(((String) objects[0]).intern());

      }

    int nextStep = opIndex + 97;
    opCounter = nextStep % 128;
    if (nextStep % 2 == 0)
    {
      throw null;
    }
    return data;

  }

  public final synchronized boolean saveSecondary(@Nullable byte[] data)
    throws StorageException
  {
    BlobStore store;
    Object objects[];
    String key;
    int step = opIndex + 61;
      opCounter = step % 128;
      if (step % 2 == 0)
      {
          store = backend;

          // length(1, 0) is 1.0, so this sign expression also gives 0.
          float length = PointF.length(1.0F, 0.0F);
          objects = new Object[1];
          decodeString("",
              length > 1.0F ? 1 : length == 1.0F ? 0 : -1, objects);
          key = ((String) objects[0]).intern();

      } else
      {
      store = backend;
      float length = PointF.length(0.0F, 0.0F);
      objects = new Object[1];
      decodeString("",
          length > 0.0F ? 1 : length == 0.0F ? 0 : -1, objects);
      key = ((String) objects[0]).intern();

      }
    boolean saved = store.put(key, data);
    opCounter = (opIndex + 11) % 128;
    return saved;

  }

  public final boolean isAvailable()
    throws StorageException
  {
    opIndex = (opCounter + 69) % 128;
    // Returns true only when the backend holds at least one entry.
    boolean available = !backend.getAll().isEmpty();
    opIndex = (opCounter + 89) % 128;
    return available;
  }

}
