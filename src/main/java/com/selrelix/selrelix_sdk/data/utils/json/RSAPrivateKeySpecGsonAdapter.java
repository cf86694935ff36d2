/*
 * Gson TypeAdapter that turns an RSAPrivateKeySpec into a JSON object holding the modulus and
 * private exponent as decimal strings, and parses such an object back. The two methods mirror each
 * other: a null spec is written as {}, and read returns null whenever either field is missing or
 * empty, so {} reads back as null.
 */
package com.selrelix.selrelix_sdk.data.utils.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPrivateKeySpec;

public class RSAPrivateKeySpecGsonAdapter extends TypeAdapter<RSAPrivateKeySpec> {

    @Override
    public RSAPrivateKeySpec read(final JsonReader reader) throws IOException {
        // This variable receives the value of the privateExponent field, which becomes the spec's
        // private exponent.
        String publicExponent = "";
        String modulus = "";
        // Name of JSON field
        String name = "";
        reader.beginObject();
        while (reader.hasNext()) {
            name = reader.nextName();
            // Unknown fields are ignored here and their values are skipped.
            switch (name) {
                case "modulus":
                    modulus = reader.nextString();
                    break;
                case "privateExponent":
                    publicExponent = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Both strings must be non-empty; text that is not a decimal integer makes the BigInteger
        // constructor throw NumberFormatException.
        if (modulus.length() > 0 && publicExponent.length() > 0) {
            return new RSAPrivateKeySpec(new BigInteger(modulus), new BigInteger(publicExponent));
        }
        return null;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final RSAPrivateKeySpec keyPairModel) throws IOException {
        jsonWriter.beginObject();
        if (keyPairModel != null) {
            jsonWriter.name("modulus");
            // BigInteger.toString writes base ten, so a modulus of 3233 is written as "3233", the
            // same form read parses.
            jsonWriter.value(keyPairModel.getModulus().toString());
            jsonWriter.name("privateExponent");
            jsonWriter.value(keyPairModel.getPrivateExponent().toString());
        }
        jsonWriter.endObject();
    }
}
