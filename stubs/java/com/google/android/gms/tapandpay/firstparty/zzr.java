package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzr (the TapAndPay library is not served): a payment credential; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzr implements Parcelable {

    public static final Creator<zzr> CREATOR = new Creator<zzr>() {
        @Override
        public zzr createFromParcel(Parcel in) {
            return new zzr(in.readBundle(zzr.class.getClassLoader()));
        }

        @Override
        public zzr[] newArray(int size) {
            return new zzr[size];
        }
    };

    private final Bundle data;

    public zzr(Bundle data) {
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
