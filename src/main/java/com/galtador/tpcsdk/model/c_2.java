package com.galtador.tpcsdk.model;

/**
 * A provisioned card (shrunk name), as a wallet client's {@code tokenization.SessionInfo.provisionCard} hands a list
 * of them to its callback; no caller reads a member of it.
 */
public class c_2 {
}
