/*
 * Shared constants for the map plugin: intent-extra keys, user-facing labels, point-type codes and
 * request codes.
 */
package com.seldafen.plugins.maps;

public class MapConstants {
    /**
     * Sent as the error by MapsPlugin.execute for any action other than MAP_PLUGIN_NAME.
     */
    public static final String ACTIVITY_ERROR = "5003";
    public static final String POINT_RECHARGE_LABEL = "Puntos de recarga";
    public static final String POINT_CASHOUT_LABEL = "Puntos de retiro";
    public static final String POINT_PAY_LABEL = "Puntos de pago";
    public static final String NEQUI_POINT_FILTERED_LABEL = "nequiPointDetailFiletred";
    /**
     * Point types are numbered 1 to 3 in the same order as the three labels above.
     */
    public static final int POINT_TYPE_RECHARGE = 1;
    public static final int POINT_TYPE_CASHOUT = 2;
    public static final int POINT_TYPE_PAY = 3;
    public static final String MAP_PLUGIN_NAME = "launchMap";
    /**
     * POINTS_TO_LOAD through URL name the bundle extras MapsPlugin.execute fills from its
     * arguments; HUAWEI_API_KEY is also the preference it reads the key from.
     */
    public static final String POINTS_TO_LOAD = "pointsTypeToLoad";
    public static final String USER_PHONE_NUMBER = "phoneNumber";
    public static final String RADIUS_MAP = "radiusMap";
    public static final String MAP_ADAPTER_CONFIG = "adapter";
    public static final String ORIGIN = "origin";
    public static final String SHOW_WITHDRAWAL_BUTTONS = "showWithdrawButtons";
    public static final String HUAWEI_API_KEY = "HUAWEI_API_KEY";
    public static final String USE_NEW_API = "useNewApi";
    public static final String HEADERS = "headers";
    public static final String URL = "url";
    public static final String FINE_LOCATION_RATIONAL_TEXT_BTN = "Aceptar";
    public static final String FINE_LOCATION_RATIONAL_MESSAGE = "Necesitamos acceder a tu ubicación";
    public static final String FINE_LOCATION_RATIONAL_TITLE = "Necesitamos acceder a tu ubicación";
    /**
     * Stored as a string, matching the RADIUS_MAP extra, which is put with putString.
     */
    public static final String DEFAULT_RADIUS_MAP = "1";
    public static final double MAP_IDLE_DISTANCE = 200;
    public static final String OPEN_POINT_TXT = "Abierto";
    public static final int REQUEST_PERMISSION_CODE = 1002;
    public static final int REQUEST_CONFIG_LOCATION_CODE = 1003;
    public static final int FILTER_ACTIVITY_RESULT_CODE = 111;
    public static final int FILTER_PAGE_LENGTH = 20;
}
