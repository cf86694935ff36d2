package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Pay SDK's Card (the SDK is not served): a card held by Samsung Pay; its values travel as
 * a Bundle across the wallet's binder.
 */
public class Card implements Parcelable {

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in.readBundle(Card.class.getClassLoader()));
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    private final Bundle data;

    public Card(Bundle data) {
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
