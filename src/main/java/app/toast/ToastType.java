/*
 * String constants naming the two toast types that ToastHelper colours.
 */
package app.toast;

public class ToastType {
    public static final String TYPE_INFO = "info";
    public static final String TYPE_DANGER = "danger";
}
