package com.google.android.gms.tapandpay.issuer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tapandpay.TapAndPay;

/** Stand-in for TapAndPay's token record (the TapAndPay library is not served). */
public final class TokenInfo implements Parcelable {

    public static final Creator<TokenInfo> CREATOR = new Creator<TokenInfo>() {
        @Override
        public TokenInfo createFromParcel(Parcel in) {
            return new TokenInfo(in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public TokenInfo[] newArray(int size) {
            return new TokenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(issuerTokenId);
        dest.writeInt(tokenServiceProvider);
        dest.writeInt(network);
        dest.writeString(issuerName);
        dest.writeString(fpanLastFour);
        dest.writeString(dpanLastFour);
    }


    private final String issuerTokenId;
    private final int tokenServiceProvider;
    private final int network;
    private final String issuerName;
    private final String fpanLastFour;
    private final String dpanLastFour;
    private final int tokenState = TapAndPay.TOKEN_STATE_ACTIVE;

    public TokenInfo(String issuerTokenId, int tokenServiceProvider, int network, String issuerName,
                     String fpanLastFour, String dpanLastFour) {
        this.issuerTokenId = issuerTokenId;
        this.tokenServiceProvider = tokenServiceProvider;
        this.network = network;
        this.issuerName = issuerName;
        this.fpanLastFour = fpanLastFour;
        this.dpanLastFour = dpanLastFour;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public int getNetwork() {
        return network;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public String getDpanLastFour() {
        return dpanLastFour;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isDefaultToken() {
        return false;
    }
}
