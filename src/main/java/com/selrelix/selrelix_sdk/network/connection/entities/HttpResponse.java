/*
 * Holds a response's status code, raw body bytes and a message. Gson serializes the three fields
 * under the names message, code and data.
 */
package com.selrelix.selrelix_sdk.network.connection.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HttpResponse {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("data")
    @Expose
    private byte[] data;

    public HttpResponse() {
    }

    public HttpResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
