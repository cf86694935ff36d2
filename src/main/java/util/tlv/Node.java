package util.tlv;

/**
 * A node that a {@link PacketFrame} refers to (primary, secondary and a list); its callers only store and hand
 * it back, so it has no members.
 */
public class Node {
}
