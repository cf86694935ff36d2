package com.google.android.gms.tapandpay.issuer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's ServerPushProvisionRequest (the TapAndPay library is not served): a server push-provisioning request; its values travel as
 * a Bundle across the service's binder.
 */
public final class ServerPushProvisionRequest implements Parcelable {

    public static final Creator<ServerPushProvisionRequest> CREATOR = new Creator<ServerPushProvisionRequest>() {
        @Override
        public ServerPushProvisionRequest createFromParcel(Parcel in) {
            return new ServerPushProvisionRequest(in.readBundle(ServerPushProvisionRequest.class.getClassLoader()));
        }

        @Override
        public ServerPushProvisionRequest[] newArray(int size) {
            return new ServerPushProvisionRequest[size];
        }
    };

    private final Bundle data;

    public ServerPushProvisionRequest(Bundle data) {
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
