package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzah (the TapAndPay library is not served): the card's additional payment data set; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzah implements Parcelable {

    public static final Creator<zzah> CREATOR = new Creator<zzah>() {
        @Override
        public zzah createFromParcel(Parcel in) {
            return new zzah(in.readBundle(zzah.class.getClassLoader()));
        }

        @Override
        public zzah[] newArray(int size) {
            return new zzah[size];
        }
    };

    private final Bundle data;

    public zzah(Bundle data) {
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
