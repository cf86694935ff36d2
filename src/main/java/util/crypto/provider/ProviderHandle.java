package util.crypto.provider;

/** A crypto provider that {@link ProviderLookup} found, by the name it was asked for. */
public abstract class ProviderHandle {
    private final String name;

    protected ProviderHandle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
