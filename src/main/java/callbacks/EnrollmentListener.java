package callbacks;

import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.q_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.x_2;

/**
 * The outcome of a card enrolment's first step: its payload and cardholder, or the gateway's error.
 * Written from its implementer {@code util.cdcvm2.EnrollListener2}.
 */
public interface EnrollmentListener {

    void onError(ErrorInfo error);

    void onSuccess(x_2 challengeSource, q_2 cardholderInfo);
}
