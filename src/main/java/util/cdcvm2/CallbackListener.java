package util.cdcvm2;

/**
 * What a payment's SDK listener ({@link EventHandlerBase#h}) tells {@link PaymentController}: the payment is ready,
 * the payment window's status callback, a device unlock asked for, a verification's time-out, the payment's end.
 * Written from its one implementer.
 */
public interface CallbackListener {

    void onReady();

    void onStatus(com.galtador.welrotec.d1.d1pay.k_2 status);

    void onFailure(com.galtador.welrotec.d1.d1pay.a_2 request);

    void onTimeout(long client);

    void onComplete();
}
