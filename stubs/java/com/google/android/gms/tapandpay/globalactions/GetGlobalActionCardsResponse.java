package com.google.android.gms.tapandpay.globalactions;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for TapAndPay's GetGlobalActionCardsResponse (the TapAndPay library is not served): the cards shown among the global actions; its values travel as
 * a Bundle across the service's binder.
 */
public final class GetGlobalActionCardsResponse implements Parcelable {

    public static final Creator<GetGlobalActionCardsResponse> CREATOR = new Creator<GetGlobalActionCardsResponse>() {
        @Override
        public GetGlobalActionCardsResponse createFromParcel(Parcel in) {
            return new GetGlobalActionCardsResponse(in.readBundle(GetGlobalActionCardsResponse.class.getClassLoader()));
        }

        @Override
        public GetGlobalActionCardsResponse[] newArray(int size) {
            return new GetGlobalActionCardsResponse[size];
        }
    };

    private final Bundle data;

    public GetGlobalActionCardsResponse(Bundle data) {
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
