package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzaj (the TapAndPay library is not served): the card's details; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzaj implements Parcelable {

    public static final Creator<zzaj> CREATOR = new Creator<zzaj>() {
        @Override
        public zzaj createFromParcel(Parcel in) {
            return new zzaj(in.readBundle(zzaj.class.getClassLoader()));
        }

        @Override
        public zzaj[] newArray(int size) {
            return new zzaj[size];
        }
    };

    private final Bundle data;

    public zzaj(Bundle data) {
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
