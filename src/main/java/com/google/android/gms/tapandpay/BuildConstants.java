/*
 * Holds the SDK version string, which the static initializer builds once at class load by passing
 * runtime-computed arguments to decodeInto and interning the result. initKeys must run first
 * because decodeInto folds the xorKey2, xorInt2 and xorChar2 fields into every output char.
 * decodeInto runs a four-slot rolling state over its key and seed arrays and holds
 * CharCounter.lock because its loop counter and last state value live in static CharCounter
 * fields.
 */
package com.google.android.gms.tapandpay;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import util.adapter.CharCounter;

/**
 * Constants for the TapAndPay SDK.
 */
public final class BuildConstants 
{

	public static long xorKey2;
	public static char xorChar2;
	public static int xorInt2;
	@NonNull
	public static final String SDK_VERSION;
	
    static {
		initKeys();
		SDK_VERSION = decodeInto("", "", (ViewConfiguration.getDoubleTapTimeout() >> 16), "", (char) (55426 - TextUtils.lastIndexOf("", '0', 0))).intern();
    }
    

 	// Decodes an obfuscated string using a rolling key schedule.
 	private static String decodeInto(String string0, String key0, int shl0, String key1, char xor) {
 		char[] array0;
 		char[] array1;
 		char[] array2;
 		int l = 0;
 		int n = 0;
 		int p = 0;
 		char c = 0;
 		if (key1 != null) {
 			array0 = key1.toCharArray();
 		} else {
 			array0 = null;
 		}
  		if (key0 != null) {
 			array1 = key0.toCharArray();
 		} else {
 			array1 = null;
 		}
  		if (string0 != null) {
 			array2 = string0.toCharArray();
 		} else {
 			array2 = null;
 		}
 		synchronized (CharCounter.lock) {
 			char[] array3 = (char[]) array1.clone();
 			char[] array4 = (char[]) array2.clone();
 			// The first key slot is mixed with the xor argument and the third state slot is offset
 			// by shl0, so both arguments change every output char that follows.
 			array3[l] = (char) (array3[l] ^ xor);
 			array4[2] = (char) (array4[2] + shl0);
 			int length = array0.length;
 			char[] array5 = new char[length];
 			// Slot indices rotate with the counter, for example count 0 uses n = 2 and p = 3,
 			// count 1 uses n = 3 and p = 0.
 			for (CharCounter.count = l; CharCounter.count < length; ++CharCounter.count) {
 				n = (CharCounter.count + 2) % 4;
 				p = (CharCounter.count + 3) % 4;
 				c = (char) ((array4[n] + array3[CharCounter.count % 4] * 32718) % 65535);
 				CharCounter.charValue = c;
 				array4[p] = (char) ((array4[n] + array3[p] * 32718) / 65535);
  				array3[p] = c;
 				// The int and long XORs widen the expression to long, and the final char cast
 				// keeps only the low 16 bits of xorKey2.
 				array5[CharCounter.count] = (char) ((char) (array0[CharCounter.count] ^ array3[p]) ^ xorInt2 ^ xorKey2 ^ xorChar2);
 			}
 			return new String(array5);
 		}
 	}
    
    static void initKeys()
    {
        xorKey2 = -3970335282611104194L;
        xorChar2 = 0;
        xorInt2 = 0;
    }

    
      
  
    /**
     * The private constructor stops instantiation, so the class only exposes static members.
     */
    private BuildConstants() {
    }
}
