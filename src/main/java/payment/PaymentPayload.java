package payment;

import com.welrotec.mfs.fenlafen.payment.engine.e_2;

import java.util.Date;

/**
 * A payment's record: name, count, code, date, title, the engine that made it and its data, which
 * {@link #clear} wipes. Written from its implementer {@code util.sdk.core.payload.TransactionRecord}.
 */
public interface PaymentPayload {

    String getName();

    int getCount();

    String getCode();

    Date getDate();

    String getTitle();

    e_2 getEngine();

    byte[] getData();

    void clear();
}
