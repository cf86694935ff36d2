package com.galtador.tpcsdk.model;

/**
 * A card's activation method, as a wallet client's {@code notifyState} takes it ({@code tokenization.CardResult},
 * {@code util.device.DeviceInfoRequest}); no caller reads a member of it.
 */
public class ServiceOptions {
}
