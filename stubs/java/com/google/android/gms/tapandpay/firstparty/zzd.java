package com.google.android.gms.tapandpay.firstparty;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

import java.util.List;

/**
 * Stand-in for TapAndPay's creator of {@link CardInfo} (the TapAndPay library is not served): reads
 * back, field by field, what {@code CardInfo.writeToParcel} writes. The AID list (field 27) names no
 * element type in the tree, so it is skipped and comes back null.
 */
public final class zzd implements Parcelable.Creator<CardInfo> {

    @Override
    public CardInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String zzh = null;
        byte[] intValue = null;
        String zzg = null;
        String field5 = null;
        int field6 = 0;
        TokenStatus status = null;
        String zzk = null;
        Uri uri = null;
        int zzj = 0;
        int zzl = 0;
        zzaj cardDetails = null;
        String zzb = null;
        zzaz isDefault = null;
        String zzo = null;
        byte[] setDefault = null;
        int zzr = 0;
        int zzs = 0;
        int zzu = 0;
        zzah paymentDataSet = null;
        zzaf tokenizedCardId = null;
        String field24 = null;
        zzan[] paymentData = null;
        boolean field26 = false;
        List aids = null;
        boolean field28 = false;
        boolean field29 = false;
        long field30 = 0L;
        long field31 = 0L;
        boolean field32 = false;
        long field33 = 0L;
        String field34 = null;
        String field35 = null;
        zze details = null;
        int field37 = 0;
        boolean field38 = false;
        String panExpiry = null;
        int lastFourDigits = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: zzh = SafeParcelReader.createString(parcel, header); break;
                case 3: intValue = SafeParcelReader.createByteArray(parcel, header); break;
                case 4: zzg = SafeParcelReader.createString(parcel, header); break;
                case 5: field5 = SafeParcelReader.createString(parcel, header); break;
                case 6: field6 = SafeParcelReader.readInt(parcel, header); break;
                case 7: status = SafeParcelReader.createParcelable(parcel, header, TokenStatus.CREATOR); break;
                case 8: zzk = SafeParcelReader.createString(parcel, header); break;
                case 9: uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR); break;
                case 10: zzj = SafeParcelReader.readInt(parcel, header); break;
                case 11: zzl = SafeParcelReader.readInt(parcel, header); break;
                case 12: cardDetails = SafeParcelReader.createParcelable(parcel, header, zzaj.CREATOR); break;
                case 13: zzb = SafeParcelReader.createString(parcel, header); break;
                case 15: isDefault = SafeParcelReader.createParcelable(parcel, header, zzaz.CREATOR); break;
                case 16: zzo = SafeParcelReader.createString(parcel, header); break;
                case 17: setDefault = SafeParcelReader.createByteArray(parcel, header); break;
                case 18: zzr = SafeParcelReader.readInt(parcel, header); break;
                case 20: zzs = SafeParcelReader.readInt(parcel, header); break;
                case 21: zzu = SafeParcelReader.readInt(parcel, header); break;
                case 22: paymentDataSet = SafeParcelReader.createParcelable(parcel, header, zzah.CREATOR); break;
                case 23: tokenizedCardId = SafeParcelReader.createParcelable(parcel, header, zzaf.CREATOR); break;
                case 24: field24 = SafeParcelReader.createString(parcel, header); break;
                case 25: paymentData = SafeParcelReader.createTypedArray(parcel, header, zzan.CREATOR); break;
                case 26: field26 = SafeParcelReader.readBoolean(parcel, header); break;
                case 28: field28 = SafeParcelReader.readBoolean(parcel, header); break;
                case 29: field29 = SafeParcelReader.readBoolean(parcel, header); break;
                case 30: field30 = SafeParcelReader.readLong(parcel, header); break;
                case 31: field31 = SafeParcelReader.readLong(parcel, header); break;
                case 32: field32 = SafeParcelReader.readBoolean(parcel, header); break;
                case 33: field33 = SafeParcelReader.readLong(parcel, header); break;
                case 34: field34 = SafeParcelReader.createString(parcel, header); break;
                case 35: field35 = SafeParcelReader.createString(parcel, header); break;
                case 36: details = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR); break;
                case 37: field37 = SafeParcelReader.readInt(parcel, header); break;
                case 38: field38 = SafeParcelReader.readBoolean(parcel, header); break;
                case 39: panExpiry = SafeParcelReader.createString(parcel, header); break;
                case 40: lastFourDigits = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CardInfo(zzh, intValue, zzg, field5, field6, status, zzk, uri, zzj, zzl, cardDetails, zzb,
                isDefault, zzo, setDefault, zzr, zzs, zzu, paymentDataSet, tokenizedCardId, field24,
                paymentData, field26, aids, field28, field29, field30, field31, field32, field33, field34,
                field35, details, field37, field38, panExpiry, lastFourDigits);
    }

    @Override
    public CardInfo[] newArray(int size) {
        return new CardInfo[size];
    }
}
