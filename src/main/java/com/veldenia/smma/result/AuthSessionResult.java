package com.veldenia.smma.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;

/** The outcome of an authentication session, parcelable for the result intent. */
public class AuthSessionResult extends RecognizerSessionResult<MultiAuthenticator, AuthParams> {

    public static final Parcelable.Creator<AuthSessionResult> CREATOR = new Parcelable.Creator<AuthSessionResult>() {
        @Override
        public AuthSessionResult createFromParcel(Parcel source) {
            return new AuthSessionResult(source);
        }

        @Override
        public AuthSessionResult[] newArray(int size) {
            return new AuthSessionResult[size];
        }
    };

    public AuthSessionResult(AuthParams params) {
        super(params);
    }

    protected AuthSessionResult(Parcel source) {
        super(source);
    }
}
