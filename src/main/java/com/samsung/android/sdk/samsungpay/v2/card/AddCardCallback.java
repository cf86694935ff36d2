/*
 * Reports an add-card request's progress counts, then success with a card or a failure code.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

public interface AddCardCallback {

    void onFailure(int errorCode, Bundle errorData);

    void onSuccess(int status, Card card);

    void onProgress(int currentCount, int totalCount, Bundle extras);
}
