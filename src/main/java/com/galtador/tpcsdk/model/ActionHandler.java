package com.galtador.tpcsdk.model;

/**
 * The wallet a card is provisioned to.
 */
public enum ActionHandler {
    GOOGLE_PAY,
    SAMSUNG_PAY,
    HUAWEI_PAY,
    NONE
}
