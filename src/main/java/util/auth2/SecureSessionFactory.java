package util.auth2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.core.ConfigStore;

import crypto2.IntPairLockHolder;
import crypto2.LockedIntHolder;

import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.Payload;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;
import util.security.probe.ApiClient;
import util.crypto3.CipherEngine;
import util.crypto3.CipherFactory;
import util.crypto3.ReflectionWhitelist;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SecureSessionFactory extends ErrorReportBase {
	public static char[] charTable5;
	public static int charTableKey;
	public static boolean useTableOne;
	public static boolean useTableTwo;
	private static int counter = 1;

	public static byte[] keyBytes = null;
	public static int zeroOffset = 0;
	public static char hashKeyW;
	public static char hashKeyX;
	public static char hashKeyY;
	public static char hashKeyZ;
	private static int stateIndex;

	// Decodes a string by looking up each char (taken back to front) in the character table
	private static void decryptString(String key, String in, int[] inInts, int magicNum, Object[] obtainer) throws UnsupportedEncodingException {
		byte[] inBytes = in != null ? in.getBytes("") : null;

		char[] inChars = key != null ? key.toCharArray() : null;

		Object keyLock = IntPairLockHolder.lock;
		synchronized(keyLock) {
			char[] tempCharArray = charTable5;
			int tempKeyOffset = charTableKey;

			if(useTableTwo) {
				IntPairLockHolder.second = inBytes.length;
				IntPairLockHolder.first = 0;
				char[] charArray = new char[IntPairLockHolder.second];

				while(IntPairLockHolder.first < IntPairLockHolder.second) {
					charArray[IntPairLockHolder.first] = (char)(tempCharArray[inBytes[IntPairLockHolder.second - 1 - IntPairLockHolder.first] + magicNum] - tempKeyOffset);
					IntPairLockHolder.first++;
				}

				obtainer[0] = new String(charArray);
				return;
			} else if(useTableOne) {
				IntPairLockHolder.second = inChars.length;
				IntPairLockHolder.first = 0;
				char[] charArray = new char[IntPairLockHolder.second];

				while(IntPairLockHolder.first < IntPairLockHolder.second) {
					charArray[IntPairLockHolder.first] = (char)(tempCharArray[inChars[IntPairLockHolder.second - 1 - IntPairLockHolder.first] - magicNum] - tempKeyOffset);
					IntPairLockHolder.first++;
				}

				obtainer[0] = new String(charArray);
				return;
			} else {
				IntPairLockHolder.second = inInts.length;
				IntPairLockHolder.first = 0;
				char[] charArray = new char[IntPairLockHolder.second];

				while(IntPairLockHolder.first < IntPairLockHolder.second) {
					charArray[IntPairLockHolder.first] = (char)(tempCharArray[inInts[IntPairLockHolder.second - 1 - IntPairLockHolder.first] - magicNum] - tempKeyOffset);
					IntPairLockHolder.first++;
				}

				obtainer[0] = new String(charArray);
			}
		}
	}

	// Decrypts the string two chars at a time, 16 rounds per pair, and keeps the first magicNum chars
	private static void decryptPair(String in, int magicNum, Object[] obtainer) {
		char[] inChars = in != null ? in.toCharArray() : null;
		char[] outChars;

		synchronized(LockedIntHolder.lock) {
			outChars = new char[inChars.length];
			LockedIntHolder.value = 0;

			char[] pair = new char[2];
			while(LockedIntHolder.value < inChars.length) {
				pair[0] = inChars[LockedIntHolder.value];
				pair[1] = inChars[LockedIntHolder.value + 1];

				int sum = 0x0000E370;

				for(int i = 0; i < 16; i++) {
					pair[1] -= (((pair[0] << 4) + hashKeyY) ^ (pair[0] + sum) ^ ((pair[0] >>> 5) + hashKeyZ));
					pair[0] -= (((pair[1] << 4) + hashKeyW) ^ (pair[1] + sum) ^ ((pair[1] >>> 5) + hashKeyX));

					sum = sum - 0x00009E37;
				}

				outChars[LockedIntHolder.value] = pair[0];
				outChars[LockedIntHolder.value + 1] = pair[1];

				LockedIntHolder.value += 2;
			}
		}

		obtainer[0] = new String(outChars, 0, magicNum);
	}

	private static final String cachedLabel;

	static {
		initHashKeys();
		initKeyTable();
		Object[] stringHolder = new Object[1];

		decryptPair("", 30 - (ViewConfiguration.getDoubleTapTimeout() >> 16), stringHolder);
		cachedLabel = ((String)stringHolder[0]).intern();

		stateIndex = (counter + 19) & 127;
		int check = (counter + 19) % 2;
    }

	@Override
	protected final String buildMessage(ClientInfo clientInfo) {
		String result_decode;

		stateIndex = (counter + 37) & 127;
		if((counter + 37) % 2 == 0) {
			Secrets secrets = (Secrets)clientInfo;
			long systemElapsedTimeLong = SystemClock.elapsedRealtime();
			Object[] stringHolder = new Object[1];
			decryptPair("", 29 + (systemElapsedTimeLong < 0 ? -1 : (systemElapsedTimeLong == 0 ? 0 : 1)), stringHolder);
			result_decode = String.format(((String)stringHolder[0]).intern(), secrets.getPrefix(), secrets.getSuffix());
		} else {
			Secrets secrets = (Secrets)clientInfo;
			long systemElapsedTimeLong = SystemClock.elapsedRealtime();
			Object[] stringHolder = new Object[1];
			decryptPair("", 60 >>> (systemElapsedTimeLong < 1 ? -1 : (systemElapsedTimeLong == 1 ? 0 : 1)), stringHolder);
			String format_string = ((String)stringHolder[0]).intern();

			Object[] formatArgs = new Object[3];
			formatArgs[1] = secrets.getPrefix();
			formatArgs[1] = secrets.getSuffix();
			result_decode = String.format(format_string, formatArgs);
		}

		counter = (stateIndex + 67) & 127;
		int check = (stateIndex + 67) % 2;
        return result_decode;
	}

	public SecureSessionFactory(@NonNull String baseUrl, @NonNull Secrets secrets) {
		super(baseUrl, secrets);
	}

    static void initKeyTable() {
		stateIndex = (counter + 55) & 127;
		int check = (counter + 55) % 2;
		SecureSessionFactory.keyBytes = new byte[] {};
		SecureSessionFactory.zeroOffset = 212;
		stateIndex = (counter + 27) & 127;
		check = (counter + 27) % 2;
	}

	static void initHashKeys() {
		hashKeyX = (char)55225;
		hashKeyY = (char)6289;
		hashKeyZ = (char)62857;
		hashKeyW = (char)13296;
		charTable5 = new char[] {  };
		useTableOne = true;
		useTableTwo = true;
		charTableKey = 139;
	}

	// Builds a name byte by byte, each step subtracting the next key byte and 3
    private static void decodeName(short lengthSeed, int offsetSeed, int startSeed, Object[] stringHolder) {
		int start = startSeed * 3 + 106;
		int tempByteValue = offsetSeed * 4 + 4;
		int len = lengthSeed * 3 + 26;

		byte[] tempByteArray = SecureSessionFactory.keyBytes;
		byte[] tempResult = new byte[len];
		int actualLen = len - 1;
		int byteCount;
		if(tempByteArray != null) {
			byteCount = 0;
		} else {
			stateIndex = (counter + 7) & 127;
			int check = (counter + 7) % 2;
			byteCount = 0;
			start = actualLen + -tempByteValue - 3;
			tempByteValue++;
		}

		while(true) {
			tempResult[byteCount] = (byte)start;
			if(byteCount == actualLen) {
				break;
			}
			byteCount++;
			start = start + -tempByteArray[tempByteValue] - 3;
			tempByteValue++;
		}

		String string_decode = new String(tempResult, 0);

		counter = (stateIndex + 17) & 127;
		int check = (stateIndex + 17) % 2;

		stringHolder[0] = string_decode;
	}

	public CardInfo createSecureSession() throws HttpException, ErrorResult {
		try {
			Object[] stringHolder = new Object[1];
			decryptString(null, "", null, 128+TextUtils.lastIndexOf("", '0', 0, 0), stringHolder);
			String primaryMethodName = ((String)stringHolder[0]).intern();

			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			decryptString(null, "", null, 128+(packedPosition < 0 ? -1 : (packedPosition == 0 ? 0 : 1)), stringHolder);
			String secondaryMethodName = ((String)stringHolder[0]).intern();

			byte[] iv = new byte[16];

			byte[] keyTable;
			Random instance;
			try {
				keyTable = SecureSessionFactory.keyBytes;
				byte nameSeed = keyTable[12];
				decodeName(nameSeed, nameSeed, nameSeed, stringHolder);
				instance = (SecureRandom)Class.forName((String)stringHolder[0]).getDeclaredConstructor().newInstance();
			} catch(Throwable t) {
				Throwable cause = t.getCause();
				if(cause != null) {
					throw cause;
				}
				throw t;
			}

			int key1 = instance.nextInt(255);

			Random instance2;
			try {
				byte nameSeed = keyTable[12];
				decodeName(nameSeed, nameSeed, nameSeed, stringHolder);
				instance2 = (SecureRandom)Class.forName((String)stringHolder[0]).getDeclaredConstructor().newInstance();
			} catch(Throwable t) {
				Throwable cause = t.getCause();
				if(cause != null) {
					throw cause;
				}
				throw t;
			}

			int key = instance2.nextInt(255);

			Random instance3;
			try {
				byte nameSeed = keyTable[12];
				decodeName(nameSeed, nameSeed, nameSeed, stringHolder);
				instance3 = (SecureRandom)Class.forName((String)stringHolder[0]).getDeclaredConstructor().newInstance();
			} catch(Throwable t) {
				Throwable cause = t.getCause();
				if(cause != null) {
					throw cause;
				}
				throw t;
			}

			instance3.nextBytes(iv);

			CipherEngine crypto = CipherFactory.getCipher(ConfigStore.getContext());
			byte[] sessionToken = crypto.transform(iv, key1, key);

			// One byte of the answer carries the checksum of the others, another one the status
			int index_a = ((key1 & key) ^ (key1 | key)) % 16;
			int index_b = ((key & key1) | (key1 ^ key)) % 16;
			if (index_a == index_b) {
				index_a = (index_a + 1) % 16;
			}

			int checksum = 0;
			for (int i = 0; i < 16; i++) {
				checksum += sessionToken[i];
			}

			if (sessionToken[index_a] != (byte)((checksum - sessionToken[index_a]) % 255)) {
				throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
			}

			switch (sessionToken[index_b]) {
				case 21:
					break;
				case 20:
					throw new ErrorResult(ErrorResult.ErrorCode.STATUS_20);
				case 19:
					throw new ErrorResult(ErrorResult.ErrorCode.STATUS_19);
				case 22:
					throw new ErrorResult(ErrorResult.ErrorCode.STATUS_22);
				default:
					throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
			}

			ReflectionWhitelist reflectionWhitelist = new ReflectionWhitelist<>();

			reflectionWhitelist.add(ApiClient.class);
			reflectionWhitelist.add(SecureSessionFactory.class);
			reflectionWhitelist.add(HttpFetcher.class);
			reflectionWhitelist.add(PinningTrustManager.class);
			reflectionWhitelist.add(CertificatePinner2.class);

			// KeyStore:
			try {
				decryptString(null, "", null, 127+(KeyEvent.getMaxKeyCode() >> 16), stringHolder);
				reflectionWhitelist.add(KeyStore.class.getMethod(((String)stringHolder[0]).intern(), String.class, Certificate.class));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// TrustManagerFactory:
			try {
				decryptPair("", 19-Color.argb(0, 0, 0, 0), stringHolder);
				reflectionWhitelist.add(TrustManagerFactory.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				reflectionWhitelist.add(TrustManagerFactory.class.getMethod(secondaryMethodName, String.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				reflectionWhitelist.add(TrustManagerFactory.class.getMethod(primaryMethodName, KeyStore.class));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// SSLContext:
			try {
				byte nameSeed = SecureSessionFactory.keyBytes[12];
				decodeName(nameSeed, nameSeed, nameSeed, stringHolder);
				reflectionWhitelist.add(SSLContext.class.getMethod(primaryMethodName, KeyManager[].class, TrustManager[].class, Class.forName((String)stringHolder[0])));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				reflectionWhitelist.add(SSLContext.class.getMethod(secondaryMethodName, String.class));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// cipher
			try {
				reflectionWhitelist.add(Cipher.class.getMethod(secondaryMethodName, String.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				reflectionWhitelist.add(Cipher.class.getMethod(primaryMethodName, int.class, Key.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				reflectionWhitelist.add(Cipher.class.getMethod(primaryMethodName, int.class, Key.class, AlgorithmParameterSpec.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				decryptString(null, "", null, 128-(zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1)), stringHolder);
				reflectionWhitelist.add(Cipher.class.getMethod(((String)stringHolder[0]).intern(), java.lang.Class.forName("[B")));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptString(null, "", null, 127-KeyEvent.normalizeMetaState(0), stringHolder);
				reflectionWhitelist.add(Cipher.class.getMethod(((String)stringHolder[0]).intern(), java.lang.Class.forName("[B"), int.class));
				counter = (stateIndex + 83) & 127;
				int check = (stateIndex + 83) % 2;
			} catch(Throwable t) {
				// unavailable on this system
			}

			// String:
			try {
				decryptString(null, "", null, 127+Color.alpha(0), stringHolder);
				reflectionWhitelist.add(String.class.getMethod(((String)stringHolder[0]).intern(), Object.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptString(null, "", null, 127-(ViewConfiguration.getWindowTouchSlop() >> 8), stringHolder);
				reflectionWhitelist.add(String.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// System:
			try {
				decryptPair("", 9+KeyEvent.getDeadChar(0, 0), stringHolder);
				reflectionWhitelist.add(System.class.getMethod(((String)stringHolder[0]).intern(), Object.class, int.class, Object.class, int.class, int.class));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// HashMap:
			try {
				decryptPair("", 8-(ViewConfiguration.getJumpTapTimeout() >> 16), stringHolder);
				reflectionWhitelist.add(HashMap.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptString(null, "", null, 127-Color.blue(0), stringHolder);
				reflectionWhitelist.add(HashMap.class.getMethod(((String)stringHolder[0]).intern()));
				stateIndex = (counter + 9) & 127;
				int twoFaced = (counter + 9) % 2;
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptString(null, "", null, 127+(ViewConfiguration.getWindowTouchSlop() >> 8), stringHolder);
				reflectionWhitelist.add(HashMap.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptPair("", 11+(ViewConfiguration.getJumpTapTimeout() >> 16), stringHolder);
				reflectionWhitelist.add(HashMap.class.getMethod(((String)stringHolder[0]).intern(), Object.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				decryptPair("", 6-(decDegrees > 0.0 ? 1 : (decDegrees == 0.0 ? 0 : -1)), stringHolder);
				reflectionWhitelist.add(HashMap.class.getMethod(((String)stringHolder[0]).intern(), Object.class));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// ByteArrayOutputStream:
			try {
				decryptString(null, "", null, 127-(ViewConfiguration.getTapTimeout()>>16), stringHolder);
				reflectionWhitelist.add(ByteArrayOutputStream.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				float scrollFriction = ViewConfiguration.getScrollFriction();
				decryptString(null, "", null, 128-(scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)), stringHolder);
				reflectionWhitelist.add(ByteArrayOutputStream.class.getMethod(((String)stringHolder[0]).intern(), java.lang.Class.forName("[B"), int.class, int.class));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// FileInputStream:
			try {
				decryptPair("", 5-(ViewConfiguration.getScrollBarFadeDuration()>>16), stringHolder);
				reflectionWhitelist.add(FileInputStream.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				long uptimeMillis = SystemClock.uptimeMillis();
				decryptPair("", 3 + (uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1)), stringHolder);
				reflectionWhitelist.add(FileInputStream.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// KeyStore:
			try {
				reflectionWhitelist.add(KeyStore.class.getMethod(secondaryMethodName, String.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptString(null, "", null, 127-(ViewConfiguration.getMinimumFlingVelocity()>>16), stringHolder);
				reflectionWhitelist.add(KeyStore.class.getMethod(((String)stringHolder[0]).intern(), InputStream.class, char[].class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptString(null, "", null, 127+(ViewConfiguration.getJumpTapTimeout() >> 16), stringHolder);
				reflectionWhitelist.add(KeyStore.class.getMethod(((String)stringHolder[0]).intern(), KeyStore.LoadStoreParameter.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptString(null, "", null, 127-(ViewConfiguration.getScrollBarFadeDuration()>>16), stringHolder);
				reflectionWhitelist.add(KeyStore.class.getMethod(((String)stringHolder[0]).intern(), String.class, KeyStore.Entry.class, KeyStore.ProtectionParameter.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				decryptString(null, "", null, 128-(zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1)), stringHolder);
				reflectionWhitelist.add(KeyStore.class.getMethod(((String)stringHolder[0]).intern(), OutputStream.class, char[].class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptString(null, "", null, 127-(ViewConfiguration.getWindowTouchSlop()>>8), stringHolder);
				reflectionWhitelist.add(KeyStore.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptPair("", 7-ImageFormat.getBitsPerPixel(0), stringHolder);
				reflectionWhitelist.add(KeyStore.class.getMethod(((String)stringHolder[0]).intern(), String.class, KeyStore.ProtectionParameter.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				decryptPair("", 12-TextUtils.getCapsMode("", 0, 0), stringHolder);
				reflectionWhitelist.add(KeyStore.SecretKeyEntry.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}

			// KeyGenerator:
			try {
				decryptString(null, "", null, 16777343+Color.rgb(0, 0, 0), stringHolder);
				reflectionWhitelist.add(KeyGenerator.class.getMethod(((String)stringHolder[0]).intern()));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				reflectionWhitelist.add(KeyGenerator.class.getMethod(primaryMethodName, AlgorithmParameterSpec.class));
			} catch(Throwable t) {
				// unavailable on this system
			}
			try {
				reflectionWhitelist.add(KeyGenerator.class.getMethod(secondaryMethodName, String.class));
			} catch(Throwable t) {
				// unavailable on this system
			}

			byte[] tempByteArray = new byte[16];

			byte[] keyTable2;
			Random generateKeyValues;
			try {
				keyTable2 = SecureSessionFactory.keyBytes;
				byte nameSeed = keyTable2[12];
				decodeName(nameSeed, nameSeed, nameSeed, stringHolder);
				generateKeyValues = (SecureRandom)Class.forName((String)stringHolder[0]).getDeclaredConstructor().newInstance();
			} catch(Throwable t) {
				Throwable cause = t.getCause();
				if(cause != null) {
					throw cause;
				}
				throw t;
			}

			int tempKey1 = generateKeyValues.nextInt(255);

			Random generateKeyValues2;
			try {
				byte nameSeed = keyTable2[12];
				decodeName(nameSeed, nameSeed, nameSeed, stringHolder);
				generateKeyValues2 = (SecureRandom)Class.forName((String)stringHolder[0]).getDeclaredConstructor().newInstance();
			} catch(Throwable t) {
				Throwable cause = t.getCause();
				if(cause != null) {
					throw cause;
				}
				throw t;
			}

			int tempKey2 = generateKeyValues2.nextInt(255);

			counter = (stateIndex + 23) & 127;
			int termiteInPants = (stateIndex + 23) % 2;

			Random generateKeyValuesM;
			try {
				byte nameSeed = keyTable2[12];
				decodeName(nameSeed, nameSeed, nameSeed, stringHolder);
				generateKeyValuesM = (SecureRandom)Class.forName((String)stringHolder[0]).getDeclaredConstructor().newInstance();
			} catch(Throwable t) {
				Throwable cause = t.getCause();
				if(cause != null) {
					throw cause;
				}
				throw t;
			}

			generateKeyValuesM.nextBytes(tempByteArray);

			CipherEngine cryptoPro = CipherFactory.getCipher(ConfigStore.getContext());
			byte[] responseValue = cryptoPro.updateWith(reflectionWhitelist, tempByteArray, tempKey1, tempKey2);

			index_a = ((tempKey1 & tempKey2) ^ (tempKey1 | tempKey2)) % 16;
			index_b = ((tempKey1 & tempKey2) | (tempKey1 ^ tempKey2)) % 16;
			if (index_a == index_b) {
				counter = (stateIndex + 35) & 127;
				if ((stateIndex + 35) % 2 != 0) {
					index_a = (index_a + 1) % 16;
				} else {
					index_a = index_a / 0 / 61;
				}
			}

			checksum = 0;
			for (int i = 0; i < 16; i++) {
				checksum = checksum + responseValue[i];
			}
			if (responseValue[index_a] != (byte)((checksum - responseValue[index_a]) % 255)) {
				throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
			}

			switch (responseValue[index_b]) {
				case 21:
					break;
				case 17:
					throw new ErrorResult(ErrorResult.ErrorCode.STATUS_17);
				case 18:
					throw new ErrorResult(ErrorResult.ErrorCode.STATUS_18);
				case 22:
					throw new ErrorResult(ErrorResult.ErrorCode.STATUS_22);
				case 23:
					throw new ErrorResult(ErrorResult.ErrorCode.STATUS_23);
				default:
					throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
			}

			Payload result = execute();
			return parseResponse(new String(result.getData()), CardInfo.class);
		} catch(Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
