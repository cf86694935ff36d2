package util.check;

import java.util.EnumMap;
import java.util.Map;

/**
 * A section of the check configuration; its entries carry attributes in three groups.
 */
public class ConfigSection {

    /** The attribute groups of an entry, in the order they are checked. */
    public enum AttrKey {
        PACKAGES,
        CLASSES,
        FILES;

        /** The names the config reader stores the groups under, in the same order. */
        public static final AttrKey PRIMARY = PACKAGES;
        public static final AttrKey SECONDARY = CLASSES;
        public static final AttrKey TERTIARY = FILES;
    }

    /** The entries of a section. */
    public enum PayloadKeys {
        USER,
        OPTIONS,
        PAYLOAD
    }

    private final Map<PayloadKeys, ConfigEntry> entries = new EnumMap<>(PayloadKeys.class);

    public void putEntry(PayloadKeys key, ConfigEntry entry) {
        entries.put(key, entry);
    }

    public ConfigEntry getEntry(PayloadKeys key) {
        return entries.get(key);
    }

    /** One entry: its attributes (name to value) by group. */
    public class ConfigEntry {
        private final Map<AttrKey, Map<String, String>> groups = new EnumMap<>(AttrKey.class);

        public void putAttributes(AttrKey key, Map<String, String> attributes) {
            groups.put(key, attributes);
        }

        public Map<String, String> attributes(AttrKey key) {
            return groups.get(key);
        }
    }
}
