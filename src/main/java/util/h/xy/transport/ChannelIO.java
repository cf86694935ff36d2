/*
 * Contract for a message channel: open and close it, send and read byte-array messages, check for
 * pending data, transform bytes, verify signatures and attach an EncryptedMessage; every operation
 * can fail with ChannelException.
 */
package util.h.xy.transport;

import java.util.ArrayList;

public interface ChannelIO {
    void close() throws ChannelException;

    void connect() throws ChannelException;

    boolean hasPendingData() throws ChannelException;

    boolean isOpen() throws ChannelException;

    ArrayList<byte[]> readMessages() throws ChannelException;

    void send(byte[] data) throws ChannelException;

    void setTransport(EncryptedMessage transport) throws ChannelException;

    byte[] transform(byte[] data) throws ChannelException;

    void verifySignature(byte[] data, byte[] signature) throws ChannelException;
}
