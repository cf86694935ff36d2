/*
 * The configuration stages the mobile gateway can be in, from none through two partial stages to
 * fully configured.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

public enum ConfigState
{
    NOT_CONFIGURED, 
    MG_CARD_DIGITIZATION_CONFIGURED, 
    MG_TRANSACTION_HISTORY_CONFIGURED, 
    CONFIGURED;
}
