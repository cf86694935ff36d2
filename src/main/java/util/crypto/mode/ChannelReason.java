package util.crypto.mode;

/**
 * Reason carried by a ChannelException; no caller names a reason yet.
 */
public enum ChannelReason {
}
