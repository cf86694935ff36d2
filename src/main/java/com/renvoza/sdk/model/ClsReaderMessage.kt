package com.renvoza.sdk.model

/**
 * The server's reader message as sent: its id (the next callback sends id + 1) and the APDU.
 */
data class ClsReaderMessage(val id: Int, val apdu: String)
