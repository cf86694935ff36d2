package com.seldafen.plugins.maps.api;

/**
 * The body of a points API call: the request under "data".
 */
public class ApiRequestData<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
