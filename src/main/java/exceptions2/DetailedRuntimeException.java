/*
 * Final subclass of SdkRuntimeException built from a message alone, with no cause.
 */
package exceptions2;

public final class DetailedRuntimeException extends SdkRuntimeException {

	private static final long serialVersionUID = 1674084777874879606L;

	public DetailedRuntimeException(String message) {
        super(message);
    }
}
