/*
 * Abstract base whose constructor accepts a registration API but stores nothing.
 */
package push;

import app.registration3.DeviceRegistrationApi;

abstract class AbstractPushHandler {

    public AbstractPushHandler(DeviceRegistrationApi requestFactory) {
    }

}
