package callbacks;

import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.h_2;

/**
 * A callback of the mobile gateway's API: a card's enrolment details, or the gateway's error
 * ({@code util.cdcvm2.WalletCardManager}'s caller).
 */
public interface EnrollmentCallback {

    void onFailure(ErrorInfo error);

    void onSuccess(h_2 details);
}
