/*
 * Converts JSON to and from SessionClient.TokenPayload objects for Gson and passes null through in
 * both directions. All field-level work is left to the payload's own read and write methods. Both
 * get the Gson instance; reading also gets the IndexReader and writing the NameWriter.
 */
package util.http.client;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public final class SessionTypeAdapter extends TypeAdapter implements util.adapter.MarkerAdapter
{
    private Gson context;
    private util.adapter.IndexReader reader;
    private util.adapter.NameWriter handler;

    public SessionTypeAdapter(Gson context, util.adapter.IndexReader reader, util.adapter.NameWriter handler)
    {
        this.context = context;
        this.reader = reader;
        this.handler = handler;
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader r) throws IOException
    {
        // A JSON null is consumed with nextNull so the reader moves past it, and it becomes a Java
        // null rather than an empty payload.
        if(r.peek() == com.google.gson.stream.JsonToken.NULL)
        {
            r.nextNull();
            return null;
        }

        final SessionClient.TokenPayload b = new SessionClient.TokenPayload();
        b.read(context, r, reader);

        return b;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter w, Object value) throws IOException
    {
        if(value == null) {
            w.nullValue();
            return;
        }
        // The cast throws ClassCastException if Gson passes in any other type.
        SessionClient.TokenPayload p = (SessionClient.TokenPayload) value;
        p.write(context, w, handler);
    }
}
