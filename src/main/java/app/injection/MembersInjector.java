package app.injection;

/**
 * Fills injectable fields and methods of an already-built instance.
 */
public interface MembersInjector<T> {

    /** Injects dependencies into the fields and methods of {@code instance}. */
    void injectMembers(T instance);
}
