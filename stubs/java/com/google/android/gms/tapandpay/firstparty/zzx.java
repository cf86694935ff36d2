package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzx (the TapAndPay library is not served): the wallet's state; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzx implements Parcelable {

    public static final Creator<zzx> CREATOR = new Creator<zzx>() {
        @Override
        public zzx createFromParcel(Parcel in) {
            return new zzx(in.readBundle(zzx.class.getClassLoader()));
        }

        @Override
        public zzx[] newArray(int size) {
            return new zzx[size];
        }
    };

    private final Bundle data;

    public zzx(Bundle data) {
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
