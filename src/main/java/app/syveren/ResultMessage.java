/*
 * Code and text pair parsed from Codigo and Texto. The code is a boxed Integer, so it is null when
 * the key is missing and must be checked before unboxing.
 */
package app.syveren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultMessage {
    @Expose
    @SerializedName("Codigo")
    private Integer code;
    @Expose
    @SerializedName("Texto")
    private String text;

    public Integer getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }
}
