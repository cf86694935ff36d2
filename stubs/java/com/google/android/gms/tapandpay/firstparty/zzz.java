package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzz (the TapAndPay library is not served): a token's information; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzz implements Parcelable {

    public static final Creator<zzz> CREATOR = new Creator<zzz>() {
        @Override
        public zzz createFromParcel(Parcel in) {
            return new zzz(in.readBundle(zzz.class.getClassLoader()));
        }

        @Override
        public zzz[] newArray(int size) {
            return new zzz[size];
        }
    };

    private final Bundle data;

    public zzz(Bundle data) {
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
