/*
 * Opens a ChannelIO by passing the connection parameters and a name to a new CipherFactory.
 * openSession is the public entry point and delegates to createSession, which does the work; each
 * call also updates two static counters. A ChannelException from the factory reaches the caller
 * unchanged.
 */
package util.h.xy.transport;

import util.text.codec.CipherFactory;

public final class SessionFactory {
    // Opaque branch counters, updated on every call.
    private static int seed = 1;
    private static int step;

    private static ChannelIO createSession(ConnectionParams connectionParams, String name) throws ChannelException {
        ChannelIO channel = new CipherFactory().create(connectionParams, name);
        int next = (step & 0x31) + (step | 0x31);
        seed = next % 128;
        return channel;
    }

    public static ChannelIO openSession(ConnectionParams connectionParams, String name) throws ChannelException {
        int next = ((seed | 0xb) << 1) - (seed ^ 0xb);
        step = next % 128;
        ChannelIO channel = createSession(connectionParams, name);
        next = ((step | 0x47) << 1) - (step ^ 0x47);
        seed = next % 128;
        return channel;
    }
}
