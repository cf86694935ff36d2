package util.cdcvm2;

import com.galtador.welrotec.d1.d1pay.l_2;
import com.galtador.welrotec.d1.d1pay.o_2;
import com.galtador.welrotec.payment.e_2;

/**
 * The base of the card SDK's payment listener ({@code d1pay.c_2} extends it) as {@link PaymentController} drives it:
 * the transaction data of the payment under way ({@link #session}), the controller's listener ({@link #h}), and the
 * payment's events, each handed on to the listener's own call: ready ({@link #onStart}, {@code d}), unlock method
 * asked ({@link #onCardState}, {@code a}), failure ({@link #onEvent}, {@code b}; with retries left
 * {@link #onProgress}, {@code f}), ended with its result ({@link #onResult}, {@code e}), reader gone
 * ({@link #onStop}/{@link #onFinish}, {@code g}). Written from those callers.
 */
public abstract class EventHandlerBase {

    /** The transaction data of the payment under way, or null. */
    public l_2 session;

    private CallbackListener callbackListener;

    public abstract void a(o_2 method);

    public abstract void b(e_2 exception);

    public abstract void d();

    public abstract void e();

    public abstract void f(e_2 exception, int retryLeft);

    public abstract void g();

    public void h(CallbackListener listener) {
        this.callbackListener = listener;
    }

    public void setSession(l_2 session) {
        this.session = session;
    }

    public void onCardState(o_2 method) {
        a(method);
    }

    public void onEvent(e_2 exception) {
        b(exception);
    }

    public void onProgress(e_2 exception, int retryLeft) {
        f(exception, retryLeft);
    }

    public void onStart() {
        d();
    }

    public void onResult(DeactivationResult result, String cardName) {
        e();
    }

    public void onStop() {
        g();
    }

    public void onFinish() {
        g();
    }
}
