package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * {@link Messenger} as a short toast, posted to the main thread.
 */
public class ToastMessenger implements Messenger {
    private final Context context;

    public ToastMessenger(Context context) {
        this.context = context;
    }

    @Override
    public void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
