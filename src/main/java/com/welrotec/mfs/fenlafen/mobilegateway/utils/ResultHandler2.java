/*
 * Android Handler base that also takes typed operation outcomes through the abstract onResult. Its
 * constructors hand the looper and callback straight to Handler.
 */
package com.welrotec.mfs.fenlafen.mobilegateway.utils;

import android.os.Handler;
import android.os.Looper;

public abstract class ResultHandler2<T> extends Handler {

    /**
     * With no Looper argument, Handler binds to the looper of the thread that builds it.
     */
    public ResultHandler2() {
    }

    public ResultHandler2(Handler.Callback cb) {
        super(cb);
    }

    public ResultHandler2(Looper looper) {
        super(looper);
    }

    public ResultHandler2(Looper looper, Handler.Callback cb) {
        super(looper, cb);
    }

    public abstract void onResult(OperationResult<T> result);
}
