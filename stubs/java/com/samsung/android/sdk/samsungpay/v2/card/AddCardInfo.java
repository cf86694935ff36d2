package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's AddCardInfo (the SDK is not served): the card data a partner app asks Samsung Pay to add; its values travel as
 * a Bundle across the wallet's binder.
 */
public class AddCardInfo implements Parcelable {

    public static final Creator<AddCardInfo> CREATOR = new Creator<AddCardInfo>() {
        @Override
        public AddCardInfo createFromParcel(Parcel in) {
            return new AddCardInfo(in.readBundle(AddCardInfo.class.getClassLoader()));
        }

        @Override
        public AddCardInfo[] newArray(int size) {
            return new AddCardInfo[size];
        }
    };

    private final Bundle data;

    public AddCardInfo(Bundle data) {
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
