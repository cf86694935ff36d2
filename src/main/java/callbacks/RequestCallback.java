package callbacks;

/**
 * Callback that receives the result of a gateway or session request; no member of it is called.
 */
public interface RequestCallback {
}
