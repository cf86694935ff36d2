package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzaz (the TapAndPay library is not served): the card's default-card state; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzaz implements Parcelable {

    public static final Creator<zzaz> CREATOR = new Creator<zzaz>() {
        @Override
        public zzaz createFromParcel(Parcel in) {
            return new zzaz(in.readBundle(zzaz.class.getClassLoader()));
        }

        @Override
        public zzaz[] newArray(int size) {
            return new zzaz[size];
        }
    };

    private final Bundle data;

    public zzaz(Bundle data) {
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
