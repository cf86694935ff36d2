/*
 * Groups Cordova status codes, error codes and a helper for reading the first call argument.
 */
package cordova.util

import org.json.JSONArray
import org.json.JSONObject

object CordovaArgs2 {
    //
    // ----------- Status codes -----------
    //
    const val STATUS_SUCCESS = 0
    const val STATUS_FAILURE = 1
    const val STATUS_CANCELLED = 2

    //
    // ----------- Error codes -----------
    //
    const val ERROR_UNKNOWN = -99
    const val ERROR_ILLEGAL_STATE = -98
    const val ERROR_INVALID_ARGUMENT = -97

    //
    // ----------- Extractors -----------
    //
    fun getFirstJsonObject(args: JSONArray?): JSONObject? {
        // Yields null when args is null or element 0 is not a JSONObject; an empty array makes
        // get(0) throw JSONException.
        return args?.get(0) as? JSONObject
    }
}
