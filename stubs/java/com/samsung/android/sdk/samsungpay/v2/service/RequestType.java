package com.samsung.android.sdk.samsungpay.v2.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's user-information request types (the SDK is not served): the
 * fields a partner app may ask the wallet for; their names are the keys of the answer's Bundle.
 */
public enum RequestType implements Parcelable {
    NAME,
    EMAIL,
    PHONE_NUMBER,
    BIRTH_DATE,
    BILLING_ADDRESS,
    SHIPPING_ADDRESS;

    public static final Creator<RequestType> CREATOR = new Creator<RequestType>() {
        @Override
        public RequestType createFromParcel(Parcel in) {
            return valueOf(in.readString());
        }

        @Override
        public RequestType[] newArray(int size) {
            return new RequestType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
