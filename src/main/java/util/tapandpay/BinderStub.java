/*
 * Base Binder for a callback interface. The constructor registers the object as its own local
 * interface. onTransact splits incoming codes at the top of the call range: codes above it go to
 * Binder's own handler, and the rest must carry a matching interface token. Codes that Binder does
 * not handle, and codes that pass the token check, go on to dispatchTransaction, which subclasses
 * can override.
 */
package util.tapandpay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
  // These counters are updated on each call but never affect the results.
  private static int transactionCounter = 1;
  private static int transactionSeed;

  protected BinderStub(String descriptor) {
    this.attachInterface(this, "com.google.android.gms.tapandpay.internal.ITapAndPayServiceCallbacks");
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    transactionCounter = (transactionSeed + 109) % 128;
    boolean systemCode;
    // 16777215 is IBinder.LAST_CALL_TRANSACTION, so only system codes such as the interface query
    // take this branch.
    if (code > 16777215) {
      systemCode = true;
    } else {
      systemCode = false;
    }

    if (systemCode) {
      // When Binder declines a system code, control falls through to dispatchTransaction with no
      // interface check.
      if (super.onTransact(code, data, reply, flags)) {
        transactionCounter = (transactionSeed + 7) % 128;
        transactionCounter = (transactionSeed + 67) % 128;
        return true;
      }
    } else {
      // enforceInterface throws SecurityException when the token in data differs from this
      // binder's descriptor.
      data.enforceInterface(this.getInterfaceDescriptor());
    }

    return this.dispatchTransaction(code, data, reply, flags);
  }

  @Override
  public final IBinder asBinder() {
    transactionSeed = (transactionCounter + 39) % 128;
    transactionSeed = (transactionCounter + 89) % 128;
    return this;
  }

  protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    transactionSeed = (transactionCounter + 33) % 128;

    throw new NullPointerException();
  }
}
