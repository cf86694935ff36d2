package util.check;

/**
 * A section of the check configuration; its entries carry attributes in three groups.
 */
public class ConfigSection {

    /** The attribute groups of an entry, in the order they are checked. */
    public enum AttrKey {
        PACKAGES,
        CLASSES,
        FILES
    }
}
