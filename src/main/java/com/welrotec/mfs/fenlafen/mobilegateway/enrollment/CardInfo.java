package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * What {@code GatewayApi.getCardInfo} answers for a card; no caller reads a member of it yet.
 */
public class CardInfo {
}
