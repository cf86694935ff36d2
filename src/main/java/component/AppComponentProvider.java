/*
 * Lazily builds one AppComponent from three modules on the first request and returns that same
 * instance on every later call; the app module gets the application context rather than the
 * context passed in.
 */
package component;

import android.content.Context;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

import app.di2.AppModule;
import app.di2.AppModule2;
import app.di2.AuthServicesModule;

public abstract class AppComponentProvider {
    private static AppComponent component = null;

    public static AppComponent getComponent(Context context) {
        if (component == null) {
            component = DaggerAppComponent.builder()
                    .appModule(new AppModule(context.getApplicationContext()))
                    .networkModule(new AppModule2())
                    .contextModule(new AuthServicesModule())
                    .build();
        }

        return component;
    }
}
