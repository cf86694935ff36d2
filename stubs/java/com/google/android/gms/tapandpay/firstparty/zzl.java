package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzl (the TapAndPay library is not served): the secure element's result; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzl implements Parcelable {

    public static final Creator<zzl> CREATOR = new Creator<zzl>() {
        @Override
        public zzl createFromParcel(Parcel in) {
            return new zzl(in.readBundle(zzl.class.getClassLoader()));
        }

        @Override
        public zzl[] newArray(int size) {
            return new zzl[size];
        }
    };

    private final Bundle data;

    public zzl(Bundle data) {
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
