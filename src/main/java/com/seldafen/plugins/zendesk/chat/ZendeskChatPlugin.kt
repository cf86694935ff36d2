/*
 * Opens a Zendesk chat from a Cordova call and reports back to the JavaScript side when the chat
 * screen closes. execute stores the callback and hands the JSON options to openChat, which
 * initializes the chat SDK once per active session, sets visitor details, tags and department,
 * registers a chat-state observer and starts MessagingActivity. The observer sets sessionEnded
 * while the screen is open. When the activity returns, onActivityResult reads that flag to pick
 * the result code. The companion flag chatActive carries the SDK session across calls and plugin
 * instances.
 */
package com.seldafen.plugins.zendesk.chat

import android.content.Intent
import android.text.TextUtils
import com.zendesk.logger.Logger
import zendesk.ZendeskConfig
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatProvider
import zendesk.chat.ChatSessionStatus
import zendesk.chat.ChatState
import zendesk.chat.ObservationScope
import zendesk.chat.PreChatFormFieldStatus
import zendesk.chat.ProfileProvider
import zendesk.chat.VisitorInfo
import zendesk.classic.messaging.MessagingActivity

class ZendeskChatPlugin : CordovaPlugin() {
    /**
     * Holds the context of the latest call, so the result sent after the chat screen closes goes
     * to whichever call opened it last.
     */
    private var callbackContext: CallbackContext? = null
    /**
     * Written by the chat-state observer and read and cleared only in handleChatClosed.
     */
    private var sessionEnded = false
    /**
     * Staged result that sendPluginResult sends, so it must be assigned before each send.
     */
    private var pluginResult: PluginResult? = null
    private var observationScope: ObservationScope? = null

    override fun execute(action: String, args: JSONArray?, callbackContext: CallbackContext): Boolean {
        try {
            this.callbackContext = callbackContext
            // Only the open action is handled, case-insensitively, and any other action returns
            // false.
            if (action.equals(ZendeskConfig.OPEN_ACTION, ignoreCase = true)) {
                return if (args == null || args.length() < 1) {
                    // The missing-args error goes out on every such call; the action was still
                    // handled.
                    pluginResult = PluginResult(PluginResult.Status.ERROR, 5002)
                    sendPluginResult(false)
                    true
                } else {
                    openChat(args.getJSONObject(0))
                    true
                }
            }
        } catch (e: Exception) {
            // callbackContext is assigned before anything in the try that can throw, so this
            // non-null assertion holds.
            this.callbackContext!!.error(5003)
            return true
        }
        return false
    }

    fun openChat(zendeskDict: JSONObject) {
        // Runs first so Chat.INSTANCE is initialized before the providers are read below.
        val sentFirstMessage = initChat(zendeskDict)
        val visitorInfo = buildVisitorInfo(zendeskDict)
        // The department comes from the KEY_COUNTRY entry, and an empty value means
        // setDepartmentAndObserve sets no department.
        val department = zendeskDict.optString(ZendeskConfig.KEY_COUNTRY, "")
        val firstMessage = zendeskDict.optString(ZendeskConfig.KEY_MESSAGE, ZendeskConfig.DEFAULT_MESSAGE)
        val profileProvider = Chat.INSTANCE.providers()?.profileProvider()
        val chatProvider = Chat.INSTANCE.providers()?.chatProvider()
        setVisitorInfo(profileProvider, visitorInfo)
        addVisitorTags(profileProvider, zendeskDict)
        setDepartmentAndObserve(chatProvider, department)
        if (chatProvider != null) {
            sendInitialMessage(chatProvider, firstMessage, sentFirstMessage)
        }
        startChatActivity()
    }

    // Returns true when the chat SDK was initialized by this call
    fun initChat(zendeskDict: JSONObject): Boolean {
        val sharedPref = preferences
        var zendeskApiKey = sharedPref.getString(ZendeskConfig.ZENDESK_API_KEY_NAME, "")

        // With the SHOW_CHATBOT_ULTIMATE_KEY entry true, the ultimate key replaces the default
        // one. With the entry false or absent, the default key is kept.
        if (zendeskDict.has(ZendeskConfig.SHOW_CHATBOT_ULTIMATE_KEY)
            && zendeskDict.getBoolean(ZendeskConfig.SHOW_CHATBOT_ULTIMATE_KEY)) {
            zendeskApiKey = sharedPref.getString(ZendeskConfig.ZENDESK_ULTIMATE_API_KEY_NAME, "")
        }

        var sentFirstMessage = true
        // chatActive survives between calls, so a second open during the same session skips reset
        // and init and returns false.
        if (!chatActive) {
            Chat.INSTANCE.resetIdentity()
            Chat.INSTANCE.clearCache()
            Chat.INSTANCE.init(cordova.context, zendeskApiKey!!)
            chatActive = true
            Logger.setLoggable(true)
        } else {
            sentFirstMessage = false
        }
        return sentFirstMessage
    }

    private fun buildVisitorInfo(zendeskDict: JSONObject): VisitorInfo {
        val userName = zendeskDict.optString(ZendeskConfig.KEY_NAME, "")
        val userEmail = zendeskDict.optString(ZendeskConfig.KEY_EMAIL, "")
        val userPhone = zendeskDict.optString(ZendeskConfig.KEY_PHONE_NUMBER, "")
        return VisitorInfo.builder()
            .withName(userName)
            .withPhoneNumber(userPhone)
            .withEmail(userEmail)
            .build()
    }

    private fun setVisitorInfo(profileProvider: ProfileProvider?, visitorInfo: VisitorInfo) {
        profileProvider?.setVisitorInfo(visitorInfo, null)
    }

    private fun addVisitorTags(profileProvider: ProfileProvider?, zendeskDict: JSONObject) {
        val tags = zendeskDict.optJSONArray(ZendeskConfig.KEY_TAGS)
        val tagList = mutableListOf<String>()
        tags?.let {
            for (i in 0 until it.length()) {
                // For the tags [" vip ", "  "], trimming gives "vip" and an empty string, so only
                // "vip" is kept.
                val tag = it.optString(i, "").trim()
                if (tag.isNotEmpty()) {
                    tagList.add(tag)
                }
            }
        }
        // Called even when no tags were given, in which case an empty list is passed.
        profileProvider?.addVisitorTags(tagList, null)
    }

    private fun setDepartmentAndObserve(chatProvider: ChatProvider?, department: String) {
        if (department.isNotEmpty()) {
            chatProvider?.setDepartment(department, null)
        }
        // Each open replaces the previous observer, so state changes are seen until the session
        // ends.
        observationScope?.cancel()
        val scope = ObservationScope()
        observationScope = scope
        // Any status change reported for this scope flows into onChatStateChanged until the scope
        // is cancelled.
        chatProvider?.observeChatState(scope) { onChatStateChanged(it) }
    }

    override fun onDestroy() {
        observationScope?.cancel()
        observationScope = null
        super.onDestroy()
    }

    private fun sendInitialMessage(chatProvider: ChatProvider, firstMessage: String, sentFirstMessage: Boolean) {
        // For example, on a second open while the session is active, sentFirstMessage is false and
        // nothing is sent. An empty message is also skipped.
        if (sentFirstMessage && !TextUtils.isEmpty(firstMessage)) {
            chatProvider.sendMessage(firstMessage)
        }
    }

    private fun startChatActivity() {
        // Name, email, phone and department were already set through the providers, so the
        // pre-chat form and its fields are hidden.
        val chatConfiguration = ChatConfiguration.builder()
            .withAgentAvailabilityEnabled(false)
            .withPreChatFormEnabled(false)
            .withNameFieldStatus(PreChatFormFieldStatus.HIDDEN)
            .withEmailFieldStatus(PreChatFormFieldStatus.HIDDEN)
            .withPhoneFieldStatus(PreChatFormFieldStatus.HIDDEN)
            .withDepartmentFieldStatus(PreChatFormFieldStatus.HIDDEN)
            .build()

        val intent = MessagingActivity.builder()
            .withEngines(ChatEngine.engine())
            .n(ZendeskConfig.BOT_NAME)
            .intent(cordova.context, chatConfiguration)

        // The request code 15012 is what onActivityResult matches to recognize the chat screen's
        // return.
        cordova.startActivityForResult(this, intent, 15012)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The result code and intent are ignored, so any return from the chat screen counts as
        // closed.
        if (requestCode == 15012) {
            handleChatClosed()
        }
    }

    private fun handleChatClosed() {
        if (callbackContext == null) return
        // If the session ended while the screen was open, code 5000 is sent and chatActive is
        // cleared. Otherwise 5001 is sent and the session stays active for the next open.
        if (sessionEnded) {
            sessionEnded = false
            sendSessionEndedResult()
        } else {
            pluginResult = PluginResult(PluginResult.Status.OK, 5001)
            sendPluginResult(false)
        }
    }

    private fun sendSessionEndedResult() {
        if (callbackContext == null) return
        chatActive = false
        pluginResult = PluginResult(PluginResult.Status.OK, 5000)
        sendPluginResult(false)
    }

    private fun sendPluginResult(keepCallback: Boolean) {
        // keepCallback is false on every send, so each call receives one result.
        pluginResult!!.setKeepCallback(keepCallback)
        callbackContext!!.sendPluginResult(pluginResult)
    }

    private fun onChatStateChanged(chatState: ChatState) {
        // ENDED clears chatActive at once. ENDING only sets the flag, and chatActive is cleared
        // later by sendSessionEndedResult.
        if (chatState.chatSessionStatus == ChatSessionStatus.ENDED) {
            chatActive = false
            sessionEnded = true
        }
        if (chatState.chatSessionStatus == ChatSessionStatus.ENDING) {
            sessionEnded = true
        }
    }

    companion object {
        /**
         * Kept in the companion so every plugin instance in the process shares one view of whether
         * the SDK session is active.
         */
        private var chatActive = false
    }
}
