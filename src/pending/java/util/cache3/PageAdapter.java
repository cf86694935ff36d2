package util.cache3;

import java.io.IOException;

import util.adapter.IndexReader;
import util.adapter.MarkerAdapter;
import util.adapter.NameWriter;
import util.lib.json.core.JsonAdapter;
import util.lib.json.core.JsonMapper;
import util.lib.json.stream.JsonInput;
import util.lib.json.stream.JsonOutput;
import util.lib.json.stream.JsonTokenKind;

/**
 * Token Value 正反序列化器
 */
public final class PageAdapter extends JsonAdapter implements MarkerAdapter {

    private JsonMapper mapper;

    private IndexReader indexReader;

    private NameWriter nameWriter;


    public PageAdapter(JsonMapper mapper, IndexReader indexReader, NameWriter nameWriter) {
        this.mapper = mapper;
        this.indexReader = indexReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final Object read(JsonInput reader) throws IOException {

        if (reader.peek() == JsonTokenKind.NULL_VALUE) {
            reader.nextNull();
            return null;
        }

        SecureTokenClient.TokenValue value = new SecureTokenClient.TokenValue();
        value.read(mapper, reader, indexReader);

        return value;
    }

    @Override
    public final void write(JsonOutput writer, Object src) throws IOException {
        if (src == null) {
            writer.writeNull();
            return;
        }
        ((SecureTokenClient.TokenValue) src).write(mapper, writer, nameWriter);
    }

}
