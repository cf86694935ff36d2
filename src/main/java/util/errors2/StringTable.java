package util.errors2;

import java.util.HashMap;

/**
 * The error messages by code that ErrorCodes looks up. No file of the tree holds the messages, so
 * the table holds none: a code has no message, and a message maps to ErrorCodes' unknown code 999.
 */
final class StringTable extends HashMap<Integer, String> {
}
