package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzt (the TapAndPay library is not served): the NFC status; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzt implements Parcelable {

    public static final Creator<zzt> CREATOR = new Creator<zzt>() {
        @Override
        public zzt createFromParcel(Parcel in) {
            return new zzt(in.readBundle(zzt.class.getClassLoader()));
        }

        @Override
        public zzt[] newArray(int size) {
            return new zzt[size];
        }
    };

    private final Bundle data;

    public zzt(Bundle data) {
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
