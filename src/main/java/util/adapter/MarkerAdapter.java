package util.adapter;

/**
 * Marks a Gson type adapter that reads and writes a model through its generated read/write methods.
 */
public interface MarkerAdapter {
}
