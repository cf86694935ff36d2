package util.payment.profile;

import com.galtador.tpcsdk.model.e_2;
import com.galtador.welrotec.d1.core.d_2;
import util.support.ByteUtils;

/**
 * Holds the values returned for a started session.
 *
 */
public class AuthRequest implements d_2 {

    /**
     * Payload bytes.
     *
     */
    private final byte[] payload;

    /**
     * Alias.
     *
     */
    private final String alias;

    /**
     * Scheme.
     *
     */
    private final e_2 keyInfo;

    /**
     * Subject.
     *
     */
    private final String subject;

    /**
     * Cardholder profile.
     *
     */
    private final CardholderDetails profile;

    /**
     * Token.
     *
     */
    private final String token;

    /**
     * Creates an instance using the given values.
     *
     * @param payload    payload bytes.
     * @param alias      alias.
     * @param keyInfo    scheme.
     * @param subject    subject.
     * @param profile    cardholder profile.
     * @param token      token.
     */
    public AuthRequest(final byte[] payload, final String alias, final e_2 keyInfo, final String subject, final CardholderDetails profile, final String token) {
        // Every argument is stored by reference without null checks. The payload array is shared
        // with the caller and is the only field a() touches.
        this.payload = payload;
        this.alias = alias;
        this.keyInfo = keyInfo;
        this.subject = subject;
        this.profile = profile;
        this.token = token;
    }

    /**
     * Clears the payload bytes.
     */
    @Override
    public void a() {
        // Only the payload is cleared. Alias, scheme, subject, profile and token are left as they
        // are, so they stay readable after a() runs.
        ByteUtils.clearBytes(this.payload);
    }

    /**
     * Returns the cardholder profile.
     *
     * @return cardholder profile.
     */
    public final CardholderDetails getProfile() {
        return this.profile;
    }

    /**
     * Returns the token.
     *
     * @return token.
     */
    public final String getToken() {
        return this.token;
    }

    /**
     * Returns the payload bytes.
     *
     * @return payload bytes.
     */
    public final byte[] getPayload() {
        // The same array that a() clears is returned here. Callers that need the payload
        // afterwards must copy it before clearing.
        return this.payload;
    }

    /**
     * Returns the subject.
     *
     * @return subject.
     */
    public final String getSubject() {
        return this.subject;
    }

    /**
     * Returns the alias.
     *
     * @return alias.
     */
    public final String getAlias() {
        return this.alias;
    }

    /**
     * Returns the scheme.
     *
     * @return scheme.
     */
    public final e_2 getKeyInfo() {
        return this.keyInfo;
    }
}
