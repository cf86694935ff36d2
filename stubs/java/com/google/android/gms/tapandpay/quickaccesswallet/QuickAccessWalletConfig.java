package com.google.android.gms.tapandpay.quickaccesswallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's QuickAccessWalletConfig (the TapAndPay library is not served): the quick-access wallet's configuration; its values travel as
 * a Bundle across the service's binder.
 */
public final class QuickAccessWalletConfig implements Parcelable {

    public static final Creator<QuickAccessWalletConfig> CREATOR = new Creator<QuickAccessWalletConfig>() {
        @Override
        public QuickAccessWalletConfig createFromParcel(Parcel in) {
            return new QuickAccessWalletConfig(in.readBundle(QuickAccessWalletConfig.class.getClassLoader()));
        }

        @Override
        public QuickAccessWalletConfig[] newArray(int size) {
            return new QuickAccessWalletConfig[size];
        }
    };

    private final Bundle data;

    public QuickAccessWalletConfig(Bundle data) {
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
