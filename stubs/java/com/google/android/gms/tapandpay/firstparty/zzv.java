package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzv (the TapAndPay library is not served): the device's information; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzv implements Parcelable {

    public static final Creator<zzv> CREATOR = new Creator<zzv>() {
        @Override
        public zzv createFromParcel(Parcel in) {
            return new zzv(in.readBundle(zzv.class.getClassLoader()));
        }

        @Override
        public zzv[] newArray(int size) {
            return new zzv[size];
        }
    };

    private final Bundle data;

    public zzv(Bundle data) {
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
