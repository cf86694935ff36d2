package util.adapter;

import com.google.gson.stream.JsonWriter;

/**
 * Writes the JSON property name of the field that the model's generated writeTo/write methods give by index.
 */
public interface NameWriter {
    void writeName(JsonWriter writer, int index) throws java.io.IOException;
}
