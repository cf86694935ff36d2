package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's IdvVerifyInfo (the SDK is not served): the identity-verification data of a card; its values travel as
 * a Bundle across the wallet's binder.
 */
public class IdvVerifyInfo implements Parcelable {

    public static final Creator<IdvVerifyInfo> CREATOR = new Creator<IdvVerifyInfo>() {
        @Override
        public IdvVerifyInfo createFromParcel(Parcel in) {
            return new IdvVerifyInfo(in.readBundle(IdvVerifyInfo.class.getClassLoader()));
        }

        @Override
        public IdvVerifyInfo[] newArray(int size) {
            return new IdvVerifyInfo[size];
        }
    };

    private final Bundle data;

    public IdvVerifyInfo(Bundle data) {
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
