package app.config;

/**
 * Build constants of the messaging library.
 */
public final class MessagingConstants {

    public static final boolean DEBUG_ENABLED = false;
    
    public static final String BUILD_VARIANT = "release";
    
    public static final String MESSAGING_API_ID = "zendesk.classic.messagingapi";
    
}
