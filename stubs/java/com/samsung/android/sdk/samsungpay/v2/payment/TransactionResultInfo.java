package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's TransactionResultInfo (the SDK is not served): the result of a wallet transaction; its values travel as
 * a Bundle across the wallet's binder.
 */
public class TransactionResultInfo implements Parcelable {

    public static final Creator<TransactionResultInfo> CREATOR = new Creator<TransactionResultInfo>() {
        @Override
        public TransactionResultInfo createFromParcel(Parcel in) {
            return new TransactionResultInfo(in.readBundle(TransactionResultInfo.class.getClassLoader()));
        }

        @Override
        public TransactionResultInfo[] newArray(int size) {
            return new TransactionResultInfo[size];
        }
    };

    private final Bundle data;

    public TransactionResultInfo(Bundle data) {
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
