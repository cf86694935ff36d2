package appinfo;

import android.content.Context;

/**
 * {@link AppInfoProvider} of the host app's context.
 */
public class AppInfoProviderImpl implements AppInfoProvider {
    private final Context context;

    public AppInfoProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public int resolve(int iconResource) {
        return iconResource != 0 ? iconResource : context.getApplicationInfo().icon;
    }
}
