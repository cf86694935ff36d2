package util.holder;

/**
 * The one shared processor that {@link ProcessorAccess#getProcessor} hands out; its callers use nothing
 * of it but the instance.
 */
public final class SharedProcessor {

    public static final SharedProcessor instance = new SharedProcessor();

    private SharedProcessor() {
    }
}
