package deviceid;

/**
 * A device id (already hashed) and the kind of id it is.
 */
public class MobileIdentifier {
    private final CharMixer type;
    private final String id;

    public MobileIdentifier(CharMixer type, String id) {
        this.type = type;
        this.id = id;
    }

    public CharMixer getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
