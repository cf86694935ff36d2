package endpoint

import com.seldafen.plugins.mfpconnection.networkclient.HttpMethod
import org.json.JSONObject

/**
 * A request body that can put itself into JSON.
 */
interface RequestBody {
    fun toJson(): JSONObject
}

/**
 * One adapter procedure of the MobileFirst server: where it is (adapter and procedure names), the
 * HTTP method, the OAuth scope and timeout of the call, and the body sent.
 */
class Endpoint<T : RequestBody>(
    val adapterName: String,
    val procedureName: String,
    val method: HttpMethod,
    val scope: String?,
    val timeout: Int,
    val body: T,
)
