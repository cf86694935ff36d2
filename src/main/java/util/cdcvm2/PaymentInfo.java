/*
 * Holds one payment record behind the n_2 interface. The constructor sets every field once, and
 * nothing in the class changes them afterwards. Each interface method returns a field, except c(),
 * which derives a code from the currency code through ErrorCodes.getCode.
 */
package util.cdcvm2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.d1pay.n_2;
import util.errors2.ErrorCodes;

public final class PaymentInfo implements n_2 {
    private String reference;
    private n_2.b_2 type;
    private n_2.a_2 status;
    private String message;
    private String currencyCode;
    private double amount;
    private String label;
    private String merchantId;
    private String cardToken;
    private String note;

    /**
     * The NonNull annotations are lint hints with no run-time check, yet the getters for message,
     * label, merchant id, card token and note are marked Nullable.
     */
    public PaymentInfo(@NonNull String reference, @NonNull n_2.b_2 type, @NonNull n_2.a_2 status, @NonNull String message, @NonNull String currencyCode, double amount, @NonNull String label, @NonNull String merchantId, @NonNull String cardToken, @NonNull String note) {
        this.reference = reference;
        this.type = type;
        this.status = status;
        this.message = message;
        this.currencyCode = currencyCode;
        this.amount = amount;
        this.label = label;
        this.merchantId = merchantId;
        this.cardToken = cardToken;
        this.note = note;
    }

    @Override
    public final int c() {
        // The code is looked up again on every call and is not cached.
        return ErrorCodes.getCode(currencyCode);
    }

    @Override
    public final double d() {
        return amount;
    }

    @Override
    public final String e() {
        return currencyCode;
    }

    @Nullable
    @Override
    public final String f() {
        // f() returns the note, and g() below returns the reference.
        return note;
    }

    @NonNull
    @Override
    public final String g() {
        return reference;
    }

    @NonNull
    @Override
    public final n_2.a_2 getStatus() {
        return status;
    }

    @Nullable
    @Override
    public final String a() {
        // a() returns the message text given to the constructor.
        return message;
    }

    @NonNull
    @Override
    public final n_2.b_2 getType() {
        return type;
    }

    @Nullable
    @Override
    public final String h() {
        // h() returns the label, i() the card token and j() the merchant id; the single-letter
        // names give no other hint of the mapping.
        return label;
    }

    @Nullable
    @Override
    public final String i() {
        return cardToken;
    }

    @Nullable
    @Override
    public final String j() {
        return merchantId;
    }
}
