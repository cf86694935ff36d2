package request

/**
 * A request whose body is sent as a list of strings, in the order the subclass gives.
 */
abstract class BaseRequest {
    abstract fun toRequestList(): List<String>
}
