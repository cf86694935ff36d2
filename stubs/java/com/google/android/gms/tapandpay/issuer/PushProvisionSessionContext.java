package com.google.android.gms.tapandpay.issuer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's PushProvisionSessionContext (the TapAndPay library is not served): the context of a push-provisioning session; its values travel as
 * a Bundle across the service's binder.
 */
public final class PushProvisionSessionContext implements Parcelable {

    public static final Creator<PushProvisionSessionContext> CREATOR = new Creator<PushProvisionSessionContext>() {
        @Override
        public PushProvisionSessionContext createFromParcel(Parcel in) {
            return new PushProvisionSessionContext(in.readBundle(PushProvisionSessionContext.class.getClassLoader()));
        }

        @Override
        public PushProvisionSessionContext[] newArray(int size) {
            return new PushProvisionSessionContext[size];
        }
    };

    private final Bundle data;

    public PushProvisionSessionContext(Bundle data) {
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
