/*
 * Receives one card operation's result: a status with extras, or an error code.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

public interface CardCallback {

    public abstract void onFailure(int errorCode, Bundle errorData);

    public abstract void onSuccess(int status, Bundle extras);

}
