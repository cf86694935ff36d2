package callbacks;

/**
 * Callback that receives the response to a JSON request ({@code app.fenlafen.JsonRequestSender});
 * no member of it is called.
 */
public interface JsonResponseCallback {
}
