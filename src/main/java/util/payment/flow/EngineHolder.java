/*
 * Holds one PaymentEngineState in a single shared instance, so code can store the engine through
 * setEngine and read it back through getEngine. The field is a plain instance field with no
 * synchronization, so a value stored on one thread has no visibility guarantee for a reader on
 * another thread.
 */
package util.payment.flow;

import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;

public final class EngineHolder {

    /** The one holder (util.h.xy.auth.ChVerifier reads the engine under way from it). */
    public static final EngineHolder instance = new EngineHolder();

    /**
     * Null until setEngine is first called; getEngine hands back this field as it was last set.
     */
    private PaymentEngineState engine;

    // obfuscation counters
    private static int indexCounter = 1;
    private static int indexSeed;

    public final PaymentEngineState getEngine() {
        int i = EngineHolder.indexSeed;
        int i2 = i + 18 - 1;
        EngineHolder.indexCounter = i2 % 128;
        int p = i2 % 2;

        PaymentEngineState result = this.engine;

        int i3 = i + 2 - 1;
        EngineHolder.indexCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return result;
        }
        throw null;
    }

    public final void setEngine(PaymentEngineState engine) {
        int i = EngineHolder.indexCounter + 117;
        int i2 = EngineHolder.indexSeed = i % 128;
        int p = i % 2;
        this.engine = engine;

        int i3 = i2 + 123;
        EngineHolder.indexCounter = i3 % 128;
        int p2 = i3 % 2;
    }
}
