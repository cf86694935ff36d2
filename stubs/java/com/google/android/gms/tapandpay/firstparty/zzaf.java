package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's zzaf (the TapAndPay library is not served): the tokenized card's identifier; its values travel as
 * a Bundle across the service's binder.
 */
public final class zzaf implements Parcelable {

    public static final Creator<zzaf> CREATOR = new Creator<zzaf>() {
        @Override
        public zzaf createFromParcel(Parcel in) {
            return new zzaf(in.readBundle(zzaf.class.getClassLoader()));
        }

        @Override
        public zzaf[] newArray(int size) {
            return new zzaf[size];
        }
    };

    private final Bundle data;

    public zzaf(Bundle data) {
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
