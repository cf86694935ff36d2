package com.samsung.android.sdk.samsungpay.payment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's PaymentInfo (the SDK is not served): an in-app payment request; its values travel as
 * a Bundle across the wallet's binder.
 */
public class PaymentInfo implements Parcelable {

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in.readBundle(PaymentInfo.class.getClassLoader()));
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    private final Bundle data;

    public PaymentInfo(Bundle data) {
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

    /** The amount of an in-app payment; its values travel as a Bundle. */
    public static class Amount implements Parcelable {

        public static final Creator<Amount> CREATOR = new Creator<Amount>() {
            @Override
            public Amount createFromParcel(Parcel in) {
                return new Amount(in.readBundle(Amount.class.getClassLoader()));
            }

            @Override
            public Amount[] newArray(int size) {
                return new Amount[size];
            }
        };

        private final Bundle data;

        public Amount(Bundle data) {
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
}
