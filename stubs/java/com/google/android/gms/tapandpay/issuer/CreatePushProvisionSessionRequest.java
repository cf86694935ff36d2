package com.google.android.gms.tapandpay.issuer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's CreatePushProvisionSessionRequest (the TapAndPay library is not served): a request to open a push-provisioning session; its values travel as
 * a Bundle across the service's binder.
 */
public final class CreatePushProvisionSessionRequest implements Parcelable {

    public static final Creator<CreatePushProvisionSessionRequest> CREATOR = new Creator<CreatePushProvisionSessionRequest>() {
        @Override
        public CreatePushProvisionSessionRequest createFromParcel(Parcel in) {
            return new CreatePushProvisionSessionRequest(in.readBundle(CreatePushProvisionSessionRequest.class.getClassLoader()));
        }

        @Override
        public CreatePushProvisionSessionRequest[] newArray(int size) {
            return new CreatePushProvisionSessionRequest[size];
        }
    };

    private final Bundle data;

    public CreatePushProvisionSessionRequest(Bundle data) {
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
