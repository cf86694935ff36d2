package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzab (the TapAndPay library is not served): the wallet environment's information; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzab implements Parcelable {

    public static final Creator<zzab> CREATOR = new Creator<zzab>() {
        @Override
        public zzab createFromParcel(Parcel in) {
            return new zzab(in.readBundle(zzab.class.getClassLoader()));
        }

        @Override
        public zzab[] newArray(int size) {
            return new zzab[size];
        }
    };

    private final Bundle data;

    public zzab(Bundle data) {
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
