/*
 * Shows a long toast pinned to the top of the screen, built from a custom layout looked up by name
 * and coloured by type. Callers get a shared instance, created on first request, through
 * getInstance. They either pass message and type directly to showToast or showDangerToast, or
 * store them with setMessage and setType and then call showStoredToast. Every resource id is
 * resolved through getResourceId, which caches the package name and Resources from the first
 * Context it receives.
 */
package app.toast;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ToastHelper extends AppCompatActivity {

    /**
     * Shared instance returned by getInstance and created on its first call.
     */
    private static ToastHelper instance;
    /**
     * Cached from the first Context given to getResourceId and reused for later lookups, even when
     * a different Context is passed.
     */
    private String packageName;
    private Resources resources;

    private String message;
    private TextView messageView;
    private String type;
    private Boolean visible;

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }


    /**
     * Splits "type.name" on dots: "layout.custom_toast" looks up custom_toast of type layout. Only
     * the first two pieces are used, and a name with no dot passes a null type.
     */
    private int getResourceId(Context context, String nameResource) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }

        if (resources == null) {
            resources = context.getResources();
        }

        String nomenclature = null;
        String resourceName;

        String[] hierarchy = nameResource.split("\\.", -1);

        if (hierarchy.length > 1) {
            nomenclature = hierarchy[0];
            resourceName = hierarchy[1];
        } else {
            resourceName = hierarchy[0];
        }

        return resources.getIdentifier(resourceName, nomenclature, packageName);
    }

    private void displayToast(Context context, String content, String type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View custom_layout = inflater.inflate(this.getResourceId(context, "layout.custom_toast"), null);
        messageView = custom_layout.findViewById(getResourceId(context, "id.textToShow"));
        messageView.setText(content);
        // The colour tints the text view's background, not its text.
        messageView.setBackgroundColor(getToastColor(context, type));

        Toast toast = new Toast(context);
        // Pinned to the top edge and stretched across the full width.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(custom_layout);
        toast.show();
    }

    /**
     * Any type other than danger, including info, gets the bilbao colour; a null type throws from
     * the string switch.
     */
    private int getToastColor(Context context, String type) {
        switch (type) {
            case ToastType.TYPE_INFO:
                return context.getResources().getColor(this.getResourceId(context,"color.bilbao"));
            case ToastType.TYPE_DANGER:
                return context.getResources().getColor(this.getResourceId(context,"color.red"));
        }
        return context.getResources().getColor(this.getResourceId(context,"color.bilbao"));
    }

    /*
        Section to display "stored" toasts, these are the ones filled with the functions
            setMessage and setType and are displayed once
            the call "showStoredToast" is made.
    */

    public void showStoredToast(Context context) {
        // Both stored values must be set, otherwise only an error is logged. They remain stored
        // after showing, so a later call shows the same toast again.
        if (this.message != null && this.type != null) {
            this.displayToast(context, this.message, this.type);
        } else {
            Log.e(ToastHelper.class.getSimpleName(), "showToas function require content and type values");
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setType(String type) {
        this.type = type;
    }

    /* End section*/

    /*
        Section to display toasts without store their parameter.
    */
    public void showToast(String message, String type, Context context) {
        this.displayToast(context, message, type);
    }

    /**
     * Same as showToast with the danger type, giving the red background.
     */
    public void showDangerToast(Context context, String message) {
        this.displayToast(context, message, ToastType.TYPE_DANGER);
    }
}
