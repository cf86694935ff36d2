package util.card.support;

import api.ApiResult;
import com.welrotec.mfs.fenlafen.dcm.Card;

/**
 * The card service's client, with the one member its caller calls ({@link ServiceResultChecker}). No file
 * shows where a card is fetched from or holds cards, so {@link #fetchCard} finds none: its result is not
 * successful and holds no card.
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
}
