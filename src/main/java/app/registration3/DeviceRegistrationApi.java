/*
 * Declares the device registration operations: parsing QR content, starting a registration with or
 * without a result handler, attaching a server response listener, and sending a service error code
 * to that listener.
 */
package app.registration3;

import com.selrelix.didm_auth.common.handler.EnrollmentResultHandler;
import com.selrelix.didm_auth.common.registration.listener.DeviceRegistrationServerResponseListener;
import com.selrelix.didm_auth.common.registration.payload.QRCodeRegistrationContent;

public interface DeviceRegistrationApi {
    void notifyServiceError();

    QRCodeRegistrationContent parseQrContent(String qrContent);

    void register(String url, int registrationMethod, EnrollmentResultHandler resultHandler);

    void setServerResponseListener(DeviceRegistrationServerResponseListener responseListener);

    void startRegistration(String url, int registrationMethod);
}
