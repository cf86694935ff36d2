/*
 * Implements CipherEngine as a process-wide singleton whose block operations each turn a message
 * and two small integers a and b into a new 16-byte block. The block is the first 16 message bytes
 * XORed with fresh random bytes, plus a one-byte result code and a one-byte checksum written at
 * positions derived from a and b. The result code comes from feeding the message, or bytes
 * collected from a ReflectionWhitelist, through one of several randomly picked encoders, each
 * returning a status byte, 128 data bytes and three indices, and then comparing the data bytes
 * those indices select. Several operations chain further checks (a reflectively invoked boolean
 * method, CodecHelper.mix, ResourceDecoder) that run only while the code still holds its default
 * 0x15. The static counters sequence and cursor are stepped by constants modulo 128 and their
 * parity picks branches, so results depend on earlier calls.
 */
package util.crypto.provider2;

import android.content.Context;

import androidx.annotation.NonNull;

import crypto4.CryptoState;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;

import util.crypto.codec3.CodecHelper;
import util.errors3.CallbackSet;
import util.errors3.ConfigException;
import util.errors3.ResourceDecoder;
import util.crypto.memory.ChannelController;
import util.crypto.memory.CryptTables;
import util.crypto.memory.Defaults;
import util.memory.NativeBufferSet;
import util.memory.NativeBuffers;
import util.memory.NativeBuffers2;
import util.crypto.memory.NativeBuffersA;
import util.crypto.memory.NativeBuffersB;
import util.crypto3.CipherEngine;
import util.security.crypto3.CmsEncryptor;
import util.crypto3.ReflectionWhitelist;

/**
 * Instances are created only through getInstance, because the constructor is private. The one
 * instance keeps just the Context, which is handed to CodecHelper.mix and
 * ResourceDecoder.decodeDefault. Every other piece of state it reads or writes is static and
 * shared by all callers.
 */
public class MessageCipher implements CipherEngine {
	/**
	 * One of two counters that most steps overwrite with (other counter + constant) % 128, so it
	 * always stays in 0..127. Its parity, or the parity of a sum built from it, chooses between
	 * code paths. Because it is static, its value carries over from one call to the next.
	 */
	private static int sequence;

	/**
	 * Source characters for decodeString. Each decode copies the slice given by its offset and
	 * length, so the table must be filled by initCharTable before the first decode; the static
	 * block guarantees that order.
	 */
	private static char[] charTable;

	private final Context context;

	/**
	 * Set by initKeyData to 202 or 3527, depending on the parity of sequence + 115 at class load.
	 */
	public static int revision;
	/**
	 * Byte table that decodeName walks as a run of deltas. Callers also read entries 12, 15, 22,
	 * 24, 35 and 65 directly as decodeName arguments, so those reads need at least 66 bytes.
	 */
	public static byte[] keyData;

	/**
	 * Null until the first getInstance call that gets a non-null Context. After that, every call
	 * returns the same object.
	 */
	private static CipherEngine instance;

	/**
	 * Rebuilt from charTable once during class initialisation and interned, so initCharTable has
	 * to run first.
	 */
	private static final String libName;
	/**
	 * Partner counter to sequence. Most steps that write one of the two read the other, which is
	 * how the parity-driven branch choices chain across methods.
	 */
	private static int cursor;

	static {
		// cursor starts at 1, but initKeyData overwrites it straight away. With sequence still at
		// its default 0, step is 115, so cursor becomes 115 and the odd branch sets revision to
		// 202.
		cursor = 1;
		initCharTable();
		initKeyData();
		libName = decodeString(new int[]{},
				false, "").intern();
		// The native library is loaded during class initialisation, so a load failure stops the
		// class from initialising and no method of it can run.
		System.loadLibrary("");
		// With cursor at 115, step is 162 and sequence becomes 34. These are the counter values
		// left for the first call after class initialisation.
		int step = cursor + 47;
		sequence = step % 128;
	}

	/**
	 * Only stores the Context. All tables and the native library are already prepared by the
	 * static block.
	 */
	private MessageCipher(Context context) {
		this.context = context;
	}

	// Rebuilds a string from a slice of the character table: bit un-mixing, rotation, reversal and offset.
	private static String decodeString(int[] accessG, boolean needG, String obf) {
		// accessG holds offset, length, step and rotation, and offset + length must lie inside
		// charTable. The whole decode runs under CryptoState.lock because every loop uses the
		// static CryptoState.index as its counter. Without the lock, two threads decoding at once
		// would move each other's index.
		try {
			// When obf is given, its bytes act as one flag per character, so it must yield at
			// least length bytes. A byte equal to 1 adds one to that character in the un-mixing
			// loop below.
			byte[] buf = obf != null ? obf.getBytes("") : null;
			String decodedResult;
			synchronized (CryptoState.lock) {
				final int offset = accessG[0];
				final int length = accessG[1];
				final int step = accessG[2];
				final int rotation = accessG[3];
				char[] chars = charTable;
				char[] res = new char[length];
				System.arraycopy(chars, offset, res, 0, length);
				if (buf != null) {
					char[] decrypted = new char[length];
					char previous = 0;
					// Each output char is twice the input char, plus the flag, minus the previous
					// output. For example, res = [3, 5] with flags [1, 0] gives 3*2 + 1 - 0 = 7,
					// then 5*2 - 7 = 3.
					for (CryptoState.index = 0; CryptoState.index < length; CryptoState.index++) {
						if (buf[CryptoState.index] == 1) {
							decrypted[CryptoState.index] =
									(char)((res[CryptoState.index] << 1) + 1 - previous);
						} else {
							decrypted[CryptoState.index] =
									(char)((res[CryptoState.index] << 1) - previous);
						}
						previous = decrypted[CryptoState.index];
					}
					res = decrypted;
				}
				// Left rotation by rotation places, done through a full copy so source and target
				// never overlap. For example, length 5 and rotation 2 turn positions 0 1 2 3 4
				// into 2 3 4 0 1.
				if (rotation > 0) {
					char[] rotated = new char[length];
					System.arraycopy(res, 0, rotated, 0, length);
					System.arraycopy(rotated, 0,
							res, length - rotation, rotation);
					System.arraycopy(rotated, rotation,
							res, 0, length - rotation);
				}
				// When needG is set, the order is reversed after rotating. Swapping these two
				// steps would give a different string.
				if (needG) {
					char[] reversed = new char[length];
					for (CryptoState.index = 0; CryptoState.index < length; CryptoState.index++) {
						reversed[CryptoState.index] = res[length - CryptoState.index - 1];
					}
					res = reversed;
				}
				// Subtracts the step value, accessG[2], from every char. For example, a char of
				// 100 with step 3 becomes 97. A step of zero or less skips this pass.
				if (step > 0) {
					for (CryptoState.index = 0; CryptoState.index < length; CryptoState.index++) {
						res[CryptoState.index] -= accessG[2];
					}
				}
				decodedResult = new String(res);
			}
			return decodedResult;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overwrites a buffer after its contents have been copied out. The wipe runs only when cursor
	 * + 5 is even; when that sum is odd, a NullPointerException is thrown whatever data holds. A
	 * null array is ignored.
	 */
	private void wipe(byte[] data) {
		int step = cursor + 5;
		int mark = step % 128;
		sequence = mark;
		if (step % 2 == 0) {
			if (data == null) {
				return;
			}
			// The fill value is one of the array's own bytes, chosen by the parity of the new
			// mark. For example, mark 3 becomes 22, which is even, so every slot gets data[1].
			if (data.length > 0) {
				mark += 19;
				cursor = mark % 128;
				Arrays.fill(data, mark % 2 == 0
						? data[1] : data[0]);
			}
			return;
		}
		throw new NullPointerException();
	}

	/**
	 * Called from the static block before any decodeString call, because decodeString reads this
	 * table without a null check.
	 */
	static void initCharTable() {
		charTable = new char[]{};
	}

	/**
	 * The branch depends on sequence when called. At class load sequence is 0, so step is 115,
	 * which is odd.
	 */
	static void initKeyData() {
		int step = sequence + 115;
		cursor = step % 128;
		if (step % 2 != 0) {
			keyData = new byte[]{};
			revision = 202;
		} else {
			keyData = new byte[]{};
			revision = 3527;
		}
	}

	/**
	 * Synchronized on the class so that only one instance is created. The Context argument matters
	 * only on the call that creates the instance: a null Context then throws
	 * IllegalArgumentException, while later calls ignore their argument, even null.
	 */
	public static synchronized CipherEngine getInstance(Context context) {
		int step = sequence + 89;
		cursor = step % 128;
		if (instance == null) {
			if (context == null) {
				throw new IllegalArgumentException(decodeString(new int[]{},
						false, "").intern());
			}
			instance = new MessageCipher(context);
		}
		CipherEngine result = instance;
		step = cursor + 93;
		sequence = step % 128;
		return result;
	}

	/**
	 * Accepts only a 16-byte message with a and b in 0..255 and draws its code from encodeBlob.
	 * The code is 0x15 by default, 26 or 0x10 when the ordering test passes, and 0x16 or 4 for
	 * status '5', depending on parity. Any other input ends in IllegalArgumentException.
	 */
	@Override
	public byte[] encrypt(@NonNull byte[] message, int a, int b) {
		try {
			int choiceA = 4;
			if (message.length == 0x0010) {
				int step = sequence + 107;
				cursor = step % 128;
				if (a >= 0x00 && b >= 0x00
						&& a <= 0x00ff && b <= 0x00ff) {
					// The encoder result is laid out as a status byte at 0, 128 data bytes at
					// 1..128 and three indices at 129..131. The copy loops below depend on that
					// layout.
					byte[] workArray = encodeBlob(message, a, b);
					byte[] dataArea;
					byte[] indexArray;
					// The status byte is compared with the chars '0' (0x30) and '5' (0x35). The
					// random fallback status 0x34 is neither, so it lands in the default case with
					// code 0x15.
					switch (workArray[0]) {
						case '0':
							step = cursor + 83;
							sequence = step % 128;
							dataArea = new byte[0x080];
							indexArray = new byte[0x003];
							for (int i = 0; i < 128; i++) {
								dataArea[i] = workArray[i + 1];
							}
							for (int i = 0; i < 3; i++) {
								indexArray[i] = workArray[i + 128 + 1];
							}
							choiceA = 0x15;
							// An all-zero index triple skips the ordering test, leaving code 0x15.
							if (indexArray[0] != 0x00
									|| indexArray[1] != 0x00
									|| indexArray[2] != 0x00) {
								int base = cursor;
								sequence = (base + 5) % 128;
								int checkStep = base + 11;
								int mark = checkStep % 128;
								sequence = mark;
								if (checkStep % 2 == 0
										&& indexArray[0] >= 0
										&& indexArray[1] >= 0) {
									int innerStep = mark + 13;
									cursor = innerStep % 128;
									if ((innerStep % 2 == 0 ? indexArray[4] >= 0 : indexArray[2] >= 0)
											&& indexArray[0] != indexArray[1]
											&& indexArray[1] != indexArray[2]
											&& indexArray[0] != indexArray[2]) {
										// Each index is a byte already checked non-negative, so it
										// lies in 0..127 and addresses dataArea directly.
										byte firstElem = dataArea[indexArray[0]];
										byte secondElem = dataArea[indexArray[1]];
										byte thirdElem = dataArea[indexArray[2]];
										// The test needs first < second, first >= 0, second <= 100
										// and third >= 0, and then third < first. For example,
										// data values 10, 50 and 5 pass, and the parity of mark +
										// 37 then picks 26 or 0x10.
										if (firstElem < secondElem && firstElem >= 0
												&& secondElem <= 0x64 && thirdElem >= 0) {
											cursor = (mark + 81) % 128;
											if (thirdElem < firstElem) {
												mark += 37;
												cursor = mark % 128;
												choiceA = mark % 2 == 0 ? 26 : 0x10;
											}
										}
									}
								}
							}
							step = cursor + 49;
							sequence = step % 128;
							break;
						// The code becomes 0x16 only when cursor + 99 is even. Otherwise choiceA
						// keeps its starting value 4, the only path on which that value survives.
						case '5':
							step = cursor + 99;
							sequence = step % 128;
							if (step % 2 == 0) {
								choiceA = 0x16;
							}
							break;
						default:
							choiceA = 0x15;
					}
					byte[] returnBlock = new byte[0x0010];
					byte[] rndArray = new byte[0x0010];
					SecureRandom secureRandom;
					try {
						// The random source is built by reflection from a class name that
						// decodeName rebuilds from keyData[22]. With n = 4, nameStart = 4 | 33 =
						// 37 and the third argument is 37 & 29 = 5, giving a 20-char name. The
						// cast sits inside the try, so a class that is not a SecureRandom fails
						// here too.
						byte nameLength = (byte) -keyData[22];
						byte nameStart = (byte) (nameLength | 0b00100001);
						String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
						Class<?> cls = Class.forName(fullMethod);
						Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
						secureRandom = (SecureRandom) ctor.newInstance
								((Object[]) null);
					} catch (Throwable e) {
						// newInstance reports a constructor failure as an exception whose cause is
						// the real error, so the cause is rethrown when present. Failures with no
						// cause, such as a missing class, are rethrown unchanged.
						Throwable ee = e.getCause();
						if (ee != null) {
							throw ee;
						}
						throw e;
					}
					// The mask is fresh for every call, so the same message gives a different
					// block each time. The message must have at least 16 bytes.
					secureRandom.nextBytes(rndArray);
					for (int i = 0x0000; i < returnBlock.length; i++) {
						int loopStep = sequence + 51;
						cursor = loopStep % 128;
						returnBlock[i] = (byte)(rndArray[i] ^ message[i]);
					}
					// the result code and a checksum are stored at positions derived from a and b
					byte[] fromBase = returnBlock;
					// first reduces to (a ^ b) % 16 and second to (a | b) % 16. For example, a = 3
					// and b = 5 give shared 1, first 7 ^ 1 = 6 and second 1 | 6 = 7.
					int shared = a & b;
					int first = ((a | b) ^ shared) % returnBlock.length;
					int second = (shared | a ^ b) % returnBlock.length;
					// The two positions match only when a & b has no bits in its low four. For
					// example, a = 16 and b = 0 give 0 and 0, so first moves to 1 and the code and
					// checksum never share a slot.
					if (first == second) {
						first = (first + 0b0001) % returnBlock.length;
					}
					// fromBase is the same array as returnBlock, not a copy, so both writes land
					// in the returned block.
					fromBase[second] = (byte) choiceA;
					int sum = 0;
					for (byte b1: fromBase) {
						sum += b1;
					}
					// The sum covers all 16 signed bytes, and subtracting the current first byte
					// leaves the sum of the other 15. Java's % keeps the sign, so 300 gives 45 and
					// -300 gives -45 before the cast to byte.
					fromBase[first] = (byte) ((sum - fromBase[first]) % 0b11111111);
					return returnBlock;
				}
			}
			// Reached when the length or range check fails.
			throw new IllegalArgumentException(decodeString(new int[]{},
					false, "").intern());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Same checks and block layout as encrypt, but the code comes from encodeFallback: 0x14 when
	 * the ordering test passes, 0x16 for status '5', and otherwise 0x15. A default 0x15 is then
	 * replaced by 0x13 when the reflective boolean check returns true.
	 */
	@Override
	public byte[] decrypt(@NonNull byte[] message, int a, int b) {
		try {
			if (message.length == 0x0010 && a >= 0x00 && b >= 0x00) {
				int step = sequence + 93;
				cursor = step % 128;
				if (a <= 0x00ff && b <= 0x00ff) {
					int choiceB;
					boolean condition = false;
					byte[] workArray = encodeFallback(message, a, b);
					byte[] dataArea;
					byte[] indexArray;
					switch (workArray[0]) {
						case '0':
							dataArea = new byte[0x080];
							indexArray = new byte[0x003];
							step = sequence + 81;
							cursor = step % 128;
							for (int i = 0; i < 128; i++) {
								dataArea[i] = workArray[i + 1];
							}
							for (int i = 0; i < 3; i++) {
								indexArray[i] = workArray[i + 128 + 1];
							}
							choiceB = 0x15;
							// Depending on parity, condition tests index 1 or index 0 together
							// with index 2. When it comes out true, the ordering test is skipped.
							if (indexArray[0] == 0x00) {
								int zeroStep = cursor + 113;
								sequence = zeroStep % 128;
								condition = (zeroStep % 2 == 0 ? indexArray[1] == 0x00 : indexArray[0] == 0x00)
										&& indexArray[2] == 0x00;
							}
							if (!condition
									&& indexArray[0] >= 0
									&& indexArray[1] >= 0) {
								int checkStep = sequence + 19;
								int mark = checkStep % 128;
								cursor = mark;
								if ((checkStep % 2 == 0 ? indexArray[5] >= 0 : indexArray[2] >= 0)
										&& indexArray[0] != indexArray[1]
										&& indexArray[1] != indexArray[2]) {
									int innerStep = mark + 105;
									int innerMark = innerStep % 128;
									sequence = innerMark;
									// When this pair of indices matches, only cursor moves and the
									// code stays 0x15. Otherwise the ordering test below runs.
									if (innerStep % 2 != 0
											? indexArray[1] == indexArray[4]
											: indexArray[0] == indexArray[2]) {
										cursor = (innerMark + 21) % 128;
									} else {
										byte firstElem = dataArea[indexArray[0]];
										byte secondElem = dataArea[indexArray[1]];
										byte thirdElem = dataArea[indexArray[2]];
										if (firstElem < secondElem) {
											sequence = (mark + 9) % 128;
											if (firstElem >= 0
													&& secondElem <= 0x64
													&& thirdElem >= 0) {
												mark += 89;
												sequence = mark % 128;
												if (thirdElem < firstElem) {
													choiceB = 0x14;
												}
											}
										}
									}
								}
							}
							break;
						case '5':
							choiceB = 0x16;
							break;
						default:
							choiceB = 0x15;
					}
					// Runs only while the code is still the default. It looks up a public
					// no-argument method named from keyData[35], [24] and [15] on the class named
					// from keyData[12], invokes it without a target, so it must be static, and
					// casts the result to boolean.
					if (choiceB == 0x15) {
						boolean b1;
						try {
							byte[] table = keyData;
							byte classLength = table[12];
							String fullMethod = decodeName(classLength, classLength, classLength);
							Class<?> cls = Class.forName(fullMethod);
							Method m = cls.getMethod(decodeName(table[35],
									table[24],
									table[15]), (Class<?>[]) null);
							b1 = (boolean) m.invoke(null, (Object[]) null);
						} catch (Throwable e) {
							Throwable ee = e.getCause();
							if (ee != null) {
								throw ee;
							}
							throw e;
						}
						if (b1) {
							choiceB = 0x13;
						}
					}
					byte[] returnBlock = new byte[0x0010];
					step = cursor + 125;
					sequence = step % 128;
					byte[] rndArray = new byte[0x0010];
					SecureRandom secureRandom;
					try {
						byte nameLength = (byte) -keyData[22];
						byte nameStart = (byte) (nameLength | 0b00100001);
						String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
						Class<?> cls = Class.forName(fullMethod);
						Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
						secureRandom = (SecureRandom) ctor.newInstance
								((Object[]) null);
					} catch (Throwable e) {
						Throwable ee = e.getCause();
						if (ee != null) {
							throw ee;
						}
						throw e;
					}
					secureRandom.nextBytes(rndArray);
					for (int i = 0x0000; i < returnBlock.length; i++) {
						returnBlock[i] = (byte)(rndArray[i] ^ message[i]);
					}
					byte[] fromBase = returnBlock;
					int shared = a & b;
					int first = ((a | b) ^ shared) % returnBlock.length;
					int second = (shared | a ^ b) % returnBlock.length;
					if (first == second) {
						first = (first + 0b0001) % returnBlock.length;
					}
					fromBase[second] = (byte) choiceB;
					int sum = 0;
					int i = 0x0000;
					// cursor does not change inside this loop, so sumStep has the same parity on
					// every pass. When it is even, the loop adds all 16 bytes as in encrypt. When
					// it is odd, the zero sum is divided by the first byte, which throws
					// ArithmeticException if that byte is 0, and i jumps past the end with sum
					// still 0.
					while (i < fromBase.length) {
						int sumStep = cursor + 71;
						sequence = sumStep % 128;
						if (sumStep % 2 != 0) {
							sum /= fromBase[i];
							i += 44;
							continue;
						}
						sum += fromBase[i];
						i++;
					}
					fromBase[first] = (byte) ((sum - fromBase[first]) % 0b11111111);
					return returnBlock;
				}
			}
			throw new IllegalArgumentException(decodeString(new int[]{},
					false, "").intern());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Draws its code from encodeBlobAlt: 0x12 when third < first, 0x17 when third lies between
	 * first and second and CodecHelper.mix changes a random seed, 0x16 for status '5', and
	 * otherwise 0x15. No reflective boolean check is made here.
	 */
	@Override
	public byte[] encryptPadded(@NonNull byte[] message, int a, int b) {
		try {
			if (message.length == 0x0010) {
				int base = cursor;
				int step = base + 63;
				sequence = step % 128;
				if (a >= 0x00) {
					step = base + 87;
					sequence = step % 128;
					if (b >= 0x00 && a <= 0x00ff && b <= 0x00ff) {
						int choiceC;
						boolean condition = false;
						byte[] workArray = encodeBlobAlt(message, a, b);
						byte[] dataArea;
						byte[] indexArray;
						switch (workArray[0]) {
							case '0':
								step = cursor + 35;
								sequence = step % 128;
								int copyIndex;
								// The parity of cursor + 35 chooses the buffer shapes and whether
								// copying starts at slot 0 or slot 1.
								if (step % 2 != 0) {
									dataArea = new byte[13861];
									indexArray = new byte[0x002];
									copyIndex = 1;
								} else {
									dataArea = new byte[0x080];
									indexArray = new byte[0x003];
									copyIndex = 0;
								}
								for (; copyIndex < 128; copyIndex++) {
									dataArea[copyIndex] = workArray[copyIndex + 1];
								}
								for (int i = 0; i < 3; i++) {
									int copyStep = sequence + 105;
									cursor = copyStep % 128;
									indexArray[i] = workArray[i + 128 + 1];
								}
								choiceC = 0x15;
								if (indexArray[0] == 0x00) {
									int zeroStep = sequence + 105;
									cursor = zeroStep % 128;
									condition = indexArray[1] == 0x00 && indexArray[2] == 0x00;
								}
								// The ordering test runs only on the 128-byte, three-index layout,
								// so the other allocation can never reach dataArea lookups through
								// it.
								if (!condition && indexArray.length == 3) {
									if (dataArea.length == 0x080
											&& indexArray[0] >= 0
											&& indexArray[1] >= 0) {
										int checkStep = cursor + 53;
										int mark = checkStep % 128;
										sequence = mark;
										if ((checkStep % 2 != 0 ? indexArray[3] >= 0 : indexArray[2] >= 0)
												&& indexArray[0] != indexArray[1]
												&& indexArray[1] != indexArray[2]
												&& indexArray[0] != indexArray[2]) {
											byte firstElem = dataArea[indexArray[0]];
											byte secondElem = dataArea[indexArray[1]];
											byte thirdElem = dataArea[indexArray[2]];
											if (firstElem < secondElem
													&& firstElem >= 0
													&& secondElem <= 0x64
													&& thirdElem >= 0) {
												if (thirdElem < firstElem) {
													choiceC = 0x12;
												} else if (thirdElem < secondElem) {
													mark += 67;
													cursor = mark % 128;
													SecureRandom secureRandom;
													try {
														byte nameLength = (byte) -keyData[22];
														byte nameStart = (byte) (nameLength | 0b00100001);
														String fullMethod = decodeName(nameLength, nameStart,
																(byte) (nameStart & 0b00011101));
														Class<?> cls = Class.forName(fullMethod);
														Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
														secureRandom = (SecureRandom) ctor.newInstance
																((Object[]) null);
													} catch (Throwable e) {
														Throwable ee = e.getCause();
														if (ee != null) {
															throw ee;
														}
														throw e;
													}
													// The seed comes from a freshly built random source.
													// Any change that CodecHelper.mix makes to it sets
													// code 0x17, and an unchanged seed keeps 0x15.
													int seed = secureRandom.nextInt();
													if (CodecHelper.mix(context, seed)
															!= seed) {
														choiceC = 0x17;
													}
												}
											}
										}
									}
								}
								break;
							case '5':
								step = cursor + 123;
								sequence = step % 128;
								choiceC = 0x16;
								break;
							default:
								choiceC = 0x15;
						}
						byte[] returnBlock = new byte[0x0010];
						step = sequence + 83;
						cursor = step % 128;
						byte[] rndArray = new byte[0x0010];
						SecureRandom secureRandom;
						try {
							byte nameLength = (byte) -keyData[22];
							byte nameStart = (byte) (nameLength | 0b00100001);
							String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
							Class<?> cls = Class.forName(fullMethod);
							Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
							secureRandom = (SecureRandom) ctor.newInstance
									((Object[]) null);
						} catch (Throwable e) {
							Throwable ee = e.getCause();
							if (ee != null) {
								throw ee;
							}
							throw e;
						}
						secureRandom.nextBytes(rndArray);
						for (int i = 0x0000; i < returnBlock.length; i++) {
							returnBlock[i] = (byte)(rndArray[i] ^ message[i]);
							int loopStep = cursor + 97;
							sequence = loopStep % 128;
						}
						byte[] fromBase = returnBlock;
						int shared = a & b;
						int first = ((a | b) ^ shared) % returnBlock.length;
						int second = (shared | a ^ b) % returnBlock.length;
						if (first == second) {
							first = (first + 0b0001) % returnBlock.length;
						}
						fromBase[second] = (byte) choiceC;
						int sum = 0;
						for (byte b1: fromBase) {
							sum += b1;
						}
						fromBase[first] = (byte) ((sum - fromBase[first]) % 0b11111111);
						return returnBlock;
					}
				}
			}
			throw new IllegalArgumentException(decodeString(new int[]{},
					false, "").intern());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Runs up to five checks in a fixed order, and each later one runs only while the code is
	 * still 0x15, so the first stage to set a code wins. The order is encodeFallback, the
	 * reflective boolean, encodeBlobAlt, encodeBlob, and then ResourceDecoder.
	 */
	@Override
	public byte[] decryptPadded(@NonNull byte[] message, int a, int b) {
		try {
			// All argument checks come first here, so a bad call fails before any encoder or
			// reflective lookup runs.
			if (message.length != 0x0010
					|| a < 0x00 || b < 0x00
					|| a > 0x00ff || b > 0x00ff) {
				throw new IllegalArgumentException(decodeString(new int[]{},
						false, "").intern());
			}
			int choiceD;
			boolean condition = false;
			boolean decision;
			byte[] workArray = encodeFallback(message, a, b);
			byte[] dataArea;
			byte[] indexArray;
			switch (workArray[0]) {
				case '0':
					dataArea = new byte[0x080];
					indexArray = new byte[0x003];
					for (int i = 0x0000; i < dataArea.length; i++) {
						dataArea[i] = workArray[i + 1];
					}
					for (int i = 0x0000; i < indexArray.length; i++) {
						indexArray[i] = workArray[dataArea.length + i + 1];
					}
					choiceD = 0x15;
					if ((indexArray[0] != 0x00
							|| indexArray[1] != 0x00
							|| indexArray[2] != 0x00)
							&& indexArray[0] >= 0
							&& indexArray[1] >= 0) {
						int base = sequence;
						int step = base + 17;
						cursor = step % 128;
						if ((step % 2 == 0 ? indexArray[3] >= 0 : indexArray[2] >= 0)
								&& indexArray[0] != indexArray[1]
								&& indexArray[1] != indexArray[2]
								&& indexArray[0] != indexArray[2]) {
							byte firstElem = dataArea[indexArray[0]];
							byte secondElem = dataArea[indexArray[1]];
							byte thirdElem = dataArea[indexArray[2]];
							if (firstElem < secondElem && firstElem >= 0) {
								int innerStep = base + 93;
								cursor = innerStep % 128;
								if ((innerStep % 2 == 0 ? secondElem <= 0x62 : secondElem <= 0x64)
										&& thirdElem >= 0
										&& thirdElem < firstElem) {
									base += 95;
									cursor = base % 128;
									// After the ordering test passes, the parity of sequence + 95
									// chooses 0x6D or 0x14.
									choiceD = base % 2 == 0 ? 0x6D : 0x14;
								}
							}
						}
					}
					break;
				case '5':
					choiceD = 0x16;
					break;
				default:
					choiceD = 0x15;
			}
			if (choiceD == 0x15) {
				try {
					byte[] table = keyData;
					byte classLength = table[12];
					String fullMethod = decodeName(classLength, classLength, classLength);
					Class<?> cls = Class.forName(fullMethod);
					Method m = cls.getMethod(decodeName(table[35],
							table[24],
							table[15]), (Class<?>[]) null);
					decision = (boolean) m.invoke(null, (Object[]) null);
				} catch (Throwable e) {
					Throwable ee = e.getCause();
					if (ee != null) {
						throw ee;
					}
					throw e;
				}
				if (decision) {
					choiceD = 0x13;
				}
			}
			// This switch has no default, so a status other than '0' or '5' leaves the code at
			// 0x15 and hands over to the next stage.
			if (choiceD == 0x15) {
				byte[] altArray = encodeBlobAlt(message, a, b);
				switch (altArray[0]) {
					case '0':
						dataArea = new byte[0x080];
						indexArray = new byte[0x003];
						for (int i = 0x0000; i < dataArea.length; i++) {
							dataArea[i] = altArray[i + 1];
						}
						for (int i = 0x0000; i < indexArray.length; i++) {
							indexArray[i] = altArray[dataArea.length + i + 1];
						}
						if (indexArray[0] == 0x00) {
							int zeroStep = sequence + 5;
							cursor = zeroStep % 128;
							condition = (zeroStep % 2 == 0 ? indexArray[0] == 0x00 : indexArray[1] == 0x00)
									&& indexArray[2] == 0x00;
						}
						if (!condition) {
							int base = sequence;
							int step = base + 7;
							cursor = step % 128;
							if (step % 2 != 0 && indexArray[0] >= 0
									&& indexArray[1] >= 0) {
								int innerStep = base + 57;
								cursor = innerStep % 128;
								if ((innerStep % 2 == 0 ? indexArray[3] >= 0 : indexArray[2] >= 0)
										&& indexArray[0] != indexArray[1]
										&& indexArray[1] != indexArray[2]) {
									int pairStep = base + 91;
									cursor = pairStep % 128;
									if (pairStep % 2 == 0
											? indexArray[1] != indexArray[4]
											: indexArray[0] != indexArray[2]) {
										byte firstElem = dataArea[indexArray[0]];
										byte secondElem = dataArea[indexArray[1]];
										byte thirdElem = dataArea[indexArray[2]];
										if (firstElem < secondElem
												&& firstElem >= 0
												&& secondElem <= 0x064) {
											base += 113;
											cursor = base % 128;
											if (thirdElem >= 0) {
												if (thirdElem < firstElem) {
													choiceD = 0x0012;
												} else if (thirdElem < secondElem) {
													SecureRandom secureRandom;
													try {
														byte nameLength = (byte) -keyData[22];
														byte nameStart = (byte) (nameLength | 0b00100001);
														String fullMethod = decodeName(nameLength, nameStart,
																(byte) (nameStart & 0b00011101));
														Class<?> cls = Class.forName(fullMethod);
														Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
														secureRandom = (SecureRandom) ctor.newInstance
																((Object[]) null);
													} catch (Throwable e) {
														Throwable ee = e.getCause();
														if (ee != null) {
															throw ee;
														}
														throw e;
													}
													int seed = secureRandom.nextInt();
													if (CodecHelper.mix(context, seed)
															!= seed) {
														choiceD = 0x17;
													}
												}
											}
										}
									}
								}
							}
						}
						break;
					case '5':
						choiceD = 0x16;
						break;
				}
			}
			if (choiceD == 0x15) {
				byte[] fallArray = encodeBlob(message, a, b);
				switch (fallArray[0]) {
					case '0':
						dataArea = new byte[0x080];
						indexArray = new byte[0x003];
						// copyStep keeps one parity for the whole loop. When it is odd, only even
						// slots 0, 2 … 126 are filled, straight from fallArray without skipping
						// the status byte. When it is even, the usual shifted copy of slots 1..128
						// is made.
						for (int j = 0x0000; j < dataArea.length; ) {
							int copyStep = cursor + 87;
							sequence = copyStep % 128;
							if (copyStep % 2 != 0) {
								dataArea[j] = fallArray[j];
								j += 2;
							} else {
								dataArea[j] = fallArray[j + 1];
								j++;
							}
						}
						for (int i = 0x0000; i < indexArray.length; i++) {
							indexArray[i] = fallArray[dataArea.length + i + 1];
						}
						if ((indexArray[0] != 0x00
								|| indexArray[1] != 0x00
								|| indexArray[2] != 0x00)
								&& indexArray[0] >= 0
								&& indexArray[1] >= 0
								&& indexArray[2] >= 0
								&& indexArray[0] != indexArray[1]
								&& indexArray[1] != indexArray[2]
								&& indexArray[0] != indexArray[2]) {
							byte firstElem = dataArea[indexArray[0]];
							byte secondElem = dataArea[indexArray[1]];
							byte thirdElem = dataArea[indexArray[2]];
							if (firstElem < secondElem) {
								int step = sequence + 75;
								cursor = step % 128;
								if (firstElem >= 0
										&& secondElem <= 0x64
										&& thirdElem >= 0
										&& thirdElem < firstElem) {
									choiceD = 0x10;
								}
							}
						}
						break;
					case '5':
						choiceD = 0x16;
						break;
				}
			}
			// Last stage: a decoded CallbackSet whose type is 0x40 gives 0x18. A ConfigException
			// is swallowed on purpose, so a missing or bad resource leaves 0x15.
			if (choiceD == 0x15) {
				ResourceDecoder rd = new ResourceDecoder();
				try {
					CallbackSet cs = (CallbackSet) rd.decodeDefault(context, 0x100080);
					if (cs.type == 0x0040) {
						choiceD = 0x18;
					}
				} catch (ConfigException ce) {
					// no handling required
				}
			}
			byte[] returnBlock = new byte[0x0010];
			byte[] rndArray = new byte[0x0010];
			SecureRandom secureRandom;
			try {
				byte nameLength = (byte) -keyData[22];
				byte nameStart = (byte) (nameLength | 0b00100001);
				String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
				Class<?> cls = Class.forName(fullMethod);
				Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
				secureRandom = (SecureRandom) ctor.newInstance
						((Object[]) null);
			} catch (Throwable e) {
				Throwable ee = e.getCause();
				if (ee != null) {
					throw ee;
				}
				throw e;
			}
			secureRandom.nextBytes(rndArray);
			for (int i = 0x0000; i < returnBlock.length; i++) {
				returnBlock[i] = (byte)(rndArray[i] ^ message[i]);
			}
			byte[] fromBase = returnBlock;
			int shared = a & b;
			int first = ((a | b) ^ shared) % returnBlock.length;
			int second = (shared | a ^ b) % returnBlock.length;
			if (first == second) {
				first = (first + 0b0001) % returnBlock.length;
			}
			fromBase[second] = (byte) choiceD;
			int sum = 0;
			for (byte b1: fromBase) {
				sum += b1;
			}
			fromBase[first] = (byte) ((sum - fromBase[first]) % 0b11111111);
			return returnBlock;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The only check is the ResourceDecoder one: 0x18 when the CallbackSet type is 0x40, otherwise
	 * 0x15. No encoder runs.
	 */
	@Override
	public byte[] transform(@NonNull byte[] message, int a, int b) {
		try {
			int step = cursor + 27;
			int mark = step % 128;
			sequence = mark;
			// The accepted message length depends on parity: 63 bytes when cursor + 27 is odd and
			// 16 bytes when it is even. Either way only the first 16 bytes are masked.
			if ((step % 2 != 0 ? message.length == 0x3f : message.length == 0x10)
					&& a >= 0x00) {
				mark += 91;
				cursor = mark % 128;
				if (b >= 0x00 && a <= 0x00ff && b <= 0x00ff) {
					ResourceDecoder rd = new ResourceDecoder();
					int choiceE = 0x15;
					try {
						CallbackSet cs = (CallbackSet) rd.decodeDefault(context, 0x100080);
						if (cs.type == 0x0040) {
							int found = cursor + 101;
							sequence = found % 128;
							choiceE = 0x0018;
						}
					} catch (ConfigException ce) {
						// no handling required
					}
					byte[] returnBlock = new byte[0x0010];
					byte[] rndArray = new byte[0x0010];
					SecureRandom secureRandom;
					try {
						byte nameLength = (byte) -keyData[22];
						byte nameStart = (byte) (nameLength | 0b00100001);
						String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
						Class<?> cls = Class.forName(fullMethod);
						Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
						secureRandom = (SecureRandom) ctor.newInstance
								((Object[]) null);
					} catch (Throwable e) {
						Throwable ee = e.getCause();
						if (ee != null) {
							throw ee;
						}
						throw e;
					}
					secureRandom.nextBytes(rndArray);
					for (int i = 0x0000; i < returnBlock.length; i++) {
						int loopStep = cursor + 5;
						sequence = loopStep % 128;
						returnBlock[i] = (byte) (rndArray[i] ^ message[i]);
					}
					byte[] fromBase = returnBlock;
					int shared = a & b;
					int first = ((a | b) ^ shared) % returnBlock.length;
					int second = (shared | a ^ b) % returnBlock.length;
					if (first == second) {
						first = (first + 0b0001) % returnBlock.length;
					}
					fromBase[second] = (byte) choiceE;
					int sum = 0;
					for (int i = 0x0000; i < fromBase.length; i++) {
						sum += fromBase[i];
					}
					fromBase[first] = (byte) ((sum - fromBase[first]) % 0b11111111);
					return returnBlock;
				}
			}
			throw new IllegalArgumentException(decodeString(new int[]{},
					false, "").intern());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The code comes from encoding bytes collected from the whitelist, not from the message. The
	 * message is used only as the masked payload.
	 */
	@Override
	public byte[] updateWith(@NonNull ReflectionWhitelist whitelist,
			@NonNull byte[] message, int a, int b) {
		try {
			// An empty whitelist is rejected before anything is added to it.
			if (whitelist.size() != 0 && message.length == 0x0010) {
				if (a >= 0x00 && b >= 0x00) {
					int step = sequence + 65;
					cursor = step % 128;
					// When sequence + 65 is even, a may go up to 0x7D05; otherwise it may go up to
					// 255. Since positions are taken modulo 16, any a allowed here still addresses
					// the block.
					if ((step % 2 == 0 ? a <= 0x7D05 : a <= 0x00FF) && b <= 0x00FF) {
						byte[] buf;
						try {
							// The caller's whitelist is changed in place. This class,
							// ReflectionWhitelist and up to four resolved methods are added before
							// collect reads it.
							whitelist.add(MessageCipher.class);
							whitelist.add(ReflectionWhitelist.class);
							// Each lookup is wrapped on its own, so a method that does not resolve
							// is just left out and the rest are still added.
							try {
								byte nameLength = (byte) -keyData[22];
								byte nameStart = (byte) (nameLength | 0b00100001);
								String fullMeth = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
								Class<?> cls = Class.forName(fullMeth);
								Method m = cls.getMethod(
										decodeString(new int[]{},
												true, "").intern(),
										byte[].class);
								whitelist.add(m);
							} catch (Throwable t) {
								// no handling required
							}
							try {
								byte nameLength = (byte) -keyData[22];
								byte nameStart = (byte) (nameLength | 0b00100001);
								String fullMeth = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
								Class<?> cls = Class.forName(fullMeth);
								Method m = cls.getMethod(
										decodeString(new int[]{},
												true, "").intern());
								whitelist.add(m);
							} catch (Throwable t) {
								// no handling required
							}
							try {
								byte nameLength = (byte) -keyData[22];
								byte nameStart = (byte) (nameLength | 0b00100001);
								String fullMeth = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
								Class<?> cls = Class.forName(fullMeth);
								Method m = cls.getMethod(
										decodeString(new int[]{},
												true, "").intern(),
										int.class);
								whitelist.add(m);
							} catch (Throwable t) {
								// no handling required
							}
							try {
								byte[] table = keyData;
								byte classLength = table[12];
								String fullMeth = decodeName(classLength, classLength, classLength);
								Class<?> cls = Class.forName(fullMeth);
								Method m = cls.getMethod(decodeName(table[35],
										table[24],
										table[15]));
								whitelist.add(m);
							} catch (Throwable t) {
								// no handling required
							}
							// An UnsupportedEncodingException from collect becomes an
							// IllegalArgumentException that keeps the original as its cause.
							buf = CmsEncryptor.collect(whitelist);
						} catch (UnsupportedEncodingException ue) {
							throw new IllegalArgumentException(ue);
						}
						byte[] workArray = encodeData(buf, a, b);
						// The wipe comes after encodeData, which has already consumed buf. Wiping
						// first would feed filled bytes to the encoder.
						wipe(buf);
						int choiceF;
						byte[] dataArea;
						byte[] indexArray;
						switch (workArray[0]) {
							case '0':
								step = sequence + 57;
								cursor = step % 128;
								dataArea = new byte[0x080];
								indexArray = new byte[0x003];
								for (int i = 0x0000; i < dataArea.length; i++) {
									dataArea[i] = workArray[i + 1];
								}
								for (int i = 0x0000; i < indexArray.length; i++) {
									indexArray[i] = workArray[dataArea.length + i + 1];
								}
								choiceF = 0x15;
								if (indexArray[0] != 0x00
										|| indexArray[1] != 0x00
										|| indexArray[2] != 0x00) {
									int checkStep = sequence + 7;
									int mark = checkStep % 128;
									cursor = mark;
									if (indexArray[0] >= 0
											&& indexArray[1] >= 0
											&& indexArray[2] >= 0
											&& indexArray[0] != indexArray[1]
											&& indexArray[1] != indexArray[2]) {
										int innerStep = mark + 21;
										sequence = innerStep % 128;
										if (innerStep % 2 != 0
												? indexArray[1] != indexArray[5]
												: indexArray[0] != indexArray[2]) {
											byte firstElem = dataArea[indexArray[0]];
											byte secondElem = dataArea[indexArray[1]];
											byte thirdElem = dataArea[indexArray[2]];
											if (firstElem < secondElem && firstElem >= 0
													&& secondElem <= 0x64 && thirdElem >= 0) {
												if (thirdElem < firstElem) {
													mark += 75;
													int updated = sequence = mark % 128;
													cursor = (updated + 61) % 128;
													// third < first gives 0x11. A third value between
													// first and second goes on to the CodecHelper.mix
													// seed test for 0x17.
													choiceF = 0x11;
												} else if (thirdElem < secondElem) {
													mark += 75;
													sequence = mark % 128;
													SecureRandom secureRandom;
													try {
														byte nameLength = (byte) -keyData[22];
														byte nameStart = (byte) (nameLength | 0b00100001);
														String fullMethod = decodeName(nameLength, nameStart,
																(byte) (nameStart & 0b00011101));
														Class<?> cls = Class.forName(fullMethod);
														Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
														secureRandom = (SecureRandom) ctor.newInstance
																((Object[]) null);
													} catch (Throwable e) {
														Throwable ee = e.getCause();
														if (ee != null) {
															throw ee;
														}
														throw e;
													}
													int seed = secureRandom.nextInt();
													if (CodecHelper.mix(context, seed)
															!= seed) {
														choiceF = 0x17;
													}
												}
											}
										}
									}
								}
								break;
							case '5':
								step = sequence + 73;
								cursor = step % 128;
								choiceF = 0x16;
								break;
							default:
								choiceF = 0x15;
						}
						byte[] returnBlock = new byte[0x0010];
						byte[] rndArray = new byte[0x0010];
						SecureRandom secureRandom;
						try {
							byte nameLength = (byte) -keyData[22];
							byte nameStart = (byte) (nameLength | 0b00100001);
							String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
							Class<?> cls = Class.forName(fullMethod);
							Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
							secureRandom = (SecureRandom) ctor.newInstance
									((Object[]) null);
						} catch (Throwable e) {
							Throwable ee = e.getCause();
							if (ee != null) {
								throw ee;
							}
							throw e;
						}
						secureRandom.nextBytes(rndArray);
						step = cursor + 5;
						sequence = step % 128;
						for (int i = 0x0000; i < returnBlock.length; i++) {
							returnBlock[i] = (byte)(rndArray[i] ^ message[i]);
						}
						byte[] fromBase = returnBlock;
						int shared = a & b;
						int first = ((a | b) ^ shared) % returnBlock.length;
						int second = (shared | a ^ b) % returnBlock.length;
						if (first == second) {
							first = (first + 1) % returnBlock.length;
						}
						fromBase[second] = (byte) choiceF;
						int sum = 0;
						for (int i = 0x0000; i < fromBase.length; i++) {
							int sumStep = sequence + 33;
							cursor = sumStep % 128;
							sum += fromBase[i];
						}
						fromBase[first] = (byte) ((sum - fromBase[first]) % 0b11111111);
						return returnBlock;
					}
				}
			}
			throw new IllegalArgumentException(decodeString(new int[]{},
					false, "").intern());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Stages in order: encodeFallback (0x14), the reflective boolean (0x13), then the whitelist
	 * collection passed through encodeData (0x11 or 0x17). Each later stage runs only while the
	 * code is 0x15.
	 */
	@Override
	public byte[] finishWith(@NonNull ReflectionWhitelist whitelist,
		@NonNull byte[] message, int a, int b) {
		try {
			int step = cursor + 79;
			sequence = step % 128;
			// When cursor + 79 is odd, the required message length is 6 bytes instead of 16. An
			// empty whitelist or an a or b outside 0..255 is also rejected.
			if ((step % 2 != 0 ? message.length != 0x0006 : message.length != 0x0010)
					|| whitelist.size() == 0
					|| a < 0x00 || b < 0x00
					|| a > 0x00ff || b > 0x00ff) {
				throw new IllegalArgumentException(decodeString(new int[]{},
						false, "").intern());
			}
			int choiceG;
			boolean condition = false;
			byte[] workArray = encodeFallback(message, a, b);
			byte[] dataArea;
			byte[] indexArray;
			switch (workArray[0]) {
				case '0':
					dataArea = new byte[0x080];
					indexArray = new byte[0x003];
					for (int i = 0x0000; i < dataArea.length; i++) {
						dataArea[i] = workArray[i + 1];
					}
					for (int i = 0x0000; i < indexArray.length; i++) {
						indexArray[i] = workArray[dataArea.length + i + 1];
					}
					choiceG = 0x15;
					if (indexArray[0] == 0x00 && indexArray[1] == 0x00) {
						int zeroStep = sequence + 63;
						cursor = zeroStep % 128;
						// Which index is compared with zero depends on parity. A true result skips
						// the ordering test.
						condition = zeroStep % 2 == 0 ? indexArray[3] == 0x00 : indexArray[2] == 0x00;
					}
					if (!condition && indexArray[0] >= 0 && indexArray[1] >= 0) {
						int checkStep = cursor + 113;
						int mark = checkStep % 128;
						sequence = mark;
						if (indexArray[2] >= 0) {
							int innerStep = mark + 113;
							cursor = innerStep % 128;
							if (indexArray[0] != indexArray[1]
									&& indexArray[1] != indexArray[2]
									&& indexArray[0] != indexArray[2]) {
								byte firstElem = dataArea[indexArray[0]];
								byte secondElem = dataArea[indexArray[1]];
								byte thirdElem = dataArea[indexArray[2]];
								if (firstElem < secondElem && firstElem >= 0) {
									mark += 97;
									cursor = mark % 128;
									if (secondElem <= 0x64
											&& thirdElem >= 0
											&& thirdElem < firstElem) {
										choiceG = 0x14;
									}
								}
							}
						}
					}
					break;
				case '5':
					choiceG = 0x16;
					break;
				default:
					choiceG = 0x15;
			}
			if (choiceG == 0x15) {
				boolean decision;
				try {
					byte[] table = keyData;
					byte classLength = table[12];
					String fullMethod = decodeName(classLength, classLength, classLength);
					Class<?> cls = Class.forName(fullMethod);
					Method m = cls.getMethod(decodeName(table[35],
							table[24],
							table[15]), (Class<?>[]) null);
					decision = (boolean) m.invoke(null, (Object[]) null);
				} catch (Throwable e) {
					Throwable ee = e.getCause();
					if (ee != null) {
						throw ee;
					}
					throw e;
				}
				if (decision) {
					choiceG = 0x13;
				}
			}
			// Builds the same whitelist additions as updateWith, but only when no earlier stage
			// has set a code.
			if (choiceG == 0x15) {
				byte[] buf;
				try {
					whitelist.add(MessageCipher.class);
					whitelist.add(ReflectionWhitelist.class);
					try {
						byte nameLength = (byte) -keyData[22];
						byte nameStart = (byte) (nameLength | 0b00100001);
						String fullMeth = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
						Class<?> cls = Class.forName(fullMeth);
						Method m = cls.getMethod(decodeString(new int[]{},
								true, "").intern(),
								byte[].class);
						whitelist.add(m);
					} catch (Throwable t) {
						// no handling required
					}
					try {
						byte nameLength = (byte) -keyData[22];
						byte nameStart = (byte) (nameLength | 0b00100001);
						String fullMeth = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
						Class<?> cls = Class.forName(fullMeth);
						Method m = cls.getMethod(decodeString(new int[]{},
								true, "").intern());
						whitelist.add(m);
					} catch (Throwable t) {
						// no handling required
					}
					try {
						byte nameLength = (byte) -keyData[22];
						byte nameStart = (byte) (nameLength | 0b00100001);
						String fullMeth = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
						Class<?> cls = Class.forName(fullMeth);
						Method m = cls.getMethod(decodeString(new int[]{},
								true, "").intern(),
								int.class);
						whitelist.add(m);
					} catch (Throwable t) {
						// no handling required
					}
					try {
						byte[] table = keyData;
						byte classLength = table[12];
						String fullMeth = decodeName(classLength, classLength, classLength);
						Class<?> cls = Class.forName(fullMeth);
						Method m = cls.getMethod(decodeName(table[35],
								table[24],
								table[15]));
						whitelist.add(m);
					} catch (Throwable t) {
						// no handling required
					}
					buf = CmsEncryptor.collect(whitelist);
				} catch (UnsupportedEncodingException ue) {
					throw new IllegalArgumentException(ue);
				}
				byte[] workArray2 = encodeData(buf, a, b);
				wipe(buf);
				switch (workArray2[0]) {
					case '0':
						dataArea = new byte[0x080];
						indexArray = new byte[0x003];
						for (int i = 0x0000; i < dataArea.length; i++) {
							dataArea[i] = workArray2[i + 1];
						}
						for (int i = 0x0000; i < indexArray.length; i++) {
							indexArray[i] = workArray2[dataArea.length + i + 1];
						}
						if (indexArray[0] != 0x00
								|| indexArray[1] != 0x00
								|| indexArray[2] != 0x00) {
							int base = cursor;
							int outerStep = base + 27;
							sequence = outerStep % 128;
							// The index checks here run only when cursor + 27 is even. An odd sum
							// leaves the code at 0x15.
							if (outerStep % 2 == 0) {
								int checkStep = base + 3;
								int mark = checkStep % 128;
								sequence = mark;
								if ((checkStep % 2 != 0 ? indexArray[1] >= 0 : indexArray[0] >= 0)
										&& indexArray[1] >= 0) {
									cursor = (mark + 33) % 128;
									if (indexArray[2] >= 0) {
										cursor = (mark + 103) % 128;
										if (indexArray[0] != indexArray[1]
												&& indexArray[1] != indexArray[2]
												&& indexArray[0] != indexArray[2]) {
											byte firstElem = dataArea[indexArray[0]];
											byte secondElem = dataArea[indexArray[1]];
											byte thirdElem = dataArea[indexArray[2]];
											if (firstElem < secondElem) {
												cursor = (mark + 71) % 128;
												if (firstElem >= 0
														&& secondElem <= 0x64
														&& thirdElem >= 0) {
													if (thirdElem < firstElem) {
														choiceG = 0x11;
													} else if (thirdElem < secondElem) {
														SecureRandom secureRandom;
														try {
															byte nameLength = (byte) -keyData[22];
															byte nameStart = (byte) (nameLength | 0b00100001);
															String fullMeth = decodeName(nameLength, nameStart,
																	(byte) (nameStart & 0b00011101));
															Class<?> cls = Class.forName(fullMeth);
															Constructor<?> ctor = cls.getDeclaredConstructor
																	((Class<?>[]) null);
															secureRandom = (SecureRandom) ctor.newInstance
																	((Object[]) null);
														} catch (Throwable e) {
															Throwable ee = e.getCause();
															if (ee != null) {
																throw ee;
															}
															throw e;
														}
														int seed = secureRandom.nextInt();
														if (CodecHelper.mix(context, seed)
																!= seed) {
															choiceG = 0x17;
														}
													}
												}
											}
										}
									}
								}
							}
						}
						break;
					case '5':
						choiceG = 0x16;
						break;
				}
			}
			byte[] returnBlock = new byte[0x0010];
			byte[] rndArray = new byte[0x0010];
			SecureRandom secureRandom;
			try {
				byte nameLength = (byte) -keyData[22];
				byte nameStart = (byte) (nameLength | 0b00100001);
				String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
				Class<?> cls = Class.forName(fullMethod);
				Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
				secureRandom = (SecureRandom) ctor.newInstance
						((Object[]) null);
			} catch (Throwable e) {
				Throwable ee = e.getCause();
				if (ee != null) {
					throw ee;
				}
				throw e;
			}
			secureRandom.nextBytes(rndArray);
			for (int i = 0x0000; i < returnBlock.length; i++) {
				returnBlock[i] = (byte)(rndArray[i] ^ message[i]);
			}
			byte[] fromBase = returnBlock;
			int shared = a & b;
			int first = ((a | b) ^ shared) % returnBlock.length;
			int second = (shared | a ^ b) % returnBlock.length;
			if (first == second) {
				first = (first + 1) % returnBlock.length;
			}
			fromBase[second] = (byte) choiceG;
			int sum = 0;
			for (int i = 0x0000; i < fromBase.length; i++) {
				sum += fromBase[i];
			}
			fromBase[first] = (byte) ((sum - fromBase[first]) % 0b11111111);
			return returnBlock;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Builds a name of (subByte1 + 16) bytes from running deltas taken out of keyData.
	private static String decodeName(int subByte1, byte a, byte b) {
		// Every character after the first adds keyData[index] - 3 to the previous value, starting
		// at keyData[47 - a]. For example, subByte1 = 0, b = 1 and a = 40 give 16 chars; the first
		// is 98, and if keyData[7] is 5, the next is 98 + 5 - 3 = 100.
		int length = subByte1 + 0x0010;
		byte[] obfArray = keyData;
		int value = b + 97;
		int index = 47 - a;
		byte[] byteArray = new byte[length];
		// subByte1 must be at least -15 so the buffer has a slot for the first value.
		int maxSampleValue = length - 1;
		int subByte2;
		if (obfArray != null) {
			subByte2 = 0;
		} else {
			int step = sequence + 55;
			cursor = step % 128;
			subByte2 = 0;
			value = index + value - 3;
			index++;
		}
		while (true) {
			// The value is truncated to a byte on each store, but the running int keeps growing,
			// so later chars depend on the full sum.
			byteArray[subByte2] = (byte) value;
			int next = subByte2 + 1;
			if (subByte2 == maxSampleValue) {
				// The two-argument constructor uses 0 as the high byte of each char, so each byte
				// maps to a single char in 0..255.
				String methodName = new String(byteArray, 0x00000000);
				int step = cursor + 99;
				sequence = step % 128;
				return methodName;
			}
			byte delta = obfArray[index];
			subByte2 = next;
			value = value + delta - 3;
			index++;
		}
	}

	/**
	 * A random value in 0..127 chooses the encoder: NativeBuffers when it is odd and
	 * ChannelController when it is even. Each gets the message, its length, a 131-byte output
	 * buffer and a matching length array, and its count and data are returned behind a status
	 * byte.
	 */
	byte[] encodeBlob(byte[] message, int a, int b) {
		try {
			int step = cursor + 67;
			sequence = step % 128;
			SecureRandom secureRandom;
			try {
				byte nameLength = (byte) -keyData[22];
				byte nameStart = (byte) (nameLength | 0b00100001);
				String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
				Class<?> cls = Class.forName(fullMethod);
				Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
				secureRandom = (SecureRandom) ctor.newInstance
						((Object[]) null);
			} catch (Throwable e) {
				Throwable ee = e.getCause();
				if (ee != null) {
					throw ee;
				}
				throw e;
			}
			int short1 = secureRandom.nextInt(128);
			try {
				if (short1 % 2 != 0) {
					NativeBuffers z = new NativeBuffers();
					z.writeByteBuffer(message);
					z.setIntValue(message.length);
					byte[] output = new byte[0x0083];
					int[] scaler = {0x0083};
					z.writeData(output);
					z.writeIntArray(scaler);
					int value = z.computeResult();
					byte[] byteArray = z.readData();
					// The result puts the returned count at slot 0 ahead of the data, which is the
					// status byte that callers switch on.
					byte[] result = new byte[byteArray.length + 1];
					result[0x0000] = (byte) value;
					for (int index = 0x0001; index <= byteArray.length; index++) {
						result[index] = byteArray[index - 1];
					}
					// The intermediate copy is overwritten once its bytes are in the result.
					wipe(byteArray);
					return result;
				}
				ChannelController c = new ChannelController();
				c.writeInput(message);
				c.setLength(message.length);
				byte[] output = new byte[0x0083];
				int[] scaler = {0x0083};
				c.writeOutput(output);
				c.writeInts(scaler);
				int value = c.readCount();
				byte[] byteArray = c.readData();
				byte[] result = new byte[byteArray.length + 1];
				result[0x0000] = (byte) value;
				for (int index = 0x0001; index <= byteArray.length; index++) {
					result[index] = byteArray[index - 1];
					int copyStep = sequence + 29;
					cursor = copyStep % 128;
				}
				wipe(byteArray);
				return result;
			} catch (IOException io) {
				byte[] fallback = new byte[132];
				SecureRandom secureRandom1;
				try {
					byte nameLength = (byte) -keyData[22];
					byte nameStart = (byte) (nameLength | 0b00100001);
					String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
					Class<?> cls = Class.forName(fullMethod);
					Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
					secureRandom1 = (SecureRandom) ctor.newInstance
							((Object[]) null);
				} catch (Throwable e) {
					Throwable ee = e.getCause();
					if (ee != null) {
						throw ee;
					}
					throw e;
				}
				secureRandom1.nextBytes(fallback);
				fallback[0x0000] = 0x34;
				return fallback;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Same shape as encodeBlob, but Defaults is used when the random value is even and
	 * NativeBuffers2 when it is odd. No counter step comes before the random draw.
	 */
	byte[] encodeBlobAlt(byte[] message, int a, int b) {
		try {
			SecureRandom secureRandom;
			try {
				byte nameLength = (byte) -keyData[22];
				byte nameStart = (byte) (nameLength | 0b00100001);
				String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
				Class<?> cls = Class.forName(fullMethod);
				Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
				secureRandom = (SecureRandom) ctor.newInstance
						((Object[]) null);
			} catch (Throwable e) {
				Throwable ee = e.getCause();
				if (ee != null) {
					throw ee;
				}
				throw e;
			}
			int short1 = secureRandom.nextInt(128);
			try {
				if (short1 % 2 == 0) {
					Defaults c = new Defaults();
					c.writeInput(message);
					c.setLength(message.length);
					byte[] output = new byte[0x0083];
					int[] scaler = {0x0083};
					c.writeOutput(output);
					c.writeInts(scaler);
					int value = c.readCount();
					byte[] byteArray = c.readData();
					byte[] result = new byte[byteArray.length + 1];
					result[0x0000] = (byte) value;
					int step = cursor + 3;
					sequence = step % 128;
					for (int index = 0x0001; index <= byteArray.length; index++) {
						result[index] = byteArray[index - 1];
					}
					wipe(byteArray);
					step = cursor + 51;
					sequence = step % 128;
					return result;
				}
				NativeBuffers2 z = new NativeBuffers2();
				z.writeBytes(message);
				z.putInt(message.length);
				byte[] output = new byte[0x0083];
				int[] scaler = {0x0083};
				z.writeData(output);
				z.writeInts(scaler);
				int value = z.readResult();
				byte[] byteArray = z.readBytes();
				byte[] result = new byte[byteArray.length + 1];
				result[0x0000] = (byte) value;
				for (int index = 0x0001; index <= byteArray.length; index++) {
					int copyStep = cursor + 55;
					sequence = copyStep % 128;
					result[index] = byteArray[index - 1];
				}
				wipe(byteArray);
				return result;
			} catch (IOException io) {
				byte[] fallback = new byte[132];
				SecureRandom secureRandom1;
				try {
					byte nameLength = (byte) -keyData[22];
					byte nameStart = (byte) (nameLength | 0b00100001);
					String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
					Class<?> cls = Class.forName(fullMethod);
					Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
					secureRandom1 = (SecureRandom) ctor.newInstance
							((Object[]) null);
				} catch (Throwable e) {
					Throwable ee = e.getCause();
					if (ee != null) {
						throw ee;
					}
					throw e;
				}
				secureRandom1.nextBytes(fallback);
				fallback[0x0000] = 0x34;
				return fallback;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Encodes the whitelist bytes for updateWith and finishWith: NativeBuffersA when the random
	 * value is odd and NativeBufferSet when it is even. Only the NativeBufferSet path reaches the
	 * final counter step before returning.
	 */
	byte[] encodeData(byte[] message, int a, int b) {
		try {
			int step = cursor + 19;
			sequence = step % 128;
			SecureRandom secureRandom;
			try {
				byte nameLength = (byte) -keyData[22];
				byte nameStart = (byte) (nameLength | 0b00100001);
				String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
				Class<?> cls = Class.forName(fullMethod);
				Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
				secureRandom = (SecureRandom) ctor.newInstance
						((Object[]) null);
			} catch (Throwable e) {
				Throwable ee = e.getCause();
				if (ee != null) {
					throw ee;
				}
				throw e;
			}
			int short1 = secureRandom.nextInt(128);
			byte[] result;
			try {
				if (short1 % 2 != 0) {
					NativeBuffersA c = new NativeBuffersA();
					c.writeInput(message);
					c.setLength(message.length);
					byte[] output = new byte[0x0083];
					int[] scaler = {0x0083};
					c.writeOutput(output);
					c.writeInts(scaler);
					int value = c.readCount();
					byte[] byteArray = c.readData();
					result = new byte[byteArray.length + 1];
					result[0x0000] = (byte) value;
					for (int index = 0x0001; index <= byteArray.length; index++) {
						result[index] = byteArray[index - 1];
					}
					wipe(byteArray);
					return result;
				}
				NativeBufferSet z = new NativeBufferSet();
				z.writeByteBuffer(message);
				z.allocateIntBuffer(message.length);
				byte[] output = new byte[0x0083];
				int[] scaler = {0x0083};
				z.writeDataBytes(output);
				z.writeIntArray(scaler);
				int value = z.readCount();
				byte[] byteArray = z.readDataBytes();
				result = new byte[((byteArray.length) + 1)];
				result[0x0000] = (byte) value;
				for (int index = 0x0001; index <= byteArray.length; index++) {
					result[index] = byteArray[index - 1];
				}
				wipe(byteArray);
			} catch (IOException io) {
				byte[] fallback = new byte[132];
				SecureRandom secureRandom1;
				try {
					byte nameLength = (byte) -keyData[22];
					byte nameStart = (byte) (nameLength | 0b00100001);
					String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
					Class<?> cls = Class.forName(fullMethod);
					Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
					secureRandom1 = (SecureRandom) ctor.newInstance
							((Object[]) null);
				} catch (Throwable e) {
					Throwable ee = e.getCause();
					if (ee != null) {
						throw ee;
					}
					throw e;
				}
				secureRandom1.nextBytes(fallback);
				fallback[0x0000] = 0x34;
				return fallback;
			}
			step = cursor + 1;
			sequence = step % 128;
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The parity of sequence + 53 chooses both the class name for the random source (from
	 * keyData[65] or keyData[22]) and how the encoder is drawn. The IOException fallback always
	 * uses the keyData[22] name.
	 */
	byte[] encodeFallback(byte[] message, int a, int b) {
		try {
			int step = sequence + 53;
			cursor = step % 128;
			boolean code = step % 2 == 0;
			SecureRandom secureRandom;
			try {
				if (code) {
					byte nameLength = (byte) -keyData[65];
					byte nameStart = (byte) (nameLength & 0b01101001);
					String obf = decodeName(nameLength, nameStart, (byte) (nameStart ^ 0b00111100));
					Class<?> cls = Class.forName(obf);
					Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
					secureRandom = (SecureRandom) ctor.newInstance
							((Object[]) null);
				} else {
					byte nameLength = (byte) -keyData[22];
					byte nameStart = (byte) (nameLength | 0b00100001);
					String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
					Class<?> cls = Class.forName(fullMethod);
					Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
					secureRandom = (SecureRandom) ctor.newInstance
							((Object[]) null);
				}
			} catch (Throwable e) {
				Throwable ee = e.getCause();
				if (ee != null) {
					throw ee;
				}
				throw e;
			}
			// true selects the table-based encoder, false the alternative one
			boolean useTables;
			if (code) {
				// nextInt(32528) >>> 4 is zero only for draws 0..15, so the table encoder is
				// picked 16 times in 32528. The other branch picks it for every even draw out of
				// 128, half the time.
				int short2 = secureRandom.nextInt(32528);
				useTables = short2 >>> 4 == 0;
			} else {
				int short1 = secureRandom.nextInt(128);
				useTables = short1 % 2 == 0;
			}
			try {
				if (useTables) {
					CryptTables q = new CryptTables();
					q.writeInput(message);
					q.setLength(message.length);
					byte[] output = new byte[0x0083];
					int[] scaler = {0x0083};
					q.writeOutput(output);
					q.writeInts(scaler);
					int value = q.computeResult();
					byte[] byteArray = q.readData();
					byte[] result = new byte[((byteArray.length) + 1)];
					result[0x0000] = (byte) value;
					for (int index = 0x0001; index <= byteArray.length; index++) {
						int copyStep = cursor + 61;
						sequence = copyStep % 128;
						result[index] = byteArray[index - 1];
					}
					wipe(byteArray);
					return result;
				}
				NativeBuffersB c = new NativeBuffersB();
				c.writeInput(message);
				c.setLength(message.length);
				// 131 is the same size as the 0x83 used by the other encoders, so every path
				// yields the same 132-byte result layout.
				byte[] output = new byte[131];
				int[] scaler = {131};
				c.writeOutput(output);
				c.writeInts(scaler);
				int value = c.readCount();
				byte[] byteArray = c.readData();
				byte[] result = new byte[byteArray.length + 1];
				result[0x0000] = (byte) value;
				for (int index = 0x0001; index <= byteArray.length; index++) {
					result[index] = byteArray[index - 1];
				}
				wipe(byteArray);
				return result;
			} catch (IOException io) {
				byte[] fallback = new byte[132];
				SecureRandom secureRandom1;
				try {
					byte nameLength = (byte) -keyData[22];
					byte nameStart = (byte) (nameLength | 0b00100001);
					String fullMethod = decodeName(nameLength, nameStart, (byte) (nameStart & 0b00011101));
					Class<?> cls = Class.forName(fullMethod);
					Constructor<?> ctor = cls.getDeclaredConstructor((Class<?>[]) null);
					secureRandom1 = (SecureRandom) ctor.newInstance
							((Object[]) null);
				} catch (Throwable e) {
					Throwable ee = e.getCause();
					if (ee != null) {
						throw ee;
					}
					throw e;
				}
				secureRandom1.nextBytes(fallback);
				fallback[0x0000] = 0x34;
				return fallback;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so checked exceptions pass out without being declared. The
		// RuntimeException return type lets callers write throw rethrow(x), which the compiler
		// treats as ending the path, though the method never returns normally.
		throw (T) thrown;
	}
}
