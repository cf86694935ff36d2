package com.google.android.gms.tapandpay.issuer;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for TapAndPay's token status (the TapAndPay library is not served). */
public final class TokenStatus implements Parcelable {

    public static final Creator<TokenStatus> CREATOR = new Creator<TokenStatus>() {
        @Override
        public TokenStatus createFromParcel(Parcel in) {
            return new TokenStatus(in.readInt(), in.readInt() != 0);
        }

        @Override
        public TokenStatus[] newArray(int size) {
            return new TokenStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tokenState);
        dest.writeInt(selected ? 1 : 0);
    }


    private final int tokenState;
    private final boolean selected;

    public TokenStatus(int tokenState, boolean selected) {
        this.tokenState = tokenState;
        this.selected = selected;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isSelected() {
        return selected;
    }
}
