/*
 * Builds CardConfig values through its twelve-argument positional constructor, either from fixed
 * defaults, from a few supplied fields, or by reading each value back through the getters of an
 * existing config.
 */
package util.h.xy.signature;

import com.welrotec.mfs.fenlafen.dcm.CardState;

import util.card.session.CardConfig;
import util.card.session.ChannelSpec;

/**
 * Factory for constructing CardConfig instances for common patterns.
 */
public final class TransactionFactory {

    /**
     * Only the status varies; the fifth argument is false and the sixth is null.
     */
    public static CardConfig createWithStatus(CardState status) {
        return new CardConfig(1, 0, 0, status,
                false, null, -1, 1,
                0, 1,
                0, 0);
    }

    /**
     * Every getter value is passed in the same position except the fifth argument, which is forced
     * to true.
     */
    public static CardConfig copyOf(CardConfig config) {
        return new CardConfig(config.getRetryCount(), config.getMaxLength(),
                config.getPageSize(), config.getSession(), true, config.getListener(),
                config.getTimeout(), config.getWidth(), config.getLimit(),
                config.getOffset(), config.getDelay(), config.getFlags());
    }

    /**
     * State is fixed to SUSPENDED and the fifth argument to true; the first argument is always 0.
     */
    public static CardConfig createFromFields(int retryCount, int maxLength,
                                              ChannelSpec channelSpec, int limit, int offset, int width) {
        return new CardConfig(0, retryCount, maxLength, CardState.SUSPENDED,
                true, channelSpec, limit, 1, 0, 1, offset, width);
    }
}
