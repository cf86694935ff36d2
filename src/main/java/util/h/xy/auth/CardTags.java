/*
 * Single-byte TLV tag values that are looked up through TlvCodec.buildTagIndex. CardDataRecord
 * reads the six *_DATA tags (19 to 24), and TransactionResponse reads 11, 32 and 9. All 25 values
 * differ, so a lookup for one tag never returns another tag's field.
 */
package util.h.xy.auth;

public interface CardTags {
    public static final byte[] TAG_AMOUNT = {12};

    public static final byte[] TAG_CARD_TYPE = {3};

    public static final byte[] TAG_CATEGORY = {5};

    public static final byte[] TAG_CATEGORY_DATA = {22};

    public static final byte[] TAG_CHANNEL = {4};

    /**
     * Values 19 to 24 form the card-data block, and CardDataRecord needs all six of them.
     */
    public static final byte[] TAG_CHANNEL_DATA = {19};

    public static final byte[] TAG_CHECKSUM = {18};

    public static final byte[] TAG_CURRENCY = {13};

    public static final byte[] TAG_EXTRA_DATA = {24};

    public static final byte[] TAG_FLAGS = {14};

    public static final byte[] TAG_LENGTH = {16};

    public static final byte[] TAG_OUTCOME = {25};

    public static final byte[] TAG_PAYLOAD_DATA = {23};

    public static final byte[] TAG_PAYLOAD_LENGTH = {6};

    public static final byte[] TAG_RECORD_INDEX = {10};

    public static final byte[] TAG_RESPONSE_STATUS = {1};

    public static final byte[] TAG_SECONDARY_ID = {32};

    public static final byte[] TAG_SEQUENCE = {15};

    public static final byte[] TAG_STATUS = {9};

    public static final byte[] TAG_STATUS_DATA = {20};

    public static final byte[] TAG_TERMINAL_TYPE = {2};

    public static final byte[] TAG_TRANSACTION_ID = {11};

    public static final byte[] TAG_TRANSACTION_TYPE = {8};

    public static final byte[] TAG_TYPE_DATA = {21};

    public static final byte[] TAG_VERSION = {17};
}
