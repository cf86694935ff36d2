package com.galtador.tpcsdk.model;

/**
 * A card's activation method, as a wallet client's {@code notifyState} takes it ({@code tokenization.CardResult},
 * {@code util.device.DeviceInfoRequest}): the card data ({@code util.cache2.CardDigitizer} gives it Base64) and its type.
 */
public class ServiceOptions {

    private String data;
    private String type;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
