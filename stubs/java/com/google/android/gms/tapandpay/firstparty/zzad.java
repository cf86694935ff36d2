package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzad (the TapAndPay library is not served): the wallet's information; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzad implements Parcelable {

    public static final Creator<zzad> CREATOR = new Creator<zzad>() {
        @Override
        public zzad createFromParcel(Parcel in) {
            return new zzad(in.readBundle(zzad.class.getClassLoader()));
        }

        @Override
        public zzad[] newArray(int size) {
            return new zzad[size];
        }
    };

    private final Bundle data;

    public zzad(Bundle data) {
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
