package callbacks;

import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;

/**
 * Callback of a mobile gateway card request ({@code mobilegateway.TransactionProcessor}): success with the
 * answer, or failure with the gateway's error. Callers name the error type by its shrunk name
 * {@code mobilegateway.n_2}: it is {@link ErrorInfo} (its error enum {@code enrollment.t_2} is
 * {@code enrollment.EnrollmentError}).
 */
public interface CardCallback {

    void onSuccess(String result);

    void onFailure(String result, ErrorInfo errorInfo);
}
