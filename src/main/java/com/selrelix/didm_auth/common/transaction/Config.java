package com.selrelix.didm_auth.common.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Obtiene el valor de la url.
     * @return url.
     */
    public String getUrl() {
        // Gson fills and writes this field under the JSON name "url".
        return url;
    }

    /**
     * Asigna el valor de la url.
     * @param url url.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
