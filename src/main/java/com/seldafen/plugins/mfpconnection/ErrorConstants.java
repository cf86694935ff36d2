/*
 * Error codes matched by ConnectionException and the Spanish user messages it substitutes for
 * them. Also holds the key under which MfpConnector packs resource request parameters.
 */
package com.seldafen.plugins.mfpconnection;

public class ErrorConstants {

    public static final String UNRESPONSIVE_HOST_CODE = "UNRESPONSIVE_HOST";
    public static final String REQUEST_TIMEOUT_CODE = "REQUEST_TIMEOUT";
    /**
     * No case in mapErrorMessage handles this code, so the server's own message is kept.
     */
    public static final String CHALLENGE_HANDLING_CANCELED_CODE = "CHALLENGE_HANDLING_CANCELED";
    public static final String REQUEST_SERVICE_NOT_FOUND_CODE = "REQUEST_SERVICE_NOT_FOUND";
    public static final String UNEXPECTED_ERROR_CODE = "UNEXPECTED_ERROR";
    public static final String GENERIC_ERROR_MESSAGE = "Lo sentimos, inténtalo de nuevo, error interno";
    public static final String REQUEST_TIMEOUT_MESSAGE = "No eres tú, somos " +
            "nosotros. Nuestra conexión no funcionó bien, porfa intenta otra vez en un rato.";
    public static final String UNRESPONSIVE_HOST_MESSAGE = "¡Uy! No podemos conectarnos " +
            "revisa tu conexión y vuelve a intentar";
    public static final String PARAMS_KEY = "params";
}
