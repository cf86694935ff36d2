/*
 * Builds and finds per-user cache files under the app's files directory, and reads or writes their
 * text as UTF-8. The directory name and the separators in each file name come from decode, which
 * turns a key string into characters by pair substitution through decodeTable and then an XOR.
 * cacheFile composes the exact path and, if that file is absent, findCacheFile scans the directory
 * for a looser match. decode works on static scratch fields of MultiStateHolder under that class's
 * lock. The tables must be set, as the static initializer does first, before any decode runs.
 */
package util.secure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import crypto2.MultiStateHolder;
import util.support.ByteUtils;

public final class CacheFiles {
	/**
	 * Read as a grid of decodeModulus columns, indexed row * decodeModulus + column in decode.
	 */
	public static char[] decodeTable;
	public static char decodeModulus;
	private static final String prefix;

	static {
		// Must run before the decode call below, which reads decodeTable and decodeModulus.
		CacheFiles.initTables();
		final long uptime = SystemClock.uptimeMillis();
		Object[] text = new Object[1];
		decode((int)(8 - (uptime < 0 ? -1 : (uptime == 0 ? 0 : 1))),
				(byte)(123 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "", text);
		prefix = (String)text[0].toString().intern();
	}

	/**
	 * Any existing file is deleted first, and an IOException is ignored, so the caller cannot tell
	 * whether the write succeeded.
	 */
	public static void writeText(final File cacheFile, final String text) {
		if (cacheFile.exists() ? true : false) {
			cacheFile.delete();
		}
		try (final OutputStream fos = new FileOutputStream(cacheFile)) {
			byte[] writeBuffer = text.getBytes(StandardCharsets.UTF_8);
			fos.write(writeBuffer, 0, writeBuffer.length);
			fos.flush();
		}
		catch (IOException e) {
		}
	}

	// Decodes an obfuscated string (pairwise table substitution, then XOR) into output[0].
	private static void decode(final int length, byte extra, final String key, final Object[] output) {
		final String decoded;
		final char[] messageChars = key != null ? key.toCharArray() : null;
		// The counters and markers are static fields shared through MultiStateHolder, so this lock
		// keeps concurrent callers from overwriting each other's loop state.
		synchronized (MultiStateHolder.lock) {
			char[] charTable = CacheFiles.decodeTable;
			char modulus = CacheFiles.decodeModulus;
			char[] transformedChars = new char[length];
			int maxIndex = length;
			// With an odd length the last character has no partner, so it is only shifted down by
			// extra.
			if (maxIndex % 2 != 0) {
				maxIndex--;
				transformedChars[maxIndex] = (char)(messageChars[maxIndex] - extra);
			}
			if (maxIndex > 1) {
				MultiStateHolder.counterA = 0;
				// Characters are taken two at a time. Each splits into a row (c / modulus) and a
				// column (c % modulus).
				while (MultiStateHolder.counterA < maxIndex) {
					MultiStateHolder.markerA = messageChars[MultiStateHolder.counterA];
					MultiStateHolder.markerB = messageChars[MultiStateHolder.counterA + 1];
					// Two equal characters are not substituted, only shifted by extra.
					if (MultiStateHolder.markerA == MultiStateHolder.markerB) {
						transformedChars[MultiStateHolder.counterA] = (char)(MultiStateHolder.markerA - extra);
						transformedChars[MultiStateHolder.counterA + 1] = (char)(MultiStateHolder.markerB - extra);
					}
					else {
						MultiStateHolder.counterB = MultiStateHolder.markerA / modulus;
						MultiStateHolder.counterD = MultiStateHolder.markerA % modulus;
						MultiStateHolder.counterC = MultiStateHolder.markerB / modulus;
						MultiStateHolder.counterE = MultiStateHolder.markerB % modulus;
						// Same column: each row steps back one with wraparound. With modulus 3,
						// row 0 becomes (0 + 3 - 1) % 3 = 2.
						if (MultiStateHolder.counterD == MultiStateHolder.counterE) {
							MultiStateHolder.counterB = (MultiStateHolder.counterB + modulus - 1) % modulus;
							MultiStateHolder.counterC = (MultiStateHolder.counterC + modulus - 1) % modulus;
							transformedChars[MultiStateHolder.counterA] = charTable[MultiStateHolder.counterB * modulus
									+ MultiStateHolder.counterD];
							transformedChars[MultiStateHolder.counterA + 1] = charTable[MultiStateHolder.counterC * modulus
									+ MultiStateHolder.counterE];
						}
						else if (MultiStateHolder.counterB == MultiStateHolder.counterC) {
							// Same row: each column steps back one, wrapping in the same way.
							MultiStateHolder.counterD = (MultiStateHolder.counterD + modulus - 1) % modulus;
							MultiStateHolder.counterE = (MultiStateHolder.counterE + modulus - 1) % modulus;
							transformedChars[MultiStateHolder.counterA] = charTable[MultiStateHolder.counterB * modulus
									+ MultiStateHolder.counterD];
							transformedChars[MultiStateHolder.counterA + 1] = charTable[MultiStateHolder.counterC * modulus
									+ MultiStateHolder.counterE];
						}
						else {
							// Otherwise the columns are swapped: the first character keeps its row
							// and takes the second's column, and the second does the reverse.
							transformedChars[MultiStateHolder.counterA] = charTable[MultiStateHolder.counterB * modulus
									+ MultiStateHolder.counterE];
							transformedChars[MultiStateHolder.counterA + 1] = charTable[MultiStateHolder.counterC * modulus
									+ MultiStateHolder.counterD];
						}
					}
					MultiStateHolder.counterA += 2;
				}
			}
			for (int i = 0; i < length; i++) {
				// Applied to every position, including the odd tail set before the pair loop.
				transformedChars[i] ^= 0x359a;
			}
			decoded = new String(transformedChars);
		}
		// The result is handed back through the caller's one-element array.
		output[0] = decoded;
	}

	/**
	 * Returns the exact file named uid, separator, mainKey, separator, val1 when it exists;
	 * otherwise the result of findCacheFile.
	 */
	public static File cacheFile(final Context context, final String uid, final String mainKey,
			final String val1) {
		final long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
		Object[] text = new Object[1];
		decode((int)(7 + (KeyEvent.getMaxKeyCode() >> 16)), (byte)(122 + (zoomTimeout
				< 0 ? -1 : (zoomTimeout == 0 ? 0 : 1))), "",
				text);
		// Parent directory under getFilesDir, named by decoded text.
		final File parent = new File(context.getFilesDir(), (String)text[0].toString().intern());

		StringBuilder base = new StringBuilder().append(uid);
		Object[] text0 = new Object[1];
		decode((int)(1
				+ (PointF.length(0, 0) > 0 ? 1 : (PointF.length(0, 0) == 0 ? 0 : -1))),
				(byte)(89 + KeyEvent.keyCodeFromString("")), "", text0);
		base.append((String)text0[0].toString().intern()).append(mainKey);
		Object[] text1 = new Object[1];
		decode((int)(1 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
				(byte)(89 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), "", text1);
		final String fileName = base.append((String)text1[0].toString().intern()).append(val1).toString();
		final File cacheFile = new File(parent, fileName);

		if (cacheFile.exists() ? true : false) {
			return cacheFile;
		}

		// The fallback may return a file with a different uid, or a path that does not exist.
		return findCacheFile(context, uid, mainKey, val1);
	}

	/**
	 * Returns null if opening or reading throws an IOException.
	 */
	public static String readText(final File cacheFile) {
		final int size = (int)cacheFile.length();
		final byte[] readBuffer = new byte[size];
		String extracted = null;
		try (InputStream fis = new FileInputStream(cacheFile)) {
			try (InputStream bis = new BufferedInputStream(fis)) {
				// A single read call fills the buffer from the start, sized from the file length
				// cast to int.
				bis.read(readBuffer, 0, size);
				extracted = new String(readBuffer, StandardCharsets.UTF_8);
			}
		}
		catch (IOException e) {
		}
		finally {
			// Runs on every path, after the String constructor has already copied the bytes it
			// decoded.
			ByteUtils.clearBytes(readBuffer);
		}
		return extracted;
	}

	/**
	 * Recomputes the same default path as cacheFile, then looks for any file whose name contains
	 * mainKey, a separator and val1, ignoring the uid.
	 */
	private static File findCacheFile(final Context context, final String uid, final String mainKey,
			final String val1) {
		final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
		Object[] text0 = new Object[1];
		decode((int)(8 + (packedPosition < 0 ? -1 : (packedPosition == 0 ? 0 : 1))),
				(byte)(123 - View.resolveSize(0, 0)), "", text0);
		final File parent = new File(context.getFilesDir(), (String)text0[0].toString().intern());

		StringBuilder base0 = new StringBuilder().append(uid);
		Object[] text1 = new Object[1];
		decode((int)(1 - Color.argb(0, 0, 0, 0)),
				(byte)(88 - TextUtils.lastIndexOf("", '0')), "", text1);
		base0
				.append((String)text1[0].toString().intern()).append(mainKey);
		Object[] text2 = new Object[1];
		decode((int)(1 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),
				(byte)(89 - TextUtils.indexOf("", "", 0)), "", text2);
		final String fileName = base0.append((String)text2[0].toString().intern())
				.append(val1).toString();

		File cacheFile = new File(parent, fileName);
		// listFiles returns null when parent is not a readable directory, and the empty array then
		// skips the loop.
		File[] files = parent.listFiles();
		for (File file : files != null ? files : new File[0]) {
			StringBuilder base1 = new StringBuilder().append(mainKey);
			// The decoded length depends on the sign of this value, which is read again on each
			// pass.
			final long elapsedNanos = SystemClock.elapsedRealtimeNanos();
			Object[] text3 = new Object[1];
			decode((int)(elapsedNanos < 0 ? -1 : (elapsedNanos == 0 ? 0 : 1)),
					(byte)(89 - TextUtils.indexOf("", "", 0)), "", text3);
			final String suffix = base1.append((String)text3[0].toString().intern()).append(val1).toString();
			// The first match in listFiles order wins. With no match, the nonexistent default path
			// is returned.
			if (file.getName().contains(suffix)) {
				cacheFile = file;
				break;
			}
		}
		return cacheFile;
	}

	/**
	 * Called from the static initializer before any decode. It replaces the table and modulus that
	 * every later decode reads.
	 */
	static void initTables() {
		decodeTable = new char[] {};
		decodeModulus = 3;
	}
}
