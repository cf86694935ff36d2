package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's SpayResponseInfo (the SDK is not served): the wallet's answer to an MST payment request; its values travel as
 * a Bundle across the wallet's binder.
 */
public class SpayResponseInfo implements Parcelable {

    public static final Creator<SpayResponseInfo> CREATOR = new Creator<SpayResponseInfo>() {
        @Override
        public SpayResponseInfo createFromParcel(Parcel in) {
            return new SpayResponseInfo(in.readBundle(SpayResponseInfo.class.getClassLoader()));
        }

        @Override
        public SpayResponseInfo[] newArray(int size) {
            return new SpayResponseInfo[size];
        }
    };

    private final Bundle data;

    public SpayResponseInfo(Bundle data) {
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
