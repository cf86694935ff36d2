package util.auth2;

import androidx.annotation.NonNull;

/**
 * The two identifying strings every client message of util.auth2 carries (version or session id
 * first, name or client id second); the subclasses add their own fields.
 */
public abstract class ClientInfo {
    private final String version;
    private final String name;

    protected ClientInfo(@NonNull String version, @NonNull String name) {
        this.version = version;
        this.name = name;
    }

    @NonNull
    public final String getVersion() {
        return version;
    }

    @NonNull
    public final String getName() {
        return name;
    }
}
