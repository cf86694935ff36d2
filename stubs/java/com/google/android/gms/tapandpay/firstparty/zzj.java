package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzj (the TapAndPay library is not served): a payment card; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzj implements Parcelable {

    public static final Creator<zzj> CREATOR = new Creator<zzj>() {
        @Override
        public zzj createFromParcel(Parcel in) {
            return new zzj(in.readBundle(zzj.class.getClassLoader()));
        }

        @Override
        public zzj[] newArray(int size) {
            return new zzj[size];
        }
    };

    private final Bundle data;

    public zzj(Bundle data) {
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
