/*
 * Loads every language definition once, at construction, from a bundled raw JSON resource and
 * keeps them in a map. The init block reads the whole resource as text and passes it to
 * parseLanguages, which turns each top-level entry into a Language with its nested TextOptionData.
 */
package app.core

import android.content.Context
import com.pelvinex.R
import org.json.JSONObject

class LanguageRegistry(context: Context) {

    data class TextOptionData(
        val approve: String,
        val success: String,
        val complete: String
    )

    data class Language(
        val name: String,
        val code: String,
        val fontFamily: String,
        val fontNames: String,
        val data: TextOptionData
    )

    val languages: HashMap<String, Language>

    init {
        /**
         * The cast holds because parseLanguages builds a HashMap. Malformed JSON or any missing
         * field makes getString or getJSONObject throw JSONException, so the constructor fails.
         */
        languages = parseLanguages(context.resources.openRawResource(R.raw.languages)
            .bufferedReader()
            .use { it.readText() }) as HashMap<String, Language>

        // Summary message, built but not logged
        "${languages.size} supported languages has been loaded into the memory cache."
    }

    fun parseLanguages(json: String): Map<String, Language> {
        val parsedLanguages = HashMap<String, Language>()
        val jsonObject = JSONObject(json)

        // Entries are keyed by their JSON key, not by their code field; for example, {"en":{...}}
        // is stored under "en".
        jsonObject.keys().forEach { key ->
            val langObj = jsonObject.getJSONObject(key)
            val dataObj = langObj.getJSONObject("data")

            val language = Language(
                name = langObj.getString("name"),
                code = langObj.getString("code"),
                fontFamily = langObj.getString("fontFamily"),
                fontNames = langObj.getString("fontNames"),
                data = TextOptionData(
                    approve = dataObj.getString("approve"),
                    success = dataObj.getString("success"),
                    complete = dataObj.getString("complete")
                )
            )

            parsedLanguages[key] = language
        }

        return parsedLanguages
    }
}
