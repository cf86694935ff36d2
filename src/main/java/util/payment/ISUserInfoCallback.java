package util.payment;

import channel.ChannelCore;

import util.crypto.mask.ByteConsumer;

/**
 * The core of a {@link SecureChannel}, made on its first {@code getCore}, over the channel's transport;
 * written from that caller, which calls no member of it.
 */
final class ISUserInfoCallback implements ChannelCore {
    final ByteConsumer transport;

    ISUserInfoCallback(ByteConsumer transport) {
        this.transport = transport;
    }
}
