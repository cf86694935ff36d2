/*
 * Procedure and adapter names plus the timeout, in milliseconds, that NequiPointsRepository passes
 * to MfpConnector for both procedure calls.
 */
package com.seldafen.plugins.maps.repositories;

public class RepositoryConstants {

    public static final String GET_NEQUI_POINTS_PROCEDURE = "getNequiPoints";
    public static final String FILTER_NEQUI_POINTS_PROCEDURE = "filterNequiPoints";
    public static final String UTIL_SERVICES_ADAPTER = "MapsServices_v1_0_0";
    public static final int DOMAIN_TIMEOUT = 10000;

}
