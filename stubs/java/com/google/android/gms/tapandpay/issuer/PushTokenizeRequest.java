package com.google.android.gms.tapandpay.issuer;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for TapAndPay's push-provisioning request (the TapAndPay library is not served). */
public final class PushTokenizeRequest implements Parcelable {

    public static final Creator<PushTokenizeRequest> CREATOR = new Creator<PushTokenizeRequest>() {
        @Override
        public PushTokenizeRequest createFromParcel(Parcel in) {
            PushTokenizeRequest request = new PushTokenizeRequest();
            request.opaquePaymentCard = in.createByteArray();
            request.network = in.readInt();
            request.tokenServiceProvider = in.readInt();
            request.displayName = in.readString();
            request.lastDigits = in.readString();
            return request;
        }

        @Override
        public PushTokenizeRequest[] newArray(int size) {
            return new PushTokenizeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(opaquePaymentCard);
        dest.writeInt(network);
        dest.writeInt(tokenServiceProvider);
        dest.writeString(displayName);
        dest.writeString(lastDigits);
    }


    private byte[] opaquePaymentCard;
    private int network;
    private int tokenServiceProvider;
    private String displayName;
    private String lastDigits;
    private UserAddress userAddress;

    private PushTokenizeRequest() {
    }

    public byte[] getOpaquePaymentCard() {
        return opaquePaymentCard;
    }

    public int getNetwork() {
        return network;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public static final class Builder {
        private final PushTokenizeRequest request = new PushTokenizeRequest();

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            request.opaquePaymentCard = opaquePaymentCard;
            return this;
        }

        public Builder setNetwork(int network) {
            request.network = network;
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            request.tokenServiceProvider = tokenServiceProvider;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            request.displayName = displayName;
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            request.lastDigits = lastDigits;
            return this;
        }

        public Builder setUserAddress(UserAddress userAddress) {
            request.userAddress = userAddress;
            return this;
        }

        public PushTokenizeRequest build() {
            return request;
        }
    }
}
