package util.wallet;

import api.ApiResult;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.exception.c_2;

/**
 * Looks up a digital card's configuration, with the members its caller ({@code util.enrollment2.CardStatusTask})
 * calls. No file shows where a card's configuration comes from, so {@link #lookup} finds none (not
 * successful), and no file shows which field of it holds the wallet data, so {@link #extractValue} finds none.
 * Nor does any file set the mode configured for a payment channel ({@code util.h.xy.signature.ModeChecker}):
 * {@link #lookup(PaymentChannel)} finds none.
 */
public final class ConfigLookup {
    private ConfigLookup() {
    }

    public static ApiResult<String> lookup(String cardId) {
        return new ApiResult<String>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public String getResult() {
                return null;
            }
        };
    }

    public static String extractValue(String json) {
        return null;
    }

    public static String lookup(PaymentChannel channel) throws c_2 {
        return null;
    }
}
