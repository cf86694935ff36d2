package util.card.session;

import com.welrotec.mfs.fenlafen.dcm.CardState;

/**
 * A card's configuration as {@code util.h.xy.signature.TransactionFactory} builds and copies it: twelve values,
 * each given to the constructor and read back by its getter (the fifth is never read back: the copy sets it).
 */
public final class CardConfig {

    private final int retryCount;
    private final int maxLength;
    private final int pageSize;
    private final CardState session;
    private final boolean copied;
    private final ChannelSpec listener;
    private final int timeout;
    private final int width;
    private final int limit;
    private final int offset;
    private final int delay;
    private final int flags;

    public CardConfig(int retryCount, int maxLength, int pageSize, CardState session, boolean copied,
            ChannelSpec listener, int timeout, int width, int limit, int offset, int delay, int flags) {
        this.retryCount = retryCount;
        this.maxLength = maxLength;
        this.pageSize = pageSize;
        this.session = session;
        this.copied = copied;
        this.listener = listener;
        this.timeout = timeout;
        this.width = width;
        this.limit = limit;
        this.offset = offset;
        this.delay = delay;
        this.flags = flags;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getPageSize() {
        return pageSize;
    }

    public CardState getSession() {
        return session;
    }

    public ChannelSpec getListener() {
        return listener;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getWidth() {
        return width;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getDelay() {
        return delay;
    }

    public int getFlags() {
        return flags;
    }
}
