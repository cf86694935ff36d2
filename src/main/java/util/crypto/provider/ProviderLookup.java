/*
 * Maps a provider name to a new ProviderHandle. lookupProvider builds three candidate names with
 * decodeText and compares the given name with each in turn, ignoring case, returning an
 * ISUserInfoCallback, CharMixer or CharCipher for the first match. decodeText shifts every char by
 * k minus mask, rotates left by selection and can reverse the result. Its loop index and scratch
 * values live in static fields of CipherState, so it runs only while holding CipherState.lock.
 */
package util.crypto.provider;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoder.CipherState;

/**
 * Looks up a crypto implementation by name.
 */

public class ProviderLookup {
	private static final String TAG = ProviderLookup.class.getName();

	private static int mask;
	private static int index;
	static {
		// mask has to be set here before any lookup, since decodeText subtracts it from every
		// char.
		initMask();
		index = 1;
		int i = index + 119;
		seed = i % 128;
		int j = i % 2;
	}

	static void initMask() {
		mask = 36;
	}

	private static int seed;

	public static ProviderHandle lookupProvider(String provName) {
		int i = seed + 29;
		index = i % 128;
		int k = i % 2;
		String tag = decodeText(10 + Color.green(0),
				110 - ExpandableListView.getPackedPositionGroup(0L),
				9 + Drawable.resolveOpacity(0, 0), "", true);
		if (tag.intern().equalsIgnoreCase(provName)) {
			return new ISUserInfoCallback(provName);
		}
		String tag2 = decodeText(4 - (Process.myTid() >> 22),
				View.resolveSizeAndState(0, 0, 0) + 112,
				(ViewConfiguration.getJumpTapTimeout() >> 16) + 2, "", false);
		if (tag2.intern().equalsIgnoreCase(provName)) {
			CharMixer mixer = new CharMixer(provName);
			int i2 = index + 111;
			seed = i2 % 128;
			int i3 = i2 % 2;
			return mixer;
		}
		int count = 4 - View.resolveSize(0, 0);
		float scrollFriction = ViewConfiguration.getScrollFriction();
		String tag3 = decodeText(count,
				(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 114,
				3 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", true);
		if (tag3.intern().equalsIgnoreCase(provName)) {
			return new CharCipher(provName);
		}
		// A name matching none of the three candidates yields null, so callers must check for it.
		return null;
	}

	// Shifts each character, rotates the result and optionally reverses it
	private static String decodeText(int count, int k, int selection, String text, boolean desc) {
		char[] characters = null;
		if (text != null) {
			characters = text.toCharArray();
		}
		// The lock keeps concurrent decodeText calls from overwriting each other's
		// CipherState.index, current and shift.
		synchronized (CipherState.lock) {
			CipherState.index = 0;
			char[] result = new char[count];
			// text must hold at least count chars; for "AB" with k 40, each char gains 40 and
			// loses 36, giving "EF".
			while (CipherState.index < count) {
				CipherState.current = (characters[CipherState.index]);
				result[CipherState.index] = ((char) (CipherState.current + k));
				result[CipherState.index] -= mask;
				CipherState.index += 1;
			}
			// Rotates left by selection: with count 5 and selection 2, "abcde" becomes "cdeab".
			if (selection > 0) {
				CipherState.shift = selection;
				char[] tmpArray = new char[count];
				System.arraycopy(result, 0, tmpArray, 0, count);

				System.arraycopy(tmpArray, 0, result, (count - CipherState.shift), CipherState.shift);

				System.arraycopy(tmpArray, CipherState.shift, result, 0, count - CipherState.shift);
			}
			if (desc) {
				char[] reverseArray = new char[count];
				for (CipherState.index = 0; CipherState.index < count; CipherState.index++) {
					reverseArray[CipherState.index] = result[count
							- CipherState.index - 1];
				}
				result = reverseArray;
			}

			return new String(result);
		}
	}
}
