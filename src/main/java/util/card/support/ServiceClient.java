package util.card.support;

import api.ApiResult;
import com.welrotec.mfs.fenlafen.dcm.Card;
import sdk.error.ConnectionResult2;
import sdk.error.SdkError;
import util.auth.BaseHolder;
import util.auth.ErrorMapper;

/**
 * The card service's client, with the members its callers call ({@link ServiceResultChecker}, {@link NetworkUtil}).
 * No file shows where a card is fetched from or holds cards, so {@link #fetchCard} finds none: its result is not
 * successful and holds no card. {@link #noConnectionResult} is the error of a device without a network.
 * {@link #errorOf} is the error of a failed request ({@code util.enrollment2.EnrollmentManager2}): the server's answer
 * as {@code ErrorMapper} maps it, else a server error with the answer's code, or a communication error with the
 * failure's cause.
 */
public final class ServiceClient {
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

    public static ConnectionResult2 errorOf(ApiResult<BaseHolder> result) {
        if (result != null && result.getResult() != null) {
            return ErrorMapper.mapError(result.getResult());
        }
        if (result == null || result.getCause() != null) {
            Throwable cause = result == null ? null : result.getCause();
            return new ConnectionResult2(SdkError.COMMON_COMM_ERROR, 0, 0, null,
                    cause == null ? SdkError.COMMON_COMM_ERROR.toString() : cause.getMessage(), cause, null);
        }
        return new ConnectionResult2(SdkError.COMMON_SERVER_ERROR, result.getErrorCode(), 0, null,
                SdkError.COMMON_SERVER_ERROR.toString(), null);
    }

    static ConnectionResult2 noConnectionResult() {
        return new ConnectionResult2(SdkError.COMMON_NO_INTERNET, 0, 0, null, SdkError.COMMON_NO_INTERNET.toString(), null);
    }
}
