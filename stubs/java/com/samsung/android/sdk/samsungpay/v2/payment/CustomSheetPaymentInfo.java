package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's CustomSheetPaymentInfo (the SDK is not served): a payment request
 * shown on the wallet's custom sheet; its values travel as a Bundle across the wallet's binder.
 */
public class CustomSheetPaymentInfo implements Parcelable {

    public static final Creator<CustomSheetPaymentInfo> CREATOR = new Creator<CustomSheetPaymentInfo>() {
        @Override
        public CustomSheetPaymentInfo createFromParcel(Parcel in) {
            return new CustomSheetPaymentInfo(in.readBundle(CustomSheetPaymentInfo.class.getClassLoader()));
        }

        @Override
        public CustomSheetPaymentInfo[] newArray(int size) {
            return new CustomSheetPaymentInfo[size];
        }
    };

    private final Bundle data;

    public CustomSheetPaymentInfo(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
