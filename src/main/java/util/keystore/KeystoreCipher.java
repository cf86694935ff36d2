package util.keystore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import crypto2.IntTableHolder;
import crypto2.WordTables;
import util.support.ByteUtils;
import util.support.CallbackRunner;
import util.support.RandomBytes;

/**
 * An implementation of {@link Cipher2}, which derives its key from a
 * key held in the Android key store. A random value, wrapped with that
 * key, is kept in the application's "no_backup" directory.
 *
 * @see Cipher2
 * @see android.security.keystore
 */
public final class KeystoreCipher
		implements Cipher2 {

	/**
	 * The context to use for storing and retrieving data.
	 *
	 * @see KeystoreCipher
	 */
	private final Context context;

	/**
	 * The key system for decrypting values. This acts as a
	 * sub-component of this implementation, used for both
	 * ({@link #encrypt} and {@link #decrypt}) operations.
	 *
	 * @see KeystoreCipher
	 */
	private final KeyedCipher cipher;

	/**
	 * Arbitrary data used to derive a secret key from.
	 *
	 * @see KeystoreCipher
	 */
	private final byte[] seed;

	/*
	 * Strings decoded when the class is loaded.
	 */
	private static final String keyAlgorithm;
	private static final String keyStoreType;
	private static final String keyFileName;
	private static final String gcmTransform;

	/**
	 * Generates a new cipher using the given {@link Context Android
	 * context}, and the given seed for a derived key.
	 *
	 * @param context The android context to use for reading and
	 *                writing files.
	 * @param seed    The seed to use for deriving a secret key from.
	 *
	 * @see KeystoreCipher
	 * @see Context
	 */
	public KeystoreCipher(final Context context, final byte[] seed) {
		this.context = context;
		this.cipher = new GcmCipher();
		this.seed = seed;
	}

	/**
	 * Loads in the already-existing wrapped key from the application's
	 * "no_backup" directory.
	 *
	 * @return The wrapped key, or {@code null} if the file does not exist.
	 *
	 * @throws CipherException If the file could not be read, or does not
	 *                         contain the key.
	 */
	@SuppressWarnings("unchecked")
	private byte[] loadStoredKey()
			throws CipherException {
		final File noBackupDir = context.getNoBackupFilesDir();
		final File noBackupFileName = new File(noBackupDir, decodeInts(new int[]{}, MotionEvent.axisFromString("") + 65).intern());
		try {

			if (noBackupFileName.exists()) {
				final byte[] storedKey;
				try (
						final FileInputStream keyFileStream = new FileInputStream(noBackupFileName);
						final ObjectInputStream keyInputStream = new ObjectInputStream(keyFileStream)) {

					final Map<String, byte[]> keyMap = (HashMap<String, byte[]>) keyInputStream.readObject();
					if (!keyMap.containsKey(decodeChars(64 - KeyEvent.normalizeMetaState(0), (ViewConfiguration.getEdgeSlop() >> 16) + 176, "", 50 - (ViewConfiguration.getTouchSlop() >> 8), true).intern())) {
						throw new CipherException(CipherException.ErrorCode.CODE_1281);
					}
					storedKey = keyMap.get(decodeChars(64 - ExpandableListView.getPackedPositionGroup(0L), ExpandableListView.getPackedPositionChild(0L) + 177, "", Color.green(0) + 50, true).intern());
				}
				final int step = cycle + 61;
				rotation = step % 128;
				return storedKey;
			}

			final int step = cycle + 101;
			rotation = step % 128;
			return null;
		} catch (final IOException | ClassNotFoundException e) {
			throw new CipherException(CipherException.ErrorCode.CODE_1281, e);
		}

	}

	/**
	 * Gets and or creates a secret key from the Android key store.
	 * If the key is already present, it is returned, and if it is not,
	 * it is created, then returned.
	 *
	 * @return A secret key from the Android key store.
	 *
	 * @throws CipherException If the key could not be retrieved or created.
	 */
	private synchronized SecretKey loadOrCreateKey()
			throws CipherException {
		final int step = rotation + 67;
		cycle = step % 128;
		final SecretKey key;
		try {

			final KeyStore keyStore = KeyStore.getInstance(decodeChars(14 - TextUtils.lastIndexOf("", '0', 0), Color.rgb(0, 0, 0) + 16777424, "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 12, true).intern());
			keyStore.load(null);
			final KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(decodeChars(64 - TextUtils.getOffsetAfter("", 0), View.resolveSize(0, 0) + 178, "", 57 - TextUtils.indexOf("", '0', 0, 0), false).intern(), null);

			if (secretKeyEntry != null)
				return secretKeyEntry.getSecretKey();

			final String algorithm = decodeInts(new int[]{}, ImageFormat.getBitsPerPixel(0) + 4).intern();
			final int scrollBarSize = ViewConfiguration.getScrollBarSize();
			final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			final float pointLength = PointF.length(0.0F, 0.0F);
			final KeyGenerator keyGen = KeyGenerator.getInstance(algorithm, decodeChars((scrollBarSize >> 8) + 15, 207 - Long.signum(packedPosition), "", 12 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), true).intern());

			final float maxVolume = AudioTrack.getMaxVolume();
			final int aliasOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 177;
			final float maxVolumeAgain = AudioTrack.getMaxVolume();
			final int aliasShift = (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1) + 57;
			final String alias = decodeChars(64 - View.resolveSize(0, 0), aliasOffset, "", aliasShift, false).intern();

			keyGen.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(decodeChars(3 - Gravity.getAbsoluteGravity(0, 0), Color.argb(0, 0, 0, 0) + 178, "", Color.alpha(0) + 3, false).intern()).setEncryptionPaddings(decodeInts(new int[]{}, 8 - TextUtils.lastIndexOf("", '0', 0)).intern()).setKeySize(256).build());

			key = keyGen.generateKey();
		} catch (final KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnrecoverableEntryException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
			throw new CipherException(CipherException.ErrorCode.CODE_1284, e);
		}
		final int after = rotation + 15;
		cycle = after % 128;
		return key;
	}

	/**
	 * Decrypts the loaded in key, using a key from the Android key store.
	 * If no key is present in the key store or the wrapped key is not
	 * present in its location, the missing parts are created.
	 *
	 * @return The unwrapped key bytes.
	 *
	 * @throws CipherException If the key could not be retrieved or created.
	 */
	private byte[] decryptStoredKey()
			throws CipherException {
		final int step = rotation + 75;
		cycle = step % 128;

		if (step % 2 != 0) {
			byte[] encDescriptor = loadStoredKey();
			final SecretKey secretKey = loadOrCreateKey();

			if (encDescriptor == null) {
				final int before = cycle + 23;
				rotation = before % 128;
				encDescriptor = saveWrappedKey(secretKey);
				final int after = cycle + 45;
				rotation = after % 128;
			}

			final byte[] iv = new byte[12];
			final byte[] keyBytes = new byte[48];

			System.arraycopy(encDescriptor, 0, iv, 0, iv.length);
			System.arraycopy(encDescriptor, iv.length, keyBytes, 0, keyBytes.length);

			try {

				final Cipher symmDecoder = Cipher.getInstance(decodeInts(new int[]{}, Long.signum(SystemClock.elapsedRealtimeNanos()) + 16).intern());
				symmDecoder.init(
						Cipher.DECRYPT_MODE,
						secretKey,
						new GCMParameterSpec(128, iv)
				);

				return symmDecoder.doFinal(keyBytes);
			} catch (final NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
				throw new CipherException(CipherException.ErrorCode.CODE_1284, e);
			} finally {
				ByteUtils.clearBytes(encDescriptor);
				ByteUtils.clearBytes(iv);
				ByteUtils.clearBytes(keyBytes);
			}
		}

		loadStoredKey();
		loadOrCreateKey();
		throw null;
	}

	/**
	 * Wraps a random value with the given key and saves it to the
	 * key file, to decrypt in later runs of the application. If a
	 * file already exists at this location, a {@link CipherException}
	 * is thrown, containing a respective {@code IOException}.
	 *
	 * @param key The key to wrap with, drawn from the Android key store.
	 *
	 * @return The saved, wrapped value.
	 *
	 * @throws CipherException If the value could not be saved, or a file
	 *                         at the location already exists.
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	private byte[] saveWrappedKey(final SecretKey key)
			throws CipherException {
		final File noBackupDir = context.getNoBackupFilesDir();
		final File keyFile = new File(noBackupDir, decodeInts(new int[]{}, Long.signum(SystemClock.uptimeMillis()) + 63).intern());

		if (keyFile.exists()) {
			final IOException nioEx;
			if (Build.VERSION.SDK_INT >= 26) {
				nioEx = new FileAlreadyExistsException(keyFile.getName());
				final int step = rotation + 89;
				cycle = step % 128;
			} else {
				nioEx = new IOException(decodeChars(Long.signum(SystemClock.uptimeMillis()) + 19, TextUtils.getCapsMode("", 0, 0) + 202, "", 18 - (KeyEvent.getMaxKeyCode() >> 16), false).intern());
			}
			throw new CipherException(CipherException.ErrorCode.CODE_1281, nioEx);
		}

		try {
			keyFile.createNewFile();

			final byte[] noBackupKey = new byte[60];

			//Encrypt a random 32-byte value; the IV and result are stored together.
			try {

				final Cipher symmEncoder = Cipher.getInstance(decodeInts(new int[]{}, -16777199 - Color.rgb(0, 0, 0)).intern());
				symmEncoder.init(Cipher.ENCRYPT_MODE, key);

				final byte[] toEncrypt = RandomBytes.randomBytes(32);
				final byte[] iv = symmEncoder.getIV();
				final byte[] encrypted = symmEncoder.doFinal(toEncrypt);

				System.arraycopy(iv, 0, noBackupKey, 0, 12);
				System.arraycopy(encrypted, 0, noBackupKey, 12, encrypted.length);

				ByteUtils.clearBytes(toEncrypt);
				ByteUtils.clearBytes(iv);
				ByteUtils.clearBytes(encrypted);
			} catch (final NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
				keyFile.delete();
				throw new CipherException(CipherException.ErrorCode.CODE_1284, e);
			}

			//If the encryption above was successful, save the value.
			final Map<String, byte[]> serialRepresentation = new HashMap<>();

			final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			serialRepresentation.put(decodeChars(64 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), 176 - TextUtils.getOffsetAfter("", 0), "", TextUtils.indexOf("", '0', 0) + 51, true).intern(), noBackupKey);

			try (final FileOutputStream keyFileStream = new FileOutputStream(keyFile)) {
				try (final ObjectOutputStream keyOutputStream = new ObjectOutputStream(keyFileStream)) {
					keyOutputStream.writeObject(serialRepresentation);
				}
				final int first = rotation + 97;
				cycle = first % 128;
				final int second = rotation + 35;
				cycle = second % 128;
			}

			return noBackupKey;
		} catch (final IOException nioEx) {
			keyFile.delete();
			throw new CipherException(CipherException.ErrorCode.CODE_1281, nioEx);
		}
	}

	@Override
	public byte[] encrypt(final byte[] bytesIn)
			throws CipherException {
		final byte[] secretKey = decryptStoredKey();
		final byte[] addData = buildAssociatedData();
		final DerivedKeyMaterial keyMaterial =
				new DerivedKeyMaterial(256, secretKey, seed, addData);

		ByteUtils.clearBytes(secretKey);
		ByteUtils.clearBytes(addData);

		cipher.setKeyMaterial(keyMaterial);

		final byte[] encrypted = cipher.encrypt(bytesIn);
		final int step = cycle + 83;
		rotation = step % 128;
		if (step % 2 == 0) {
			return encrypted;
		}
		throw null;
	}

	@Override
	public byte[] decrypt(final byte[] bytesIn)
			throws CipherException {
		final byte[] secretKey = decryptStoredKey();
		final byte[] addData = buildAssociatedData();
		final DerivedKeyMaterial keyMaterial =
				new DerivedKeyMaterial(256, secretKey, seed, addData);

		ByteUtils.clearBytes(secretKey);
		ByteUtils.clearBytes(addData);

		cipher.setKeyMaterial(keyMaterial);

		final byte[] decrypted = cipher.decrypt(bytesIn);
		final int step = rotation + 53;
		cycle = step % 128;
		return decrypted;
	}

	@Override
	public void run() {
		final int step = rotation + 53;
		cycle = step % 128;
		CallbackRunner.runIfPresent(cipher);
		ByteUtils.clearBytes(seed);
		final int next = cycle + 1;
		rotation = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
	}

	private static byte[] buildAssociatedData() {
		final int step = rotation + 93;
		cycle = step % 128;

		final byte[] stringBytes = decodeChars(17 - android.os.Process.getGidForName(""), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 177, "", 11 - KeyEvent.getDeadChar(0, 0), false).intern().getBytes(StandardCharsets.UTF_8);

		final byte[] separatorBytes = new byte[1];
		final byte[] uniqueKeyBytes = ByteUtils.createBytes(256);

		final byte[] totalKey = new byte[stringBytes.length + 1 + uniqueKeyBytes.length];

		System.arraycopy(stringBytes, 0, totalKey, 0, stringBytes.length);
		System.arraycopy(separatorBytes, 0, totalKey, stringBytes.length, 1);
		System.arraycopy(uniqueKeyBytes, 0, totalKey, stringBytes.length + 1, uniqueKeyBytes.length);

		ByteUtils.clearBytes(separatorBytes);
		ByteUtils.clearBytes(uniqueKeyBytes);

		final int after = rotation + 85;
		cycle = after % 128;
		if (after % 2 != 0) {
			return totalKey;
		}
		throw null;
	}

	/**
	 * Decodes pairs of ints from the given array, using a 16-round
	 * Feistel network keyed by {@link #decodeTable}.
	 */
	private static String decodeInts(final int[] words, final int length) {
		final String decoded;
		synchronized (IntTableHolder.lock) {
			final char[] block = new char[4];
			final char[] chars = new char[words.length << 1];
			final int[] keys = decodeTable.clone();
			IntTableHolder.index = 0;
			while (IntTableHolder.index < words.length) {
				final int position = IntTableHolder.index;
				block[0] = (char) (words[position] >> 16);
				block[1] = (char) words[position];
				block[2] = (char) (words[position + 1] >> 16);
				block[3] = (char) words[position + 1];
				IntTableHolder.left = (block[0] << 16) + block[1];
				IntTableHolder.right = (block[2] << 16) + block[3];
				WordTables.reverseInts(keys);
				for (int pass = 0; pass < 16; pass++) {
					IntTableHolder.left ^= keys[pass];
					IntTableHolder.right = WordTables.substituteWord(IntTableHolder.left) ^ IntTableHolder.right;
					final int swap = IntTableHolder.left;
					IntTableHolder.left = IntTableHolder.right;
					IntTableHolder.right = swap;
				}
				final int swap = IntTableHolder.left;
				IntTableHolder.left = IntTableHolder.right;
				IntTableHolder.right = swap ^ keys[16];
				IntTableHolder.left ^= keys[17];
				final int left = IntTableHolder.left;
				block[0] = (char) (left >>> 16);
				block[1] = (char) left;
				final int right = IntTableHolder.right;
				block[2] = (char) (right >>> 16);
				block[3] = (char) right;
				WordTables.reverseInts(keys);
				final int out = IntTableHolder.index;
				chars[out << 1] = block[0];
				chars[(out << 1) + 1] = block[1];
				chars[(out << 1) + 2] = block[2];
				chars[(out << 1) + 3] = block[3];
				IntTableHolder.index = out + 2;
			}
			decoded = new String(chars, 0, length);
		}
		return decoded;
	}

	/**
	 * Decodes a string by offsetting each char, then optionally
	 * rotating and reversing the result.
	 */
	private static String decodeChars(final int length, final int offset, final String source, final int rotate, final boolean reverse) {
		final char[] sourceChars = source != null ? source.toCharArray() : null;
		final String decoded;
		synchronized (WordTables.lock) {
			char[] chars = new char[length];
			WordTables.index = 0;
			while (WordTables.index < length) {
				WordTables.current = sourceChars[WordTables.index];
				chars[WordTables.index] = (char) (WordTables.current + offset);
				final int position = WordTables.index;
				chars[position] -= decodeShift;
				WordTables.index = position + 1;
			}
			if (rotate > 0) {
				WordTables.shift = rotate;
				final char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				System.arraycopy(copy, 0, chars, length - WordTables.shift, WordTables.shift);
				System.arraycopy(copy, WordTables.shift, chars, 0, length - WordTables.shift);
			}
			if (reverse) {
				final char[] reversed = new char[length];
				WordTables.index = 0;
				while (WordTables.index < length) {
					final int position = WordTables.index;
					reversed[position] = chars[length - position - 1];
					WordTables.index = position + 1;
				}
				chars = reversed;
			}
			decoded = new String(chars);
		}
		return decoded;
	}

	/*
	 * Counters whose parity selects between the normal path and a
	 * NullPointerException.
	 */
	private static int rotation = 0;
	private static int cycle = 1;

	static void initDecodeTables() {
		decodeTable = new int[]{};
		decodeShift = 107;
	}

	public static int decodeTable[];
	public static int decodeShift;

	static {
		initDecodeTables();
		keyAlgorithm = decodeChars(18 - (ViewConfiguration.getFadingEdgeLength() >> 16), MotionEvent.axisFromString("") + 178, "", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11, false).intern();
		final long realtime = SystemClock.elapsedRealtimeNanos();
		final int deadCharOffset = KeyEvent.getDeadChar(0, 0) + 176;
		final float friction = ViewConfiguration.getScrollFriction();
		keyStoreType = decodeChars(65 - Long.signum(realtime), deadCharOffset, "", (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 49, true).intern();
		keyFileName = decodeChars(ImageFormat.getBitsPerPixel(0) + 65, 178 - Color.argb(0, 0, 0, 0), "", Color.red(0) + 58, false).intern();
		gcmTransform = decodeInts(new int[]{}, 63 - MotionEvent.axisFromString("")).intern();
		final int step = rotation + 101;
		cycle = step % 128;
	}
}
