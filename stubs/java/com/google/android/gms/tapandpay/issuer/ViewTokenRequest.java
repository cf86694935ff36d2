package com.google.android.gms.tapandpay.issuer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's ViewTokenRequest (the TapAndPay library is not served): a request to show a token in the wallet; its values travel as
 * a Bundle across the service's binder.
 */
public final class ViewTokenRequest implements Parcelable {

    public static final Creator<ViewTokenRequest> CREATOR = new Creator<ViewTokenRequest>() {
        @Override
        public ViewTokenRequest createFromParcel(Parcel in) {
            return new ViewTokenRequest(in.readBundle(ViewTokenRequest.class.getClassLoader()));
        }

        @Override
        public ViewTokenRequest[] newArray(int size) {
            return new ViewTokenRequest[size];
        }
    };

    private final Bundle data;

    public ViewTokenRequest(Bundle data) {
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
