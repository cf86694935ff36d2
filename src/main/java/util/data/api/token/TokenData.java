package util.data.api.token;

/**
 * The entries of a token answer as util.auth2.TokenParser reads them: its items and its source.
 * Written from that caller; it names no item type or source, so the enums hold none and
 * {@code fromString} finds none (null).
 */
public final class TokenData {

    private TokenData() {
    }

    /** One item of a token answer. */
    public static final class Item {
        private ItemType type;
        private String value;
        private int count;
        private int flag;

        public void setType(ItemType type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }

    /** An item's type. */
    public enum ItemType {
        ;

        public static ItemType fromString(String name) {
            for (ItemType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** The entity a token answer comes from. */
    public enum Source {
        ;

        public static Source fromString(String name) {
            for (Source source : values()) {
                if (source.name().equalsIgnoreCase(name)) {
                    return source;
                }
            }
            return null;
        }
    }
}
