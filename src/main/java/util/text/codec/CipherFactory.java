package util.text.codec;

import util.h.xy.transport.ChannelException;
import util.h.xy.transport.ChannelIO;
import util.h.xy.transport.ConnectionParams;

/**
 * Opens the secure channel that {@code util.h.xy.transport.SessionFactory} hands out. No file holds a channel
 * implementation or shows what the connection settings carry, so there is nothing to open: {@link #create}
 * reports that as the channel's own failure.
 */
public final class CipherFactory {

    public ChannelIO create(ConnectionParams connectionParams, String name) throws ChannelException {
        throw new ChannelException("no secure channel for " + name);
    }
}
