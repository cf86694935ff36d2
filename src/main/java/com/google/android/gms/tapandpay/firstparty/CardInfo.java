/*
 * Holds a parcelable card record of 37 instance fields. writeToParcel writes each field by id
 * through SafeParcelWriter, and CREATOR rebuilds a record through the annotated constructor.
 * equals compares 33 of the fields. hashCode combines 32 of them, all of which equals also
 * compares. toString prints 31 fields under labels built at run time by three static string
 * builders: values, the six-argument toString and the five-argument toString. Those builders read
 * static tables and offsets that the static block sets through checkDeviceEligibility and zzh
 * before any instance exists. Almost every method also advances four shared static counters, and
 * whether a counter sum is odd or even picks which branch runs.
 */
package com.google.android.gms.tapandpay.firstparty;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

import java.util.Arrays;
import java.util.List;

import decode.CryptTables;

import util.adapter.CharState;
import util.adapter.FlagHolder;
import util.tapandpay.ImmutableSet;

/**
 * Ids 1 and 14 are reserved and no field uses id 19, so a new field must take a fresh id. The
 * named creator matches values by id, so any id change must be made alike in the field annotation,
 * the constructor parameter and writeToParcel.
 */
@ShowFirstParty
@SafeParcelable.Class(creator = "CardInfoCreator")
@SafeParcelable.Reserved({1, 14})
public final class CardInfo extends AbstractSafeParcelable implements ReflectedParcelable {
    // BiometricsSupport, DeviceCVMCancellationSignal, paymentTypeSupported and
    // isVisaODACertificateExpired are static counters shared by every instance and thread, not
    // per-record data. Most updates add a constant to one of them and store the sum mod 128. The
    // sum's parity then chooses a branch, so calls to equals, hashCode, writeToParcel and some
    // toString paths change which branches the next call takes.
    private static int BiometricsSupport;
    // Byte table read by the six-argument toString whenever it is non-null; when it is null, that
    // method reads getAllCards at the same indexes instead.
    public static byte[] DigitalizedCardManager;
    public static short[] getAllCards;
    // The six-argument toString adds getDefault to its i1 argument to form the first char of each
    // string it builds.
    public static int getDefault;
    // The six-argument toString adds getDualTapResetTimeout to its i argument. A sum of -1 there
    // means the length must be read from the table, and the same value is added to that stored
    // length.
    public static int getDualTapResetTimeout;
    // The five-argument toString subtracts getQrAIDs from every char; zzh sets it to 110 or 0,
    // depending on a counter's parity.
    private static int getQrAIDs;
    // Base added to every table index in the six-argument toString, so callers pass large i2
    // offsets that cancel against it and leave a small index.
    public static int isVisaODASupported;
    // Char table that values copies a slice from, starting at is[0] and running is[1] chars.
    public static char[] unsetDefaultCard;
    private static int paymentTypeSupported;
    private static int isVisaODACertificateExpired;
    // Parcel finds this public static field by its exact name to rebuild instances, so it must
    // keep the name CREATOR and be set before any record is unparcelled. The static block assigns
    // it after the builder tables.
    @NonNull
    public static final Parcelable.Creator<CardInfo> CREATOR;
    private static final ImmutableSet DCMErrorCodes;
    private static int DeviceCVMCancellationSignal;
    // Each field's id must equal the id of the constructor parameter that receives it and the id
    // writeToParcel writes it under; otherwise a parcel read back would put a value into the wrong
    // field.
    @SafeParcelable.Field(id = 2)
    String zzh;
    // equals compares these bytes by content with Arrays.equals, and toString prints them with
    // Arrays.toString, or as null when the array is absent.
    @SafeParcelable.Field(id = 3)
    byte[] getIntValue;
    @SafeParcelable.Field(id = 4)
    String zzg;
    @SafeParcelable.Field(id = 5)
    String zzd;
    @SafeParcelable.Field(id = 6)
    int zze;
    @SafeParcelable.Field(id = 7)
    TokenStatus DCMErrorMessage;
    @SafeParcelable.Field(id = 8)
    String zzk;
    // Nullable Uri. writeParcelable with false leaves it out of the parcel when null, and
    // Objects.equal counts two nulls as a match.
    @Nullable
    @SafeParcelable.Field(id = 9)
    Uri DigitalizedCard;
    @SafeParcelable.Field(id = 10)
    int zzj;
    @SafeParcelable.Field(id = 11)
    int zzl;
    // Compared in equals and printed through its own toString, but not part of the hashCode array.
    @Nullable
    @SafeParcelable.Field(id = 12)
    zzaj getCardDetails;
    @SafeParcelable.Field(id = 13)
    String zzb;
    @SafeParcelable.Field(id = 15)
    zzaz isDefault;
    // Written under id 16 and printed by toString, but neither compared in equals nor hashed, so
    // two records differing only here are equal.
    @SafeParcelable.Field(id = 16)
    String zzo;
    // Written under id 17 and printed with Arrays.toString, but left out of equals and hashCode
    // like zzo.
    @SafeParcelable.Field(id = 17)
    byte[] setDefault;
    @SafeParcelable.Field(id = 18)
    int zzr;
    @SafeParcelable.Field(id = 20)
    int zzs;
    @SafeParcelable.Field(id = 21)
    int zzu;
    @Nullable
    @SafeParcelable.Field(id = 22)
    zzah getAdditionalPaymentDataSet;
    @Nullable
    @SafeParcelable.Field(id = 23)
    zzaf getTokenizedCardID;
    @SafeParcelable.Field(id = 24)
    String clearAdditionalPaymentDataSet;
    // equals compares the elements pairwise with Arrays.equals, so arrays with equal entries in
    // the same order match; toString prints null for a missing array.
    @SafeParcelable.Field(id = 25)
    zzan[] setAdditionalPaymentData;
    @SafeParcelable.Field(id = 26)
    boolean getCardState;
    // Raw list written with writeTypedList. toString joins its entries with a built separator, and
    // equals compares it with Objects.equal.
    @SafeParcelable.Field(id = 27)
    List updateAidList;
    @SafeParcelable.Field(id = 28)
    boolean getPaths;
    @SafeParcelable.Field(id = 29)
    boolean isMultiAids;
    @SafeParcelable.Field(id = 30)
    long getAllAids;
    // Written to the parcel under id 31 and set by the constructor, but left out of equals,
    // hashCode and toString.
    @SafeParcelable.Field(id = 31)
    long DigitalizedCardAdditionalPaymentData;
    @SafeParcelable.Field(id = 32)
    boolean getValue;
    @SafeParcelable.Field(id = 33)
    long getProductID;
    @SafeParcelable.Field(id = 34)
    String set;
    @SafeParcelable.Field(id = 35)
    String isPaymentTypeSupported;
    // Nullable; compared in equals and hashed, but never printed by toString.
    @Nullable
    @SafeParcelable.Field(id = 36)
    zze DigitalizedCardDetails;
    @SafeParcelable.Field(id = 37)
    int getLastFourDigitsOfDPAN;
    @SafeParcelable.Field(id = 38)
    boolean getCVMResetTimeout;
    @Nullable
    @SafeParcelable.Field(id = 39)
    String getPanExpiry;
    // Highest id in use, 40; compared last in equals and hashed, but not printed.
    @SafeParcelable.Field(id = 40)
    int getLastFourDigits;

    static {
        // The counter is seeded with 1 before zzh reads it. zzh then computes 1 + 45 = 46, stores
        // 46 in BiometricsSupport and, since 46 is even, sets getQrAIDs to 110.
        DeviceCVMCancellationSignal = 1;
        // Must run before CREATOR can be used or any string builder runs, because it sets the
        // offsets and tables those builders read.
        checkDeviceEligibility();
        paymentTypeSupported = 0;
        isVisaODACertificateExpired = 1;
        zzh();
        CREATOR = new zzd();
        DCMErrorCodes = ImmutableSet.of(10, 9);
        // With paymentTypeSupported at 0, i is 45, so isVisaODACertificateExpired becomes 45.
        // Since 45 is odd, the else branch runs: BiometricsSupport, left at 46 by zzh, plus 19
        // gives 65 for DeviceCVMCancellationSignal.
        int i = paymentTypeSupported + 45;
        isVisaODACertificateExpired = i % 128;
        if (i % 2 == 0) {
            int i1 = BiometricsSupport;
            int i2 = i1 + 55;
            DeviceCVMCancellationSignal = i2 % 128;
            int i3 = i2 % 2;
            int i4 = i1 + 25;
            DeviceCVMCancellationSignal = i4 % 128;
            int i5 = i4 % 2;
        } else {
            int i1 = BiometricsSupport + 19;
            DeviceCVMCancellationSignal = i1 % 128;
            int i2 = i1 % 2;
        }
    }

    // Decodes a string from the shared char table and stores it in os[0].
    private static void values(String s, int[] is, boolean z, Object[] os) {
        try {
            // When s is non-null, its bytes give one flag per output char in the first pass, so s
            // needs at least is[1] bytes; a null s skips that pass. Any exception from the body is
            // handed to rethrow$, which throws it on unchanged.
            byte[] bs = (byte[]) (s != null ? s.getBytes("") : s);
            String s1;
            // The loop counter lives in the shared static FlagHolder.index, so every pass runs
            // inside FlagHolder.lock. Without the lock, two threads building strings at once would
            // move each other's index.
            synchronized (FlagHolder.lock) {
                // is needs four entries. is[0] is the start in unsetDefaultCard, is[1] the length,
                // is[2] a value subtracted from every char at the end, and is[3] a left-rotation
                // count.
                int i = is[0];
                int i1 = is[1];
                int i2 = is[2];
                int i3 = is[3];
                char[] unsetDefaultCard = CardInfo.unsetDefaultCard;
                char[] cs = new char[i1];
                System.arraycopy(unsetDefaultCard, i, cs, 0, i1);
                // Flag pass: each output char is its table char doubled, plus one when the
                // matching byte is 1, minus the previous output char, with 0 used before the
                // first. Example: table chars 50 and 60 with flags 1 and 0 give 2*50+1-0 = 101,
                // then 2*60-101 = 19.
                if (bs != null) {
                    char[] cs1 = new char[i1];
                    FlagHolder.index = 0;
                    char c = '\0';
                    while (true) {
                        int index = FlagHolder.index;
                        if (index >= i1) {
                            break;
                        }
                        if (bs[index] == 1) {
                            cs1[index] = (char) ((cs[index] << 1) + 1 - c);
                        } else {
                            cs1[index] = (char) ((cs[index] << 1) - c);
                        }
                        c = cs1[index];
                        index++;
                        FlagHolder.index = index;
                    }
                    cs = cs1;
                }
                // Rotates left by i3. With i1 = 5 and i3 = 2, i4 is 3, so the first two chars move
                // to indexes 3 and 4 and the other three to 0..2, turning abcde into cdeab; i3
                // must not exceed i1.
                if (i3 > 0) {
                    char[] cs1 = new char[i1];
                    System.arraycopy(cs, 0, cs1, 0, i1);
                    int i4 = i1 - i3;
                    System.arraycopy(cs1, 0, cs, i4, i3);
                    System.arraycopy(cs1, i3, cs, 0, i4);
                }
                // When z is true, the chars are reversed, so abc becomes cba; the reversal runs
                // after the rotation, so the order of these two passes changes the result.
                if (z) {
                    char[] cs1 = new char[i1];
                    FlagHolder.index = 0;
                    while (true) {
                        int index = FlagHolder.index;
                        if (index >= i1) {
                            break;
                        }
                        cs1[index] = cs[i1 - index - 1];
                        index++;
                        FlagHolder.index = index;
                    }
                    cs = cs1;
                }
                // Final pass subtracts is[2] from every char, with wraparound on the char cast,
                // and it runs only when is[2] is positive.
                if (i2 > 0) {
                    FlagHolder.index = 0;
                    while (true) {
                        int index = FlagHolder.index;
                        if (index >= i1) {
                            break;
                        }
                        cs[index] -= is[2];
                        index++;
                        FlagHolder.index = index;
                    }
                }
                s1 = new String(cs);
            }
            // The result is handed back through os[0], not returned. Callers pass a one-element
            // array and cast os[0] to String.
            os[0] = s1;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Walks a nested chain of field comparisons and returns true only when every compared field
    // matches. Objects.equal handles strings and objects, with two nulls counting as equal;
    // Arrays.equals handles the byte and zzan arrays; == handles primitives. zzo, setDefault,
    // DigitalizedCardAdditionalPaymentData and getPanExpiry are never compared. Every stage also
    // advances the shared counters.
    @Override
    public final boolean equals(@Nullable Object o) {
        // Entry gate on counter parity. If equals is the first call after the static block,
        // DeviceCVMCancellationSignal is 65, so i is 180 and BiometricsSupport becomes 52. Since
        // 180 is even, the first branch runs: paymentTypeSupported 0 plus 113 gives 113, which is
        // odd, so control falls through to the comparisons.
        int i = DeviceCVMCancellationSignal + 115;
        BiometricsSupport = i % 128;
        l1: {
            if ((i % 2 != 0 ? 5 : 63) != 5) {
                int i1 = paymentTypeSupported + 113;
                isVisaODACertificateExpired = i1 % 128;
                if (i1 % 2 == 0) {
                    break l1;
                }
            } else {
                int i1 = paymentTypeSupported * 106;
                isVisaODACertificateExpired = i1 - 16634;
                if (i1 >> 5 == 0) {
                    break l1;
                }
            }
            // A null o, or one of another type, fails instanceof and drops to the final return
            // false.
            if (o instanceof CardInfo) {
                CardInfo info = (CardInfo) o;
                // Each stage maps a boolean onto a pair of marker numbers and then tests one
                // marker; 79 here means zzh matched.
                if ((Objects.equal(zzh, info.zzh) ? 79 : 61) == 79) {
                    int i1;
                    // Compares by content, so two distinct arrays holding the same bytes match,
                    // and so do two null arrays.
                    if (Arrays.equals(getIntValue, info.getIntValue)) {
                        int i2 = BiometricsSupport + 125;
                        DeviceCVMCancellationSignal = i2 % 128;
                        i1 = (i2 % 2 == 0 ? 1 : 0) != 0 ? 42 : 58;
                    } else {
                        int i2 = BiometricsSupport + 49;
                        DeviceCVMCancellationSignal = i2 % 128;
                        int i3 = i2 % 2;
                        i1 = 67;
                    }
                    // 67 marks a byte-array mismatch; either other marker lets the chain go on to
                    // zzg.
                    if (i1 != 67) {
                        int i2;
                        if (Objects.equal(zzg, info.zzg)) {
                            int i3 = BiometricsSupport + 87;
                            DeviceCVMCancellationSignal = i3 % 128;
                            int i4 = i3 % 2;
                            i2 = 1;
                        } else {
                            i2 = 0;
                        }
                        // i2 is set to 1 only when zzg matched under Objects.equal.
                        if (i2 == 1) {
                            int i3 = isVisaODACertificateExpired + 107;
                            paymentTypeSupported = i3 % 128;
                            // Both arms of the parity choice make the same comparison, so here the
                            // parity only affects the counters.
                            if ((i3 % 2 != 0 ? Objects.equal(zzd, info.zzd) : Objects.equal(zzd, info.zzd))
                                    && zze == info.zze) {
                                int i4 = isVisaODACertificateExpired + 73;
                                paymentTypeSupported = i4 % 128;
                                int i5 = i4 % 2;
                                if (Objects.equal(DCMErrorMessage, info.DCMErrorMessage) && Objects.equal(zzk, info.zzk)) {
                                    int i6 = BiometricsSupport + 19;
                                    DeviceCVMCancellationSignal = i6 % 128;
                                    int i7 = i6 % 2;
                                    // getCardDetails maps to 78 on a match and 34 otherwise, so !=
                                    // 34 means it matched.
                                    if (Objects.equal(DigitalizedCard, info.DigitalizedCard) && zzj == info.zzj
                                            && zzl == info.zzl
                                            && (Objects.equal(getCardDetails, info.getCardDetails) ? 78 : 34) != 34
                                            && Objects.equal(zzb, info.zzb)) {
                                        int i8 = paymentTypeSupported + 47;
                                        isVisaODACertificateExpired = i8 % 128;
                                        int i9 = i8 % 2;
                                        if ((Objects.equal(isDefault, info.isDefault) ? 1 : 0) != 0) {
                                            int i10 = isVisaODACertificateExpired + 59;
                                            int i11 = i10 % 128;
                                            paymentTypeSupported = i11;
                                            int i12 = i10 % 2;
                                            if (zzr == info.zzr) {
                                                i11 += 7;
                                                isVisaODACertificateExpired = i11 % 128;
                                                int i13 = i11 % 2;
                                                if (zzs == info.zzs && zzu == info.zzu
                                                        && Objects.equal(getAdditionalPaymentDataSet,
                                                        info.getAdditionalPaymentDataSet)) {
                                                    boolean equal = Objects.equal(getTokenizedCardID,
                                                            info.getTokenizedCardID);
                                                    int i14 = 21;
                                                    int i15;
                                                    // i15 is 85 when getTokenizedCardID matched and 21
                                                    // otherwise, and only 85 lets the next test pass.
                                                    if (equal) {
                                                        int i16 = DeviceCVMCancellationSignal + 37;
                                                        BiometricsSupport = i16 % 128;
                                                        int i17 = i16 % 2;
                                                        i15 = 85;
                                                    } else {
                                                        int i16 = DeviceCVMCancellationSignal + 73;
                                                        BiometricsSupport = i16 % 128;
                                                        int i17 = i16 % 2;
                                                        i15 = 21;
                                                    }
                                                    if (i15 == 85 && Objects.equal(clearAdditionalPaymentDataSet,
                                                            info.clearAdditionalPaymentDataSet)
                                                            && Arrays.equals(setAdditionalPaymentData,
                                                            info.setAdditionalPaymentData)
                                                            && getCardState == info.getCardState
                                                            && Objects.equal(updateAidList, info.updateAidList)
                                                            && getPaths == info.getPaths) {
                                                        // i14 starts at 21 and becomes 15 only when
                                                        // isMultiAids differs, so the getAllAids test below
                                                        // is reached exactly when isMultiAids matched.
                                                        if (isMultiAids == info.isMultiAids) {
                                                            int i16 = DeviceCVMCancellationSignal + 13;
                                                            BiometricsSupport = i16 % 128;
                                                            if (i16 % 2 != 0) {
                                                                i14 = 108;
                                                            }
                                                        } else {
                                                            i14 = 15;
                                                        }
                                                        if (i14 != 15 && getAllAids == info.getAllAids) {
                                                            int i16 = paymentTypeSupported + 5;
                                                            isVisaODACertificateExpired = i16 % 128;
                                                            // Both parity arms compare getValue the same way, so
                                                            // the result does not depend on the counter here.
                                                            if ((i16 % 2 == 0 ? getValue == info.getValue
                                                                    : getValue == info.getValue)
                                                                    && getProductID == info.getProductID
                                                                    && Objects.equal(set, info.set)) {
                                                                int i17 = paymentTypeSupported + 95;
                                                                isVisaODACertificateExpired = i17 % 128;
                                                                if (i17 % 2 == 0) {
                                                                    if (!Objects.equal(isPaymentTypeSupported,
                                                                            info.isPaymentTypeSupported)) {
                                                                        return false;
                                                                    }
                                                                } else {
                                                                    int i18 = BiometricsSupport + 51;
                                                                    DeviceCVMCancellationSignal = i18 % 128;
                                                                    if (i18 % 2 == 0) {
                                                                        boolean equal1 = Objects.equal(isPaymentTypeSupported,
                                                                                info.isPaymentTypeSupported);
                                                                        try {
                                                                            int i19 = 18 / 0;
                                                                        } catch (Throwable e) {
                                                                            throw e;
                                                                        }
                                                                        if (!equal1) {
                                                                            return false;
                                                                        }
                                                                    } else if (!Objects.equal(isPaymentTypeSupported,
                                                                            info.isPaymentTypeSupported)) {
                                                                        return false;
                                                                    }
                                                                }
                                                                // The DPAN digits field maps to 0 when equal and 1
                                                                // when not, so != 1 means it matched.
                                                                if (Objects.equal(DigitalizedCardDetails,
                                                                        info.DigitalizedCardDetails)
                                                                        && (getLastFourDigitsOfDPAN
                                                                        == info.getLastFourDigitsOfDPAN ? 0 : 1) != 1
                                                                        && getCVMResetTimeout == info.getCVMResetTimeout) {
                                                                    int i18 = paymentTypeSupported + 75;
                                                                    int i19 = i18 % 128;
                                                                    isVisaODACertificateExpired = i19;
                                                                    if (i18 % 2 == 0) {
                                                                        // getLastFourDigits is the last field compared;
                                                                        // passing it means every compared field in the chain
                                                                        // has matched.
                                                                        if (getLastFourDigits != info.getLastFourDigits) {
                                                                            return false;
                                                                        }
                                                                    } else {
                                                                        int i20 = DeviceCVMCancellationSignal + 97;
                                                                        BiometricsSupport = i20 % 128;
                                                                        if ((i20 % 2 != 0 ? 1 : 62) == 1) {
                                                                            try {
                                                                                throw null;
                                                                            } catch (Throwable e) {
                                                                                throw e;
                                                                            }
                                                                        }
                                                                        if ((getLastFourDigits == info.getLastFourDigits
                                                                                ? 0 : 1) == 1) {
                                                                            return false;
                                                                        }
                                                                    }
                                                                    i19 += 101;
                                                                    paymentTypeSupported = i19 % 128;
                                                                    int i20 = i19 % 2;
                                                                    return true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when o is not a CardInfo or any comparison in the chain fails.
            return false;
        }
        boolean z = o instanceof CardInfo;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Combines 32 fields in the fixed order of os through Objects.hashCode, so swapping two
    // entries changes the hash. It leaves out getCardDetails, zzo, setDefault,
    // DigitalizedCardAdditionalPaymentData and getPanExpiry, and every field it does use is also
    // compared by equals.
    @Override
    public final int hashCode() {
        int i = BiometricsSupport;
        int i1 = i + 83;
        DeviceCVMCancellationSignal = i1 % 128;
        int i2 = i1 % 2;
        int i3 = i + 93;
        DeviceCVMCancellationSignal = i3 % 128;
        int i4 = i3 % 2;
        int i5 = paymentTypeSupported + 101;
        isVisaODACertificateExpired = i5 % 128;
        int i6 = i5 % 2;
        // The array size must equal the number of entries filled below; primitive fields are boxed
        // as they are stored.
        Object[] os = new Object[32];
        String zzh = this.zzh;
        int i7 = 0;
        os[0] = zzh;
        os[1] = getIntValue;
        os[2] = zzg;
        os[3] = zzd;
        os[4] = zze;
        os[5] = DCMErrorMessage;
        os[6] = zzk;
        os[7] = DigitalizedCard;
        os[8] = zzj;
        os[9] = zzl;
        os[10] = zzb;
        os[11] = isDefault;
        os[12] = zzr;
        os[13] = zzs;
        os[14] = zzu;
        os[15] = getAdditionalPaymentDataSet;
        os[16] = getTokenizedCardID;
        os[17] = clearAdditionalPaymentDataSet;
        os[18] = setAdditionalPaymentData;
        os[19] = getCardState;
        os[20] = updateAidList;
        os[21] = getPaths;
        os[22] = isMultiAids;
        os[23] = getAllAids;
        os[24] = getValue;
        os[25] = getProductID;
        os[26] = set;
        os[27] = isPaymentTypeSupported;
        os[28] = DigitalizedCardDetails;
        os[29] = getLastFourDigitsOfDPAN;
        os[30] = getCVMResetTimeout;
        os[31] = getLastFourDigits;
        int hashCode = Objects.hashCode(os);
        int i8 = paymentTypeSupported + 11;
        isVisaODACertificateExpired = i8 % 128;
        // i7 becomes 1 on the odd branch, and on the even branch when the second counter sum is
        // odd; a 1 returns the hash.
        if (i8 % 2 == 0) {
            int i9 = DeviceCVMCancellationSignal + 55;
            BiometricsSupport = i9 % 128;
            if ((i9 % 2 != 0 ? 1 : 0) != 0) {
                i7 = 1;
            }
        } else {
            i7 = 1;
        }
        if (i7 == 1) {
            return hashCode;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Lists 31 fields in field order, each under a label built at run time. Byte arrays and the
    // zzan array print with Arrays.toString or as null, getCardDetails through its own toString,
    // and updateAidList as its entries joined by one built string and framed by two more. The DPAN
    // digits, the card's last four digits, the CVM timeout flag, DigitalizedCardDetails,
    // getPanExpiry and DigitalizedCardAdditionalPaymentData are not printed.
    @Override
    @NonNull
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        // Each label follows one pattern: five arguments are formed from large constants offset by
        // platform calls on fixed inputs, the six-argument toString fills a one-element array, and
        // the result is cast and interned. Here View.combineMeasuredStates(0, 0) is 0, so i is
        // -30845; adding getDualTapResetTimeout 30844 gives -1, which makes the builder read the
        // label length from its table.
        int i = -30845 - View.combineMeasuredStates(0, 0);
        int i1 = TextUtils.indexOf("", '0', 0) - 1582060954;
        short s = (short) (ViewConfiguration.getTapTimeout() >> 16);
        byte b = (byte) (-1 - android.os.Process.getGidForName(""));
        int i2 = 159582615 - TextUtils.indexOf("", "", 0);
        Object[] os;
        Object[] os1 = os = new Object[1];
        toString(i, i1, s, b, i2, os);
        // intern returns the canonical copy of the built label, so repeated toString calls share
        // one String per label.
        Objects.ToStringHelper helper1 = helper.add(((String) os1[0]).intern(), zzh);
        byte[] getIntValue = this.getIntValue;
        // Null-safe: a missing array prints as null instead of throwing.
        String s1 = (getIntValue == null ? 0 : 1) != 0 ? Arrays.toString(getIntValue) : null;
        int[] is = {};
        Object[] os2 = new Object[1];
        // Labels built by values come from the unsetDefaultCard slice described by is; the boolean
        // chooses whether that slice is reversed.
        values("", is, true, os2);
        Objects.ToStringHelper helper2 = helper1.add(((String) os2[0]).intern(), s1);
        int i3 = 13 - TextUtils.lastIndexOf("", '0');
        int i4 = TextUtils.indexOf("", '0', 0) - 30844;
        int i5 = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1582061041;
        short s2 = (short) (android.os.Process.myPid() >> 22);
        float length = PointF.length(0.0F, 0.0F);
        byte b1 = (byte) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int i6 = (ViewConfiguration.getTouchSlop() >> 8) + 159582628;
        Object[] os3 = new Object[1];
        toString(i4, i5, s2, b1, i6, os3);
        // This label passes through two builders: the six-argument result is handed to the
        // five-argument toString, which shifts and rotates its chars before the label is interned.
        Objects.ToStringHelper helper3 = helper2.add(toString(i3, false, ((String) os3[0]).intern(),
                4 - TextUtils.lastIndexOf("", '0', 0, 0), 212 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), zzg);
        int[] is1 = {};
        Object[] os4 = new Object[1];
        values("", is1, true, os4);
        Objects.ToStringHelper helper4 = helper3.add(((String) os4[0]).intern(), zzd);
        int i7 = -30845 - (ViewConfiguration.getScrollBarSize() >> 8);
        int i8 = -1582060954 - View.resolveSize(0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        short s3 = (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        byte b2 = (byte) (TextUtils.lastIndexOf("", '0', 0) + 1);
        int i9 = 159582641 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] os5 = new Object[1];
        toString(i7, i8, s3, b2, i9, os5);
        Objects.ToStringHelper helper5 = helper4.add(((String) os5[0]).intern(), zze);
        int[] is2 = {};
        Object[] os6 = new Object[1];
        values("", is2, false, os6);
        Objects.ToStringHelper helper6 = helper5.add(((String) os6[0]).intern(), DCMErrorMessage);
        int i10 = -30845 - (android.os.Process.myTid() >> 22);
        int i11 = (android.os.Process.myPid() >> 22) - 1582060941;
        short s4 = (short) TextUtils.indexOf("", "");
        byte b3 = (byte) TextUtils.getCapsMode("", 0, 0);
        int i12 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 159582653;
        Object[] os7 = new Object[1];
        toString(i10, i11, s4, b3, i12, os7);
        Objects.ToStringHelper helper7 = helper6.add(((String) os7[0]).intern(), zzk);
        int i13 = -30845 - TextUtils.getOffsetBefore("", 0);
        float minVolume = AudioTrack.getMinVolume();
        int i14 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1582060954;
        short s5 = (short) View.MeasureSpec.getSize(0);
        byte b4 = (byte) (android.os.Process.myPid() >> 22);
        int i15 = Gravity.getAbsoluteGravity(0, 0) + 159582666;
        Object[] os8 = new Object[1];
        toString(i13, i14, s5, b4, i15, os8);
        Objects.ToStringHelper helper8 = helper7.add(((String) os8[0]).intern(), DigitalizedCard);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int i16 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 30846;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int i17 = -1582060954 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        short s6 = (short) Color.red(0);
        byte b5 = (byte) ExpandableListView.getPackedPositionGroup(0L);
        int i18 = 159582677 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] os9 = new Object[1];
        toString(i16, i17, s6, b5, i18, os9);
        Objects.ToStringHelper helper9 = helper8.add(((String) os9[0]).intern(), zzj);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i19 = -30844 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        long uptimeMillis = SystemClock.uptimeMillis();
        int i20 = -1582060941 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        short s7 = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        byte b6 = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int i21 = TextUtils.indexOf("", '0') + 159582688;
        Object[] os10 = new Object[1];
        toString(i19, i20, s7, b6, i21, os10);
        Objects.ToStringHelper helper10 = helper9.add(((String) os10[0]).intern(), zzl);
        zzaj getCardDetails = this.getCardDetails;
        // getCardDetails is nullable; when it is null, the 86/17 choice prints null rather than
        // calling toString on it.
        String s8 = (getCardDetails == null ? 86 : 17) != 17 ? null : getCardDetails.toString();
        int i22 = -30845 - View.MeasureSpec.getMode(0);
        int i23 = -1582060948 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        short s9 = (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        byte b7 = (byte) TextUtils.getTrimmedLength("");
        int i24 = Color.argb(0, 0, 0, 0) + 159582703;
        Object[] os11 = new Object[1];
        toString(i22, i23, s9, b7, i24, os11);
        Objects.ToStringHelper helper11 = helper10.add(((String) os11[0]).intern(), s8);
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        int i25 = -30844 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
        int i26 = -1582060937 - View.getDefaultSize(0, 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        short s10 = (short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        byte b8 = (byte) (1 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1));
        int i27 = 159582713 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] os12 = new Object[1];
        toString(i25, i26, s10, b8, i27, os12);
        Objects.ToStringHelper helper12 = helper11.add(((String) os12[0]).intern(), zzb);
        int[] is3 = {};
        Object[] os13 = new Object[1];
        values("", is3, false, os13);
        Objects.ToStringHelper helper13 = helper12.add(((String) os13[0]).intern(), isDefault);
        int i28 = Drawable.resolveOpacity(0, 0) - 30845;
        int i29 = -1582060948 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        short s11 = (short) TextUtils.indexOf("", "", 0);
        byte b9 = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
        int i30 = 159582728 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] os14 = new Object[1];
        toString(i28, i29, s11, b9, i30, os14);
        Objects.ToStringHelper helper14 = helper13.add(((String) os14[0]).intern(), zzo);
        // setDefault prints with Arrays.toString; when it is null, the branch only advances
        // counters and s12 stays null.
        byte[] setDefault = this.setDefault;
        String s12;
        if (setDefault == null) {
            int i31 = DeviceCVMCancellationSignal + 51;
            int i32 = i31 % 128;
            BiometricsSupport = i32;
            if ((i31 % 2 != 0 ? 0 : 1) != 0) {
                int i33 = isVisaODACertificateExpired + 41;
                paymentTypeSupported = i33 % 128;
                int i34 = i33 % 2;
            } else {
                int i33 = isVisaODACertificateExpired / 63;
                paymentTypeSupported = i33 / 16410;
                int i34 = i33 + 5;
            }
            int i33 = isVisaODACertificateExpired + 83;
            paymentTypeSupported = i33 % 128;
            if (i33 % 2 != 0) {
                i32 += 19;
                DeviceCVMCancellationSignal = i32 % 128;
                int i34 = i32 % 2;
            }
            s12 = null;
        } else {
            s12 = Arrays.toString(setDefault);
        }
        int i31 = Color.argb(0, 0, 0, 0) - 30845;
        int i32 = TextUtils.indexOf("", '0', 0, 0) - 1582060947;
        short s13 = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
        byte b10 = (byte) (48 - AndroidCharacter.getMirror('0'));
        int i33 = View.MeasureSpec.makeMeasureSpec(0, 0) + 159582741;
        Object[] os15 = new Object[1];
        toString(i31, i32, s13, b10, i33, os15);
        Objects.ToStringHelper helper15 = helper14.add(((String) os15[0]).intern(), s12);
        int i34 = -30845 - Gravity.getAbsoluteGravity(0, 0);
        int i35 = -1582060954 - Color.alpha(0);
        short s14 = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        byte b11 = (byte) (-16777216 - Color.rgb(0, 0, 0));
        int i36 = 159582754 - TextUtils.indexOf("", '0', 0);
        Object[] os16 = new Object[1];
        toString(i34, i35, s14, b11, i36, os16);
        Objects.ToStringHelper helper16 = helper15.add(((String) os16[0]).intern(), zzr);
        int[] is4 = {};
        Object[] os17 = new Object[1];
        values("", is4, false, os17);
        Objects.ToStringHelper helper17 = helper16.add(((String) os17[0]).intern(), zzs);
        int[] is5 = {};
        Object[] os18 = new Object[1];
        values("", is5, true, os18);
        Objects.ToStringHelper helper18 = helper17.add(((String) os18[0]).intern(), zzu);
        int i37 = Color.argb(0, 0, 0, 0) - 30845;
        int i38 = -1582060948 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        short s15 = (short) TextUtils.getOffsetAfter("", 0);
        byte b12 = (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int i39 = (ViewConfiguration.getTapTimeout() >> 16) + 159582772;
        Object[] os19 = new Object[1];
        toString(i37, i38, s15, b12, i39, os19);
        Objects.ToStringHelper helper19 = helper18.add(((String) os19[0]).intern(), getAdditionalPaymentDataSet);
        int[] is6 = {};
        Object[] os20 = new Object[1];
        values("", is6, false, os20);
        Objects.ToStringHelper helper20 = helper19.add(((String) os20[0]).intern(), getTokenizedCardID);
        int[] is7 = {};
        Object[] os21 = new Object[1];
        values("", is7, true, os21);
        Objects.ToStringHelper helper21 = helper20.add(((String) os21[0]).intern(), clearAdditionalPaymentDataSet);
        zzan[] setAdditionalPaymentData = this.setAdditionalPaymentData;
        String s16;
        // A missing zzan array prints as null; otherwise every element is shown through
        // Arrays.toString.
        if ((setAdditionalPaymentData == null ? 1 : 0) != 0) {
            int i40 = DeviceCVMCancellationSignal + 85;
            BiometricsSupport = i40 % 128;
            int i41 = i40 % 2;
            s16 = null;
        } else {
            s16 = Arrays.toString(setAdditionalPaymentData);
        }
        int i40 = (ViewConfiguration.getPressedStateDuration() >> 16) - 30845;
        int i41 = -1582060942 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        short s17 = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        byte b13 = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
        int i42 = (ViewConfiguration.getLongPressTimeout() >> 16) + 159582788;
        Object[] os22 = new Object[1];
        toString(i40, i41, s17, b13, i42, os22);
        Objects.ToStringHelper helper22 = helper21.add(((String) os22[0]).intern(), s16);
        // Boxed so the helper receives an object, as for the other boolean fields.
        Boolean b14 = getCardState;
        int[] is8 = {};
        Object[] os23 = new Object[1];
        values("", is8, true, os23);
        Objects.ToStringHelper helper23 = helper22.add(((String) os23[0]).intern(), b14);
        List updateAidList = this.updateAidList;
        int i43 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 30845;
        int i44 = View.MeasureSpec.getMode(0) - 1582061009;
        float maxVolume = AudioTrack.getMaxVolume();
        short s18 = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
        byte b15 = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int i45 = 159582814 - View.MeasureSpec.getMode(0);
        Object[] os24 = new Object[1];
        toString(i43, i44, s18, b15, i45, os24);
        // TextUtils.join places the built separator between the string forms of the entries in
        // updateAidList.
        String s19 = TextUtils.join(((String) os24[0]).intern(), updateAidList);
        StringBuilder builder = new StringBuilder();
        int[] is9 = {};
        Object[] os25 = new Object[1];
        values("", is9, true, os25);
        // The joined entries are framed: one built string goes before them and another after, and
        // the combined text becomes a single helper value.
        StringBuilder builder1 = builder.append(((String) os25[0]).intern()).append(s19);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int i46 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 30846;
        int i47 = -1582060960 - View.MeasureSpec.makeMeasureSpec(0, 0);
        short s20 = (short) TextUtils.indexOf("", "", 0);
        byte b16 = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int i48 = 159582816 - TextUtils.indexOf("", "", 0);
        Object[] os26 = new Object[1];
        toString(i46, i47, s20, b16, i48, os26);
        StringBuilder builder2 = builder1.append(((String) os26[0]).intern());
        int[] is10 = {};
        Object[] os27 = new Object[1];
        values("", is10, false, os27);
        Objects.ToStringHelper helper24 = helper23.add(((String) os27[0]).intern(), builder2.toString());
        int i49 = -30845 - Color.argb(0, 0, 0, 0);
        int i50 = Color.blue(0) - 1582060936;
        short s21 = (short) View.MeasureSpec.getMode(0);
        byte b17 = (byte) View.resolveSize(0, 0);
        int i51 = 159582817 - (android.os.Process.myTid() >> 22);
        Object[] os28 = new Object[1];
        toString(i49, i50, s21, b17, i51, os28);
        Objects.ToStringHelper helper25 = helper24.add(((String) os28[0]).intern(), getPaths);
        int[] is11 = {};
        Object[] os29 = new Object[1];
        values("", is11, false, os29);
        Objects.ToStringHelper helper26 = helper25.add(((String) os29[0]).intern(), isMultiAids);
        int[] is12 = {};
        Object[] os30 = new Object[1];
        values("", is12, true, os30);
        Objects.ToStringHelper helper27 = helper26.add(((String) os30[0]).intern(), getAllAids);
        int i52 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 30845;
        int i53 = (ViewConfiguration.getScrollBarSize() >> 8) - 1582060948;
        short s22 = (short) (-1 - android.os.Process.getGidForName(""));
        byte b18 = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int i54 = KeyEvent.keyCodeFromString("") + 159582833;
        Object[] os31 = new Object[1];
        toString(i52, i53, s22, b18, i54, os31);
        Objects.ToStringHelper helper28 = helper27.add(((String) os31[0]).intern(), getValue);
        int[] is13 = {};
        Object[] os32 = new Object[1];
        values("", is13, true, os32);
        Objects.ToStringHelper helper29 = helper28.add(((String) os32[0]).intern(), getProductID);
        int i55 = -30845 - KeyEvent.normalizeMetaState(0);
        int i56 = -1582060953 - TextUtils.getOffsetBefore("", 0);
        float maxVolume1 = AudioTrack.getMaxVolume();
        short s23 = (short) ((maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) - 1);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        byte b19 = (byte) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        int i57 = TextUtils.getCapsMode("", 0, 0) + 159582842;
        Object[] os33 = new Object[1];
        toString(i55, i56, s23, b19, i57, os33);
        Objects.ToStringHelper helper30 = helper29.add(((String) os33[0]).intern(), set);
        int i58 = TextUtils.lastIndexOf("", '0', 0) - 30844;
        float complexToFloat1 = TypedValue.complexToFloat(0);
        int i59 = -1582060954 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
        short s24 = (short) Color.red(0);
        byte b20 = (byte) KeyEvent.keyCodeFromString("");
        int i60 = 159582863 - Color.red(0);
        Object[] os34 = new Object[1];
        toString(i58, i59, s24, b20, i60, os34);
        // The helper renders all 31 entries in the order they were added, with
        // isPaymentTypeSupported last.
        return helper30.add(((String) os34[0]).intern(), isPaymentTypeSupported).toString();
    }

    // Writes every field under its annotation id between a header opened by beginObjectHeader and
    // closed by finishObjectHeader, including the four that equals ignores. The reading side
    // matches values by id, so a field's id, not its write position, decides where it lands.
    // Passing false as the last argument omits null strings, arrays and parcelables, and i is the
    // Parcel flags value forwarded to nested parcelables.
    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int i1 = DeviceCVMCancellationSignal + 61;
        BiometricsSupport = i1 % 128;
        int i2 = i1 % 2;
        int i3 = isVisaODACertificateExpired + 109;
        paymentTypeSupported = i3 % 128;
        int i4 = i3 % 2;
        // beginObjectHeader returns the position that finishObjectHeader needs in order to fill in
        // the object's total size, so the two calls must pair around all field writes.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, zzh, false);
        SafeParcelWriter.writeByteArray(parcel, 3, getIntValue, false);
        SafeParcelWriter.writeString(parcel, 4, zzg, false);
        SafeParcelWriter.writeString(parcel, 5, zzd, false);
        SafeParcelWriter.writeInt(parcel, 6, zze);
        SafeParcelWriter.writeParcelable(parcel, 7, DCMErrorMessage, i, false);
        SafeParcelWriter.writeString(parcel, 8, zzk, false);
        SafeParcelWriter.writeParcelable(parcel, 9, DigitalizedCard, i, false);
        SafeParcelWriter.writeInt(parcel, 10, zzj);
        SafeParcelWriter.writeInt(parcel, 11, zzl);
        SafeParcelWriter.writeParcelable(parcel, 12, getCardDetails, i, false);
        SafeParcelWriter.writeString(parcel, 13, zzb, false);
        SafeParcelWriter.writeParcelable(parcel, 15, isDefault, i, false);
        SafeParcelWriter.writeString(parcel, 16, zzo, false);
        SafeParcelWriter.writeByteArray(parcel, 17, setDefault, false);
        SafeParcelWriter.writeInt(parcel, 18, zzr);
        SafeParcelWriter.writeInt(parcel, 20, zzs);
        SafeParcelWriter.writeInt(parcel, 21, zzu);
        SafeParcelWriter.writeParcelable(parcel, 22, getAdditionalPaymentDataSet, i, false);
        SafeParcelWriter.writeParcelable(parcel, 23, getTokenizedCardID, i, false);
        SafeParcelWriter.writeString(parcel, 24, clearAdditionalPaymentDataSet, false);
        // writeTypedArray and writeTypedList write each element through its own parcel logic, so
        // the entries of updateAidList must be parcelable objects.
        SafeParcelWriter.writeTypedArray(parcel, 25, setAdditionalPaymentData, i, false);
        SafeParcelWriter.writeBoolean(parcel, 26, getCardState);
        SafeParcelWriter.writeTypedList(parcel, 27, updateAidList, false);
        SafeParcelWriter.writeBoolean(parcel, 28, getPaths);
        SafeParcelWriter.writeBoolean(parcel, 29, isMultiAids);
        SafeParcelWriter.writeLong(parcel, 30, getAllAids);
        SafeParcelWriter.writeLong(parcel, 31, DigitalizedCardAdditionalPaymentData);
        SafeParcelWriter.writeBoolean(parcel, 32, getValue);
        SafeParcelWriter.writeLong(parcel, 33, getProductID);
        SafeParcelWriter.writeString(parcel, 34, set, false);
        SafeParcelWriter.writeString(parcel, 35, isPaymentTypeSupported, false);
        SafeParcelWriter.writeParcelable(parcel, 36, DigitalizedCardDetails, i, false);
        SafeParcelWriter.writeInt(parcel, 37, getLastFourDigitsOfDPAN);
        SafeParcelWriter.writeBoolean(parcel, 38, getCVMResetTimeout);
        SafeParcelWriter.writeString(parcel, 39, getPanExpiry, false);
        SafeParcelWriter.writeInt(parcel, 40, getLastFourDigits);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        int i5 = DeviceCVMCancellationSignal + 9;
        BiometricsSupport = i5 % 128;
        if ((i5 % 2 != 0 ? 52 : 92) != 52) {
            int i6 = paymentTypeSupported + 111;
            isVisaODACertificateExpired = i6 % 128;
            int i7 = i6 % 2;
        } else {
            int i6 = paymentTypeSupported % 125;
            isVisaODACertificateExpired = i6 << 31202;
            int i7 = i6 % 4;
        }
    }

    // Shifts each char of s by i1 minus getQrAIDs, then rotates the result by c.
    private static String toString(int i, boolean z, String s, int c, int i1) {
        // s must hold at least i chars, since the loop reads cs[0] through cs[i-1].
        char[] cs = (char[]) (s != null ? s.toCharArray() : s);
        // CryptTables.index, current and shift are shared static fields, so the whole body runs
        // under CryptTables.lock.
        synchronized (CryptTables.lock) {
            char[] cs1 = new char[i];
            CryptTables.index = 0;
            while (true) {
                int index = CryptTables.index;
                if (index >= i) {
                    break;
                }
                // Each char gains i1 and loses getQrAIDs. For example, with i1 = 120 and getQrAIDs
                // = 110, a char of value 97 becomes 107; the char cast wraps any result outside
                // 0..65535.
                CryptTables.current = cs[index];
                cs1[CryptTables.index] = (char) (CryptTables.current + i1);
                int nextIndex = CryptTables.index;
                cs1[nextIndex] -= getQrAIDs;
                CryptTables.index = nextIndex + 1;
            }
            // Left rotation by c, the same as in values: with i = 4 and c = 1, wxyz becomes xyzw,
            // and c must be at most i.
            if (c > 0) {
                CryptTables.shift = c;
                char[] cs2 = new char[i];
                System.arraycopy(cs1, 0, cs2, 0, i);
                int shift = CryptTables.shift;
                System.arraycopy(cs2, 0, cs1, i - shift, shift);
                int shiftAgain = CryptTables.shift;
                System.arraycopy(cs2, shiftAgain, cs1, 0, i - shiftAgain);
            }
            return new String(cs1);
        }
    }

    // Builds a string from the byte or short table starting at i2 and stores it in os[0].
    private static void toString(int i, int i1, short s, byte b, int i2, Object[] os) {
        String s1;
        // Shared CharState fields hold the read position and the previous char, so the body runs
        // under CharState.lock.
        synchronized (CharState.lock) {
            StringBuilder builder = new StringBuilder();
            int getDualTapResetTimeout = CardInfo.getDualTapResetTimeout;
            // i3 is the requested length, i plus getDualTapResetTimeout. A sum of exactly -1 means
            // the real length sits in the table at isVisaODASupported + i2, itself offset by
            // getDualTapResetTimeout, and i4 records that case.
            int i3 = i + getDualTapResetTimeout;
            int i4;
            if (i3 == -1) {
                i4 = 1;
            } else {
                i4 = 0;
            }
            if (i4 != 0) {
                byte[] bs = DigitalizedCardManager;
                if (bs != null) {
                    // When the byte table is present it wins; getAllCards is read only when
                    // DigitalizedCardManager is null.
                    i3 = (byte) (bs[isVisaODASupported + i2] + getDualTapResetTimeout);
                } else {
                    i3 = (short) (getAllCards[isVisaODASupported + i2] + getDualTapResetTimeout);
                }
            }
            // A length of 0 or less yields an empty string without touching the tables.
            if (i3 > 0) {
                // The position starts at the last entry of the run and moves backward, and when
                // the length came from the table, the extra 1 skips that length entry. Example:
                // with isVisaODASupported + i2 = 10 and a stored length of 4, the position is 10 +
                // 4 - 2 + 1 = 13, and chars two to four read entries 13, 12 and 11.
                CharState.position = i2 + i3 - 2 + isVisaODASupported + (i4 != 0 ? 1 : 0);
                // The first char comes from no table entry: it is i1 plus getDefault.
                builder.append(CharState.current = (char) (i1 + getDefault));
                CharState.previous = CharState.current;
                CharState.index = 1;
                while (CharState.index < i3) {
                    byte[] bs = DigitalizedCardManager;
                    if (bs != null) {
                        // Each later char is the previous char plus the entry added to s, cast
                        // back to byte or short, then XORed with b. Because it is a running sum,
                        // one altered entry changes every char after it.
                        byte b1 = bs[CharState.position--];
                        CharState.current = (char) (CharState.previous + ((byte) (b1 + s) ^ b));
                    } else {
                        short s2 = getAllCards[CharState.position--];
                        CharState.current = (char) (CharState.previous + ((short) (s2 + s) ^ b));
                    }
                    builder.append(CharState.current);
                    CharState.previous = CharState.current;
                    CharState.index++;
                }
            }
            s1 = builder.toString();
        }
        // As with values, the result comes back through os[0].
        os[0] = s1;
    }

    // Called by the creator with values read by id. Each parameter goes into the field with the
    // same id. Arrays, the list and nested objects are stored as the references passed in, not
    // copied, so later changes through those references show in this record.
    @SafeParcelable.Constructor
    CardInfo(@SafeParcelable.Param(id = 2) String zzh, @SafeParcelable.Param(id = 3) byte[] getIntValue,
            @SafeParcelable.Param(id = 4) String zzg, @SafeParcelable.Param(id = 5) String zzd1,
            @SafeParcelable.Param(id = 6) int zze1, @SafeParcelable.Param(id = 7) TokenStatus status,
            @SafeParcelable.Param(id = 8) String zzk, @Nullable @SafeParcelable.Param(id = 9) Uri uri,
            @SafeParcelable.Param(id = 10) int zzj, @SafeParcelable.Param(id = 11) int zzl,
            @Nullable @SafeParcelable.Param(id = 12) zzaj getCardDetails, @SafeParcelable.Param(id = 13) String zzb,
            @SafeParcelable.Param(id = 15) zzaz isDefault, @SafeParcelable.Param(id = 16) String zzo,
            @SafeParcelable.Param(id = 17) byte[] setDefault, @SafeParcelable.Param(id = 18) int zzr,
            @SafeParcelable.Param(id = 20) int zzs, @SafeParcelable.Param(id = 21) int zzu,
            @Nullable @SafeParcelable.Param(id = 22) zzah getAdditionalPaymentDataSet,
            @Nullable @SafeParcelable.Param(id = 23) zzaf getTokenizedCardID,
            @SafeParcelable.Param(id = 24) String clearAdditionalPaymentDataSet,
            @SafeParcelable.Param(id = 25) zzan[] setAdditionalPaymentData,
            @SafeParcelable.Param(id = 26) boolean getCardState, @SafeParcelable.Param(id = 27) List updateAidList,
            @SafeParcelable.Param(id = 28) boolean getPaths, @SafeParcelable.Param(id = 29) boolean isMultiAids,
            @SafeParcelable.Param(id = 30) long getAllAids, @SafeParcelable.Param(id = 31) long l,
            @SafeParcelable.Param(id = 32) boolean getValue, @SafeParcelable.Param(id = 33) long getProductID,
            @SafeParcelable.Param(id = 34) String set, @SafeParcelable.Param(id = 35) String isPaymentTypeSupported,
            @Nullable @SafeParcelable.Param(id = 36) zze zze2,
            @SafeParcelable.Param(id = 37) int getLastFourDigitsOfDPAN,
            @SafeParcelable.Param(id = 38) boolean getCVMResetTimeout,
            @Nullable @SafeParcelable.Param(id = 39) String getPanExpiry,
            @SafeParcelable.Param(id = 40) int getLastFourDigits) {
        this.zzh = zzh;
        this.getIntValue = getIntValue;
        this.zzg = zzg;
        zzd = zzd1;
        zze = zze1;
        DCMErrorMessage = status;
        this.zzk = zzk;
        DigitalizedCard = uri;
        this.zzj = zzj;
        this.zzl = zzl;
        this.getCardDetails = getCardDetails;
        this.zzb = zzb;
        this.isDefault = isDefault;
        this.zzo = zzo;
        this.setDefault = setDefault;
        this.zzr = zzr;
        this.zzs = zzs;
        this.zzu = zzu;
        this.getAdditionalPaymentDataSet = getAdditionalPaymentDataSet;
        this.getTokenizedCardID = getTokenizedCardID;
        this.clearAdditionalPaymentDataSet = clearAdditionalPaymentDataSet;
        this.setAdditionalPaymentData = setAdditionalPaymentData;
        this.getCardState = getCardState;
        this.updateAidList = updateAidList;
        this.getPaths = getPaths;
        this.isMultiAids = isMultiAids;
        this.getAllAids = getAllAids;
        DigitalizedCardAdditionalPaymentData = l;
        this.getValue = getValue;
        this.getProductID = getProductID;
        this.set = set;
        this.isPaymentTypeSupported = isPaymentTypeSupported;
        DigitalizedCardDetails = zze2;
        this.getLastFourDigitsOfDPAN = getLastFourDigitsOfDPAN;
        this.getCVMResetTimeout = getCVMResetTimeout;
        this.getPanExpiry = getPanExpiry;
        this.getLastFourDigits = getLastFourDigits;
    }

    // Sets the fields the two table-based builders read: getDefault, getDualTapResetTimeout and
    // isVisaODASupported, the short table getAllCards, and the unsetDefaultCard table for values.
    // The static block calls it before any builder runs, and a later call would reset the same
    // fields to the same values.
    static void checkDeviceEligibility() {
        getDefault = 1582061053;
        getDualTapResetTimeout = 30844;
        isVisaODASupported = -159582615;
        getAllCards = new short[]{};
        unsetDefaultCard = new char[]{};
    }

    // Stores DeviceCVMCancellationSignal + 45, mod 128, in BiometricsSupport and sets getQrAIDs to
    // 110 when the sum is even or 0 when it is odd. From the static block the sum is 1 + 45 = 46,
    // so getQrAIDs becomes 110.
    private static void zzh() {
        int i = DeviceCVMCancellationSignal + 45;
        BiometricsSupport = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            getQrAIDs = 110;
        } else {
            getQrAIDs = 0;
        }
    }

    // Throws any Throwable, checked or not, without a throws clause, because the cast to the type
    // parameter T is erased at run time. It never returns; the RuntimeException return type lets
    // callers write throw rethrow$(e) so the compiler sees the path end.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
