package com.veldenia.smma.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;

/** The outcome of an enrolment session, parcelable for the result intent. */
public class EnrollSessionResult extends RecognizerSessionResult<MultiEnroller, EnrollParams> {

    public static final Parcelable.Creator<EnrollSessionResult> CREATOR = new Parcelable.Creator<EnrollSessionResult>() {
        @Override
        public EnrollSessionResult createFromParcel(Parcel source) {
            return new EnrollSessionResult(source);
        }

        @Override
        public EnrollSessionResult[] newArray(int size) {
            return new EnrollSessionResult[size];
        }
    };

    public EnrollSessionResult(EnrollParams params) {
        super(params);
    }

    protected EnrollSessionResult(Parcel source) {
        super(source);
    }
}
