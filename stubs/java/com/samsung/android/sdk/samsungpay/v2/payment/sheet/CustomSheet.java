package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's CustomSheet (the SDK is not served): the wallet's custom payment
 * sheet; its values travel as a Bundle across the wallet's binder.
 */
public class CustomSheet implements Parcelable {

    public static final Creator<CustomSheet> CREATOR = new Creator<CustomSheet>() {
        @Override
        public CustomSheet createFromParcel(Parcel in) {
            return new CustomSheet(in.readBundle(CustomSheet.class.getClassLoader()));
        }

        @Override
        public CustomSheet[] newArray(int size) {
            return new CustomSheet[size];
        }
    };

    private final Bundle data;

    public CustomSheet(Bundle data) {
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
