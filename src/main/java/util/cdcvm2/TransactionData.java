/*
 * Builds a snapshot of a payment request for the l_2 interface, computing every value once in the
 * constructor and returning it through the getters. The amount is copied, the currency bytes are
 * read as hex digits into a decimal code, another byte array becomes an uppercase hex string, and
 * the card brand maps to a scheme constant. The transaction type and the two nullable card values
 * are also set there. a() and setResult can later overwrite some of these fields.
 */
package util.cdcvm2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.tpcsdk.model.e_2;
import com.welrotec.mfs.fenlafen.dcm.Card;
import com.welrotec.mfs.fenlafen.payment.engine.j_2;
import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.galtador.welrotec.d1.card.n_2;
import com.galtador.welrotec.d1.d1pay.l_2;
import util.errors2.ErrorCodes;

import java.util.Locale;

/**
 * {@link l_2} implementation
 */

public final class TransactionData implements l_2 {
    @NonNull
    private static String toHexString(@NonNull final byte[] data) {
        // Each byte adds two hex characters, so the result is twice the input length, and an empty
        // array gives an empty string.
        final StringBuilder builder = new StringBuilder();

        for (final byte value : data) {
            builder.append(byteToHex(value));
        }

        return builder.toString().toUpperCase(Locale.US);
    }

    @NonNull
    private static String byteToHex(final byte value) {
        // Masking with 240 then shifting by 4 gives the high nibble, and masking with 15 gives the
        // low one, so 0x3C becomes "3" then "C".
        return new StringBuilder()
                .append(Character.forDigit((byte) ((byte) (value & 240) >>> 4) & 15, 16))
                .append(Character.forDigit((byte) (value & 15), 16))
                .toString()
                .toUpperCase(Locale.US);
    }

    @Override
    public final void a() {
        // Only the amount and type are reset; the currency, hex data, scheme and card fields keep
        // their values.
        this.amount = 0.0;
        this.type = l_2.a_2.l;
    }

    public final void setResult(final int code, final boolean flag) {
        this.resultCode = code;
        this.resultFlag = flag;
    }

    private static int parseCurrencyCode(@NonNull final byte[] data) {
        int code = -1;

        try {
            // Bytes {0x09, 0x78} become "0978", which parses to 978. Any nibble from A to F, or an
            // empty array, makes parseInt throw, which leaves the code at -1.
            code = Integer.parseInt(toHexString(data));
        } catch (Exception e) {
            // keeps -1 when the digits are not decimal
        }

        return code;
    }

    protected double amount;
    protected int currencyCode;
    protected String hexData;
    protected n_2 scheme;
    protected l_2.a_2 type;
    protected Integer resultCode;
    protected Boolean resultFlag;

    public TransactionData(final v_2 request) {
        this.amount = request.d();
        this.currencyCode = parseCurrencyCode(request.c());
        this.hexData = toHexString(request.i());

        final e_2 brand = request.b();

        switch (brand) {
            case MASTERCARD:
                this.scheme = n_2.c;
                break;
            case VISA:
                this.scheme = n_2.b;
                break;
            default:
                this.scheme = n_2.d;
                break;
        }

        // Other requests take their type from j(). For j_2 requests the m() value is mapped
        // instead, and any value not listed in the switch keeps the default l.
        if (!(request instanceof j_2)) {
            this.type = l_2.a_2.c(request.j());
        } else {
            final j_2 cashRequest = (j_2) request;

            l_2.a_2 type = l_2.a_2.l;

            switch (cashRequest.m()) {
                case CASH:
                    type = l_2.a_2.c;
                    break;
                case PURCHASE:
                    type = l_2.a_2.b;
                    break;
                case PURCHASE_WITH_CASHBACK:
                    type = l_2.a_2.e;
                    break;
                case REFUND:
                    type = l_2.a_2.g;
                    break;
                case TRANSIT:
                    type = l_2.a_2.k;
                    break;
            }

            this.type = type;
        }

        final Card card = request.f();

        // Without a card both fields stay null, and h() and i() return that null.
        if (card == null) {
            this.resultCode = null;
            this.resultFlag = null;
        } else {
            this.resultCode = card.getSlot();
            this.resultFlag = card.isDefault();
        }
    }

    @NonNull
    @Override
    public final n_2 b() {
        return this.scheme;
    }

    @Override
    public final int c() {
        return this.currencyCode;
    }

    @Override
    public final double d() {
        return this.amount;
    }

    @Override
    public final String e() {
        // The lookup receives -1 whenever the currency bytes failed to parse.
        return ErrorCodes.getMessage(this.currencyCode);
    }

    @NonNull
    @Override
    public final String g() {
        return this.hexData;
    }

    @NonNull
    @Override
    public final l_2.a_2 getType() {
        return this.type;
    }

    @Nullable
    @Override
    public final Integer h() {
        return this.resultCode;
    }

    @Nullable
    @Override
    public final Boolean i() {
        return this.resultFlag;
    }
}
