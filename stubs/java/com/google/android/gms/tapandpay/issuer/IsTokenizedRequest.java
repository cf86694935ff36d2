package com.google.android.gms.tapandpay.issuer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's IsTokenizedRequest (the TapAndPay library is not served): a request asking whether a card is tokenized; its values travel as
 * a Bundle across the service's binder.
 */
public final class IsTokenizedRequest implements Parcelable {

    public static final Creator<IsTokenizedRequest> CREATOR = new Creator<IsTokenizedRequest>() {
        @Override
        public IsTokenizedRequest createFromParcel(Parcel in) {
            return new IsTokenizedRequest(in.readBundle(IsTokenizedRequest.class.getClassLoader()));
        }

        @Override
        public IsTokenizedRequest[] newArray(int size) {
            return new IsTokenizedRequest[size];
        }
    };

    private final Bundle data;

    public IsTokenizedRequest(Bundle data) {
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
