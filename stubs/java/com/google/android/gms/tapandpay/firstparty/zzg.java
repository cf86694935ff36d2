package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzg (the TapAndPay library is not served): the account's result; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzg implements Parcelable {

    public static final Creator<zzg> CREATOR = new Creator<zzg>() {
        @Override
        public zzg createFromParcel(Parcel in) {
            return new zzg(in.readBundle(zzg.class.getClassLoader()));
        }

        @Override
        public zzg[] newArray(int size) {
            return new zzg[size];
        }
    };

    private final Bundle data;

    public zzg(Bundle data) {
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
