/*
 * Factory that ignores its context and registrar arguments and returns a fresh
 * TransactionInfoMapper on each call.
 */
package app.transaction.map;

import app.transaction.TransactionHandler;
import app.transaction.TransactionHandlerFactory;

import android.content.Context;

import app.registration3.DeviceRegistrationApi;

public class TransactionMapperFactory implements TransactionHandlerFactory {
    @Override
    public TransactionHandler createHandler(Context context, DeviceRegistrationApi deviceRegistrar) {
        return new TransactionInfoMapper();
    }
}
