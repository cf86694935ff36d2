package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzan (the TapAndPay library is not served): one entry of the card's additional payment data; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzan implements Parcelable {

    public static final Creator<zzan> CREATOR = new Creator<zzan>() {
        @Override
        public zzan createFromParcel(Parcel in) {
            return new zzan(in.readBundle(zzan.class.getClassLoader()));
        }

        @Override
        public zzan[] newArray(int size) {
            return new zzan[size];
        }
    };

    private final Bundle data;

    public zzan(Bundle data) {
        this.data = data == null ? new Bundle() : data;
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
