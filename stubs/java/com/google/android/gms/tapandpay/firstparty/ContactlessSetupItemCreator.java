package com.google.android.gms.tapandpay.firstparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in for TapAndPay's creator of {@link ContactlessSetupItem} (the TapAndPay library is not
 * served): reads back the two values that {@code ContactlessSetupItem.writeToParcel} writes.
 */
public final class ContactlessSetupItemCreator implements Parcelable.Creator<ContactlessSetupItem> {

    @Override
    public ContactlessSetupItem createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstValue = 0;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: firstValue = SafeParcelReader.readInt(parcel, header); break;
                case 2: secondValue = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ContactlessSetupItem(firstValue, secondValue);
    }

    @Override
    public ContactlessSetupItem[] newArray(int size) {
        return new ContactlessSetupItem[size];
    }
}
