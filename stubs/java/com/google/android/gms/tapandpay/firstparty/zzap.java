package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzap (the TapAndPay library is not served): the tap-and-pay status; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzap implements Parcelable {

    public static final Creator<zzap> CREATOR = new Creator<zzap>() {
        @Override
        public zzap createFromParcel(Parcel in) {
            return new zzap(in.readBundle(zzap.class.getClassLoader()));
        }

        @Override
        public zzap[] newArray(int size) {
            return new zzap[size];
        }
    };

    private final Bundle data;

    public zzap(Bundle data) {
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
