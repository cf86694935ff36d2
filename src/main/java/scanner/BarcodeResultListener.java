package scanner;

/**
 * Receives the end of a barcode capture: the read code, an error code, or the generic error.
 */
public interface BarcodeResultListener {
    void sendError(String code);

    void sendSuccess(String data);

    void sendGenericError();
}
