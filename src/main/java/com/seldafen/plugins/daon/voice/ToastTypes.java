/*
 * Constants naming the toast styles and the low-memory result extra key.
 */
package com.seldafen.plugins.daon.voice;

public class ToastTypes {
    public static final String TYPE_INFO = "info";
    public static final String TYPE_DANGER = "danger";

    public static final String LOW_MEMORY_KEY = "lowMemory";

    public ToastTypes(){
    }

}
