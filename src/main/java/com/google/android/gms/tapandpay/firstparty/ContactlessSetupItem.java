/*
 * Carries two ints across processes as a SafeParcelable whose field ids 1 and 2 tie the @Field
 * declarations, the annotated constructor and writeToParcel together. equals and hashCode both
 * cover exactly those two fields, so equal items hash alike. toString builds its field labels at
 * runtime with two private decoders. The static block sets the key and the decode-table state
 * before CREATOR, because both decoders read those static fields.
 */
package com.google.android.gms.tapandpay.firstparty;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.io.UnsupportedEncodingException;

import decode.DecodeLock;

import util.adapter.CharPermuter;

@SafeParcelable.Class(creator = "ContactlessSetupItemCreator")
@ShowFirstParty
public final class ContactlessSetupItem extends AbstractSafeParcelable implements ReflectedParcelable
{
	
    /**
     * decodeInto reads this key for its per-char XOR, so it must be set by initKeys before any
     * label is built.
     */
    public static long lastSequenceNumber;
    @NonNull
    public static final Parcelable.Creator<ContactlessSetupItem> CREATOR;
    				
	@SafeParcelable.Field(id = 1)
	int firstValue;

	@SafeParcelable.Field(id = 2)
	int secondValue;

 

	@Override
	public final boolean equals(@Nullable Object thatObj) {
	    // instanceof is false for null, so null returns false without a cast.
	    if (!(thatObj instanceof ContactlessSetupItem)) {
               return false;
  		}
	    ContactlessSetupItem ContactlessSetupItem = (ContactlessSetupItem) thatObj;
	    return Objects.equal(Integer.valueOf(this.firstValue), Integer.valueOf(ContactlessSetupItem.firstValue)) && Objects.equal(Integer.valueOf(this.secondValue), Integer.valueOf(ContactlessSetupItem.secondValue));
	
	}

	@Override
	public final void writeToParcel(@NonNull Parcel parcel, int flags) {
	    // beginObjectHeader returns the header position that finishObjectHeader needs to record
	    // the object length, so every field write must come between the two calls.
	    int header = SafeParcelWriter.beginObjectHeader(parcel);
	    SafeParcelWriter.writeInt(parcel, 1, firstValue);
	    SafeParcelWriter.writeInt(parcel, 2, secondValue);
	    SafeParcelWriter.finishObjectHeader(parcel, header);
	}

	@Override
	public final int hashCode() {
	    return Objects.hashCode(Integer.valueOf(this.firstValue), Integer.valueOf(this.secondValue));
	}
  
  
	@Override
	@NonNull
	public final String toString() {
	    // The first label is produced by decodeString from a key that decodeInto itself produces,
	    // while the second label comes straight from decodeInto.
	    return Objects.toStringHelper(this).add(decodeString(TextUtils.getOffsetBefore("", 0) + 127, null, null, decodeInto("", Long.signum(ExpandableListView.getPackedPositionForGroup(0))).intern()).intern(), firstValue).add(decodeInto("", Color.red(0)).intern(), secondValue).toString();
	}

	private static boolean boundBool;
	private static char[] some_charArray;
	private static int initialValue;
	private static boolean toggleBool;
	static {
		initKeys();
		initDecodeTable();
		CREATOR = new ContactlessSetupItemCreator();
    }
    	

    
 	// Decodes a string by reversed lookup in the decode table.
 	private static String decodeString(int di1, int[] ia, String s, String key) {
 		byte[] ba;
 		char[] ca;
  		if (key != null) {
  			try {
 				// The charset name used for the byte conversion is also produced by decodeInto.
 				ba = key.getBytes(decodeInto("", ExpandableListView.getPackedPositionType(0L)).intern());
  			} catch (UnsupportedEncodingException e) {
  				// rethrow throws the checked exception unchecked, and the throw keyword lets the
  				// compiler treat this branch as ending.
  				throw rethrow(e);
  			}
 		} else {
 			ba = null;
     	}
   		if (s != null) {
 			ca = s.toCharArray();
 		} else {
 			ca = null;
 		}
 		
  		synchronized (DecodeLock.lock) {
 			char[] table = some_charArray;
 			int offset = initialValue;
 			// boundBool is tested before toggleBool, so when it is set the byte path runs whatever
 			// toggleBool holds.
 			if (boundBool) {
 				char[] array = new char[(DecodeLock.length = ba.length)]; 
 				for (DecodeLock.index = 0; DecodeLock.index < DecodeLock.length; ++DecodeLock.index) {
 					// Input is read in reverse, so with a length of 3 output index 0 reads input
 					// index 2, then adds di1, looks the result up in the table and subtracts the
 					// offset.
 					array[DecodeLock.index] = (char) (table[(ba[(DecodeLock.length - 1) - DecodeLock.index] + di1)] - offset);
 				}
 				return new String(array);
 			} else {
 				if (toggleBool) {
 					char[] array = new char[(DecodeLock.length = ca.length)]; 
 					for (DecodeLock.index = 0; DecodeLock.index < DecodeLock.length; ++DecodeLock.index) {
 						array[DecodeLock.index] = (char) (table[(ca[(DecodeLock.length - 1) - DecodeLock.index] - di1)] - offset);
 					}
 					return new String(array);
 				} else {
 					char[] array = new char[(DecodeLock.length = ia.length)]; 
 					for (DecodeLock.index = 0; DecodeLock.index < DecodeLock.length; ++DecodeLock.index) {
 						array[DecodeLock.index] = (char) (table[(ia[(DecodeLock.length - 1) - DecodeLock.index] - di1)] - offset);
 					}
 					return new String(array);
 				}
 			}
  		}
  	}
    
 	@SafeParcelable.Constructor
	public ContactlessSetupItem(@SafeParcelable.Param(id = 1) int firstValue, @SafeParcelable.Param(id = 2) int secondValue) {
	  this.firstValue = firstValue;
	  this.secondValue = secondValue;
	}

	
   	// Decodes a string whose first four chars seed the XOR key.
   	private static String decodeInto(String key0, int im1) {
  		char[] array0;
 		
   		if (key0 != null) {
 			array0 = key0.toCharArray();
  		} else {
 			array0 = null;
 		}
 
 		synchronized (CharPermuter.lock) {
 			// The lock is held because the loop indices are shared static fields of CharPermuter.
 			char[] array = CharPermuter.permute(lastSequenceNumber, array0, im1);
 			for (CharPermuter.indexA = 4; CharPermuter.indexA < array.length; ++CharPermuter.indexA) {
				CharPermuter.indexB = (CharPermuter.indexA - 4);
				// From index 4 on, each char is XORed with one of the first four chars and with
				// (index - 4) times the key, keeping the low 16 bits, so index 5 uses array[1] and
				// one times the key.
				array[CharPermuter.indexA] = (char) ((array[CharPermuter.indexA] ^ array[(CharPermuter.indexA % 4)]) ^ CharPermuter.indexB * lastSequenceNumber);
			}
			// The first four chars serve only as the XOR seed and are left out of the result.
			return new String(array, 4, array.length - 4);
		}
 	}
	 
    static void initKeys() {
        lastSequenceNumber = 7766732013344182932L;
    }
    

    /**
     * These fields pick the decodeString branch and give it its table and subtracted offset, so
     * this must run before toString.
     */
    private static void initDecodeTable() {
    	boundBool = true;
       	toggleBool = true;
    	initialValue = 0x29;
        some_charArray = new char[] {};
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because of erasure the cast does not check the type, so the original throwable
		// propagates unchanged.
		throw (T) thrown;
	}
}
