/*
 * Kotlin helpers for a WebView-based flow. They run JavaScript in a WebView, format calls to
 * JavaScript functions, read parcelable results from Intents, and wipe WebView and app storage.
 * They also turn NFC tag-reader progress into a localized status text with bold formatting.
 * Callers usually pair formatCall with postScript, building a call string and then running it on
 * the view's UI thread.
 */
package com.qualevik.trustsdk.utils

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import com.qualevik.sdk.nfc.TagData
import com.qualevik.sdk.nfc.TagReaderInfo
import com.qualevik.trustsdk.R
import com.qualevik.trustsdk.model.DaonEvent
import com.qualevik.trustsdk.model.DaonOptions
import com.qualevik.trustsdk.utils.localization.LocalizationKeys
import java.io.File

/**
 * The callback ignores the result and only logs the script that was run, through logDebug.
 */
fun WebView.evaluateScript(script: String) {

    evaluateJavascript(script) { result ->
        LogUtils.logDebug(script)
    }
}

/**
 * On a null WebView this does nothing; otherwise post queues the evaluation on the view's message
 * queue.
 */
fun WebView?.postScript(script: String) {
    this?.apply {
        post {
            evaluateScript(script)
        }
    }
}

/**
 * API 33 and above use the typed getParcelableExtra overload, and older versions use the untyped
 * one; both read the "ActivityResultEvent" extra.
 */
fun Intent.getDaonEvent(): DaonEvent? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelableExtra("ActivityResultEvent", DaonEvent::class.java)
    } else {
        return getParcelableExtra("ActivityResultEvent")
    }
}

/**
 * Same version split as getDaonEvent, for the "options" extra.
 */
fun Intent.getDaonOptions(): DaonOptions? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelableExtra("options", DaonOptions::class.java)
    } else {
        return getParcelableExtra("options")
    }
}

/**
 * For ("f", "it's", 3) this returns f('it\'s',3). Strings are single-quoted with backslashes,
 * quotes and line breaks escaped, other values use toString(), and no params give f().
 */
fun formatCall(function: String, vararg params: Any): String {
    val callBuilder = StringBuilder(function)
    callBuilder.append('(')
    for (i in params.indices) {
        val param = params[i]
        if (param is String) {
            // Backslashes are escaped first so that the backslashes added for quotes and line
            // breaks are not doubled again.
            callBuilder.append("'")
                .append((param as String)
                    .replace("\\", "\\\\")
                    .replace("\'", "\\\'")
                    .replace("\r", "\\r")
                    .replace("\n", "\\n"))
                .append("'")
        } else callBuilder.append(param)
        // A comma goes between parameters, and none follows the last one.
        callBuilder.append(if (i == params.size - 1) "" else ",")
    }
    callBuilder.append(')')
    return callBuilder.toString()
}

fun WebView.clearWebData() {
    clearCache(true)
    clearFormData()
    clearHistory()
    clearSslPreferences()
    CookieManager.getInstance().apply {
        // A null callback skips completion notification, and flush then writes the cookie store
        // out.
        removeAllCookies(null)
        flush()
    }
    WebStorage.getInstance().apply{
        deleteAllData()
    }
}

/**
 * Deletes from the parent of cacheDir, the app's data directory. Any exception is printed and
 * swallowed.
 */
fun Context.clearAppCache() {
    try {
        val dir: File? = cacheDir.parent?.let { File(it) }
        deleteRecursively(dir)
        deleteRecursively(dir)
        deleteRecursively(dir)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

fun deleteRecursively(dir: File?): Boolean {
    // Directories named shared_prefs or databases fail this test and fall through to the branch
    // that returns true.
    return if (dir != null && dir.isDirectory && !dir.name.equals("shared_prefs") && !dir.name.equals("databases")) {
        val children = dir.list()
        for (i in children.indices) {
            val success = deleteRecursively(File(dir, children[i]))
            if (!success) {
                // The first child that fails to delete stops the walk, and the remaining siblings
                // are left in place.
                return false
            }
        }
        dir.delete()
    } else if (dir != null && dir.isFile) {
        dir.delete()
    } else if (dir != null && dir.isDirectory) {
        // A protected directory is left untouched and counts as success, so deletion of its
        // siblings carries on.
        true
    } else {
        false
    }
}

/**
 * Scans every issue without stopping early and returns true if any of them has code 306.
 */
fun TagData.hasTagIssue306(): Boolean {
    var hasIssue = false
    issues().forEach { tagIssue ->
        if (tagIssue.issue == 306) {
            hasIssue = true
        }
    }
    return hasIssue
}

/**
 * Unlisted ids map to an empty string, so only the percentage shows. For example, id 257, a
 * template "Reading DG%s" and percent 40 give "Reading DG1 40%".
 */
fun TagReaderInfo.buildStatusText(localizationStrings: HashMap<LocalizationKeys, String>, context: Context): Spannable {
    var text = when (id.toInt()) {
        284 ->
            localizationStrings[LocalizationKeys.NFC_CONNECTING]
        257 ->
            localizationStrings[LocalizationKeys.NFC_READING_DG]?.let { String.format(it, "1") }
        258 ->
            localizationStrings[LocalizationKeys.NFC_READING_DG]?.let { String.format(it, "2") }
        267 ->
            localizationStrings[LocalizationKeys.NFC_READING_DG]?.let { String.format(it, "11") }
        268 ->
            localizationStrings[LocalizationKeys.NFC_READING_DG]?.let { String.format(it, "12") }
        270 ->
            localizationStrings[LocalizationKeys.NFC_READING_DG]?.let { String.format(it, "14") }
        271 ->
            localizationStrings[LocalizationKeys.NFC_READING_DG]?.let { String.format(it, "15") }
        285 ->
            localizationStrings[LocalizationKeys.NFC_READING]?.let { String.format(it, "SOD") }
        286 ->
            localizationStrings[LocalizationKeys.NFC_READING]?.let { String.format(it, "COM") }
        else -> ""
    }
    text = text + " " + percent + "%"
    // The heading falls back to the bundled string resource when the map has no entry for it.
    val status = (localizationStrings[LocalizationKeys.NFC_READING_INFO_STATUS] ?: context.getString(R.string.nfc_reading_info_status)) + "\n " + text

    val spannable = SpannableString(status)

    // The first occurrence of text is bolded, which is the part after the heading and the newline.
    val startIndex = status.indexOf(text)
    val finishIndex = startIndex + text.length

    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        startIndex,
        finishIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}
