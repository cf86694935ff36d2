package modes;

import java.nio.charset.StandardCharsets;

/**
 * The payment modes {@code util.h.xy.signature.ModeChecker} matches a stored mode against; a mode's bytes are
 * those of its name (no file shows another form).
 */
public enum PaymentMode {
    CONTACTLESS,
    QR,
    DSRP,
    CONTACTLESS_AND_QR,
    CONTACTLESS_AND_DSRP,
    CONTACTLESS_AND_DSRP_AND_QR;

    public byte[] toBytes() {
        return name().getBytes(StandardCharsets.UTF_8);
    }
}
