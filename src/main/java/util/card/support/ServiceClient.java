package util.card.support;

import api.ApiResult;
import com.welrotec.mfs.fenlafen.dcm.Card;
import sdk.error.ConnectionResult2;
import sdk.error.SdkError;

/**
 * The card service's client, with the members its callers call ({@link ServiceResultChecker}, {@link NetworkUtil}).
 * No file shows where a card is fetched from or holds cards, so {@link #fetchCard} finds none: its result is not
 * successful and holds no card. {@link #noConnectionResult} is the error of a device without a network.
 */
final class ServiceClient {
    private ServiceClient() {
    }

    static ApiResult<Card> fetchCard(String path) {
        return new ApiResult<Card>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public Card getResult() {
                return null;
            }

            @Override
            public int getErrorCode() {
                return -1;
            }

            @Override
            public String getErrorDetail() {
                return null;
            }
        };
    }

    static ConnectionResult2 noConnectionResult() {
        return new ConnectionResult2(SdkError.COMMON_NO_INTERNET, 0, 0, null, SdkError.COMMON_NO_INTERNET.toString(), null);
    }
}
