/*
 * Gson TypeAdapter that serialises an RSAPublicKeySpec as a JSON object holding modulus and
 * publicExponent as decimal strings, and rebuilds the spec from such an object. A null spec is
 * written as an empty object, and read returns null when either field is absent or empty, so null
 * as well as real keys survive a write followed by a read.
 */
package com.selrelix.selrelix_sdk.data.utils.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPublicKeySpec;

public class RSAPublicKeySpecGsonAdapter extends TypeAdapter<RSAPublicKeySpec> {

    @Override
    public RSAPublicKeySpec read(final JsonReader reader) throws IOException {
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
                case "publicExponent":
                    publicExponent = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // For example {"modulus":"3233","publicExponent":"17"} yields a spec with those two
        // values, while {"modulus":"3233"} yields null; non-decimal text throws
        // NumberFormatException.
        if(modulus.length() > 0 && publicExponent.length() > 0) {
            return new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(publicExponent));
        } else {
            return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, RSAPublicKeySpec keyPairModel) throws IOException {
        jsonWriter.beginObject();
        // Leaving out both fields for a null key still produces a valid, empty JSON object, which
        // read maps back to null.
        if (keyPairModel != null) {
                jsonWriter.name("modulus");
                jsonWriter.value(keyPairModel.getModulus().toString());
                jsonWriter.name("publicExponent");
                jsonWriter.value(keyPairModel.getPublicExponent().toString());
        }
        jsonWriter.endObject();
    }

}
