package util.sdk.core.settings;

import util.auth.BaseHolder;
import util.crypto.mode.ChannelException;

/**
 * The settings that {@code util.auth.ApiRequest} fetches before each request. No file shows
 * settings to fetch, so there is nothing to fetch: the answer reports success and holds no fields.
 * Its caller expects a failure to read stored settings as a {@link ChannelException}.
 */
public final class SettingsFetcher {
    private SettingsFetcher() {
    }

    public static BaseHolder fetch(boolean refresh) throws ChannelException {
        BaseHolder settings = new BaseHolder(200);
        settings.setResponseStatus(BaseHolder.ResponseStatus.SUCCESS);
        return settings;
    }
}
