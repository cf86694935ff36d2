package app.chat;

/**
 * What happened to a push alert on this device, reported to the server by name.
 */
public enum MessageStatus {
    ARRIVED,
    SEEN,
    APPROVED
}
