/*
 * Receives either a list of cards or an error code with optional error data.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

import java.util.List;

public interface CardListCallback {


    public abstract void onFailure(int errorCode, Bundle errorData);

    public abstract void onSuccess(List<Card> cards);

}
