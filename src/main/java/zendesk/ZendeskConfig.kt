package zendesk

/**
 * Request codes must stay distinct from one another and from any other request codes handled by
 * the same activity.
 */
object ZendeskConfig {

    // Constants for Zendesk request codes
    const val REQUEST_CODE_CHAT_EMAIL = 5001
    const val REQUEST_CODE_CHAT_UPLOAD = 5002
    const val REQUEST_CODE_CHAT_NAME = 5003
    /**
     * 15012 lies outside the 5000 to 5003 block, so it cannot collide when that block grows.
     */
    const val REQUEST_CODE_CHAT = 15012

    const val REQUEST_CODE_CHAT_MESSAGE = 5000
    val OPEN_ACTION = "open"
    val BOT_NAME = "Support Bot"

    // Constants for JSON keys
    val KEY_NAME = "name"
    val KEY_EMAIL = "email"
    val KEY_PHONE_NUMBER = "phoneNumber"
    val KEY_MESSAGE = "message"
    val KEY_COUNTRY = "country"

    // API key names
    val ZENDESK_API_KEY_NAME = "ZENDESK_API_KEY"
    val ZENDESK_ULTIMATE_API_KEY_NAME = "ZENDESK_ULTIMATE_API_KEY"

    // Chatbot Ultimate Configs
    val SHOW_CHATBOT_ULTIMATE_KEY = "showChatbotUltimate"

    // Default message and tags key
    val DEFAULT_MESSAGE = "Necesito ayuda"
    val KEY_TAGS = "tags"
}
