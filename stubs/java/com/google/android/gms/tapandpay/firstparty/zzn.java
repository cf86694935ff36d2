package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzn (the TapAndPay library is not served): the issuer's result; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzn implements Parcelable {

    public static final Creator<zzn> CREATOR = new Creator<zzn>() {
        @Override
        public zzn createFromParcel(Parcel in) {
            return new zzn(in.readBundle(zzn.class.getClassLoader()));
        }

        @Override
        public zzn[] newArray(int size) {
            return new zzn[size];
        }
    };

    private final Bundle data;

    public zzn(Bundle data) {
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
