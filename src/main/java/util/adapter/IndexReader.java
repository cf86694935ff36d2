package util.adapter;

import com.google.gson.stream.JsonReader;

/**
 * Reads the next property name of a JSON object and gives the index under which the model's
 * generated readFrom/read methods know that field.
 */
public interface IndexReader {
    int read(JsonReader reader) throws java.io.IOException;
}
