/*
 * Lets Gson write a byte array as a JSON string and read it back. serialize decodes the bytes as
 * UTF-8 text into a JSON primitive, and deserialize takes the element's string value and encodes
 * it as UTF-8 again. Each entry point only delegates to one private static helper, so the adapter
 * keeps no state.
 */
package util.support;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

@SuppressWarnings("unused")
public final class ByteArrayConverters {

    // Converts byte[] to and from its UTF-8 string form
    public final static class ByteArrayConverter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {

        private static JsonElement bytesToBody(byte[] bytes) {
            // Malformed UTF-8 sequences are replaced during decoding, so only valid UTF-8 input
            // comes back byte for byte.
            JsonPrimitive jsonString = new JsonPrimitive(new String(bytes, StandardCharsets.UTF_8));
            return jsonString;
        }

        private static byte[] bodyToBytes(JsonElement body) throws JsonParseException {
            byte[] bytes = body.getAsString().getBytes(StandardCharsets.UTF_8);
            return bytes;
        }

        @Override
        public final JsonElement serialize(byte[] bytes, Type type, JsonSerializationContext serializationContext) {
            return bytesToBody(bytes);
        }

        @Override
        public final byte[] deserialize(JsonElement body, Type type, JsonDeserializationContext deserializationContext) throws JsonParseException {
            return bodyToBytes(body);
        }


    }
}
