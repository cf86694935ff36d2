package callbacks;

import sdk.error.ConnectionResult2;
import sdk.error.TokenData;

/**
 * Callback that receives the response to a JSON request ({@code app.fenlafen.JsonRequestSender}): the token that
 * the request's address gave, or its error ({@code util.enrollment2.EnrollmentManager2}).
 */
public interface JsonResponseCallback {
    void onSuccess(String url, TokenData tokenData);

    void onFailure(String url, ConnectionResult2 error);
}
