package app.transaction;

import android.content.Context;

import app.registration3.DeviceRegistrationApi;

/**
 * Builds a handler for one classifier, given context and registration API.
 */
public interface TransactionHandlerFactory {
    TransactionHandler createHandler(Context context,
                                     DeviceRegistrationApi api);
}
