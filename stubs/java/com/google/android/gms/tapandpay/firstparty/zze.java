package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zze (the TapAndPay library is not served): the digitized card's details; its values travel as
 * a Bundle across the service's binder.
 */
public final class zze implements Parcelable {

    public static final Creator<zze> CREATOR = new Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel in) {
            return new zze(in.readBundle(zze.class.getClassLoader()));
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };

    private final Bundle data;

    public zze(Bundle data) {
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
