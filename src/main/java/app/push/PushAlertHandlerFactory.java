/*
 * Returns a new BusinessMessageMapper on each call and does not use the supplied context or
 * registration API.
 */
package app.push;

import android.content.Context;

import app.registration3.DeviceRegistrationApi;
import app.transaction.TransactionHandler;
import app.transaction.TransactionHandlerFactory;

public class PushAlertHandlerFactory implements TransactionHandlerFactory {
    @Override
    public TransactionHandler createHandler(Context context, DeviceRegistrationApi api) {
        return new BusinessMessageMapper();
    }
}
