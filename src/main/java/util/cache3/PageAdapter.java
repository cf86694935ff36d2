/*
 * Gson TypeAdapter that turns JSON into KeyFetcher.TokenAdapter objects and back. The token object
 * does its own field handling, using the stored Gson and the IndexReader when reading, or the
 * NameWriter when writing. A JSON null becomes a Java null and a Java null is written as JSON
 * null.
 */
package util.cache3;

import java.io.IOException;

import util.adapter.IndexReader;
import util.adapter.MarkerAdapter;
import util.adapter.NameWriter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import util.http.client.KeyFetcher;

/**
 * Token Value 正反序列化器
 */
public final class PageAdapter extends TypeAdapter implements MarkerAdapter {

    private Gson mapper;

    private IndexReader indexReader;

    private NameWriter nameWriter;


    public PageAdapter(Gson mapper, IndexReader indexReader, NameWriter nameWriter) {
        this.mapper = mapper;
        this.indexReader = indexReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {

        // The null token has to be consumed so the reader moves past it before null is returned.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        KeyFetcher.TokenAdapter value = new KeyFetcher.TokenAdapter();
        value.read(mapper, reader, indexReader);

        return value;
    }

    @Override
    public final void write(JsonWriter writer, Object src) throws IOException {
        // Any non-null src is cast to KeyFetcher.TokenAdapter, so another type fails with
        // ClassCastException.
        if (src == null) {
            writer.nullValue();
            return;
        }
        ((KeyFetcher.TokenAdapter) src).write(mapper, writer, nameWriter);
    }

}
