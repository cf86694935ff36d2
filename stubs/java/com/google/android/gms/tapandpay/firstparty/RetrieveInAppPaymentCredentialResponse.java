package com.google.android.gms.tapandpay.firstparty;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's RetrieveInAppPaymentCredentialResponse (the TapAndPay library is not served): the credential of an in-app payment; its values travel as
 * a Bundle across the service's binder.
 */
public final class RetrieveInAppPaymentCredentialResponse implements Parcelable {

    public static final Creator<RetrieveInAppPaymentCredentialResponse> CREATOR = new Creator<RetrieveInAppPaymentCredentialResponse>() {
        @Override
        public RetrieveInAppPaymentCredentialResponse createFromParcel(Parcel in) {
            return new RetrieveInAppPaymentCredentialResponse(in.readBundle(RetrieveInAppPaymentCredentialResponse.class.getClassLoader()));
        }

        @Override
        public RetrieveInAppPaymentCredentialResponse[] newArray(int size) {
            return new RetrieveInAppPaymentCredentialResponse[size];
        }
    };

    private final Bundle data;

    public RetrieveInAppPaymentCredentialResponse(Bundle data) {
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
