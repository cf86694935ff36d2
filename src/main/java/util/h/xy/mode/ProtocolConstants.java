package util.h.xy.mode;

/**
 * Written from its caller (util.channel.dispatch.MessageRouter): the names of the channel's acknowledgement and
 * refusal messages. No file gives their bytes, so they are empty.
 */
public final class ProtocolConstants {
    private ProtocolConstants() {
    }

    public static byte[] ack() {
        return new byte[0];
    }

    public static byte[] nak() {
        return new byte[0];
    }
}
