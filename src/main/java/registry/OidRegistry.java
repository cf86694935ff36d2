package registry;

import util.bytes3.Identifier;

/**
 * Written from its caller (util.bytes2.EnvelopeFactory): the key-wrap algorithm's identifier. No file gives its
 * value, so it is empty, as app.asn1.ObjectIds' emptied roots are.
 */
public interface OidRegistry {
    Identifier wrapAlgorithm = new Identifier("");
}
