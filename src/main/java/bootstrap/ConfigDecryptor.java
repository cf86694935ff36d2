package bootstrap;

import android.app.Application;

/** The app's base Application class; NequiApplication extends it. */
public class ConfigDecryptor extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
