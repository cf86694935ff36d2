/*
 * Builds and shows long, top-anchored custom toasts whose background colour follows a type string.
 * A single shared instance from getInstance can hold a message, type and flag set ahead of time;
 * VoiceEnroll.onCreate shows that stored message through showStoredToast when the flag is TRUE.
 * showToast instead takes its text and type on each call. Both paths inflate the toast layout,
 * fill its textToShow view and colour it through resolveColor.
 */
package com.seldafen.plugins.daon.voice;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public  class ToastHelper extends AppCompatActivity {
    private String message;
    private String type;
    private Boolean flag;
    /**
     * Created lazily on the first getInstance call and then reused. The private constructor makes
     * getInstance the only way to obtain one.
     */
    private static ToastHelper instance = null;
    private TextView toastText;

    public static ToastHelper getInstance(){
        if (instance == null) {

            // if instance is null, initialize
            instance = new ToastHelper();

        }

        return instance;

    }
    /**
     * info and any unrecognised type map to bilbao, and danger maps to red. The type must be
     * non-null, because a switch on a null String throws NullPointerException, so setType has to
     * run before showStoredToast.
     */
    private int resolveColor(Context context, String type){
        switch (type){
            case ToastTypes.TYPE_INFO:
                return context.getResources().getColor(R.color.bilbao);
            case ToastTypes.TYPE_DANGER:
                return context.getResources().getColor(R.color.red);
            default:
                return context.getResources().getColor(R.color.bilbao);

        }
    }

    private ToastHelper(){

    }
    public void showStoredToast(Context context){
        View layout = LayoutInflater.from(context).inflate(R.layout.toast, null);
        toastText = (TextView)layout.findViewById(R.id.textToShow);
        toastText.setText(this.message);
        toastText.setBackgroundColor(resolveColor(context, type));
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }

    public void showToast(String message, String type, Context context){
        View layout = LayoutInflater.from(context).inflate(R.layout.toast, null);
        toastText = (TextView)layout.findViewById(R.id.textToShow);
        toastText.setText(message);
        toastText.setBackgroundColor(resolveColor(context, type));
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public Boolean getFlag(){
        return this.flag;
    }

    public void setMessage(String message){
        this.message = message;
    }
    public void setFlag(Boolean flag){
        this.flag = flag;
    }
    public void setType(String type){
        this.type = type;
    }
}
