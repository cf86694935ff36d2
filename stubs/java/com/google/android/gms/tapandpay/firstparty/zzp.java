package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzp (the TapAndPay library is not served): a push token; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzp implements Parcelable {

    public static final Creator<zzp> CREATOR = new Creator<zzp>() {
        @Override
        public zzp createFromParcel(Parcel in) {
            return new zzp(in.readBundle(zzp.class.getClassLoader()));
        }

        @Override
        public zzp[] newArray(int size) {
            return new zzp[size];
        }
    };

    private final Bundle data;

    public zzp(Bundle data) {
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
