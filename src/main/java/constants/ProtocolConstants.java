package constants;

import util.bytes3.Identifier;

/**
 * Written from its caller (util.bytes2.Handshake): the identifier the server's session key is named by. No file
 * gives its value, so it is empty, as app.asn1.ObjectIds' emptied roots are.
 */
public interface ProtocolConstants {
    Identifier rootConstant = new Identifier("");
}
