package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's MstPaymentInfo (the SDK is not served): an MST payment request; its values travel as
 * a Bundle across the wallet's binder.
 */
public class MstPaymentInfo implements Parcelable {

    public static final Creator<MstPaymentInfo> CREATOR = new Creator<MstPaymentInfo>() {
        @Override
        public MstPaymentInfo createFromParcel(Parcel in) {
            return new MstPaymentInfo(in.readBundle(MstPaymentInfo.class.getClassLoader()));
        }

        @Override
        public MstPaymentInfo[] newArray(int size) {
            return new MstPaymentInfo[size];
        }
    };

    private final Bundle data;

    public MstPaymentInfo(Bundle data) {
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
