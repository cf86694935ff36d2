package util.crypto.params;

import com.galtador.welrotec.securelog.a_2;
import com.galtador.welrotec.securelog.b_2;
import com.galtador.welrotec.securelog.c_2;
import com.sun.jna.Pointer;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The secure log's logger: keeps the last records of its log and hands each record at or above its level
 * to its writer.
 */
public class NativeLogBackend implements a_2 {

    private final b_2 config;
    private final Deque<String> records = new ArrayDeque<>();
    private final Pointer handle;
    private NativeLogger writer;
    private String identifier;
    private String name;
    private int capacity;
    private c_2 level;

    public NativeLogBackend(b_2 config) {
        this.config = config;
        this.level = config.getLevel();
        this.handle = Pointer.createConstant(System.identityHashCode(this));
    }

    public void setLogger(NativeLogger writer) {
        this.writer = writer;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** Sets how many records the log keeps and its name. */
    public void configure(int capacity, String name) {
        this.capacity = capacity;
        this.name = name;
    }

    public Object getHandle() {
        return handle;
    }

    public byte[] getPrimaryBytes() {
        return config.getKey();
    }

    public byte[] getSecondaryBytes() {
        return config.getIv();
    }

    public synchronized void log(String eventId, c_2 level, String tag, String message) {
        if (level.ordinal() < this.level.ordinal()) {
            return;
        }
        String record = eventId + " " + level + " " + tag + ": " + message;
        if (capacity > 0) {
            while (records.size() >= capacity) {
                records.removeFirst();
            }
            records.addLast(record);
        }
        if (writer != null) {
            writer.write(level.priority(), identifier != null ? identifier : tag, record);
        }
    }

    /** The records kept, oldest first. */
    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    @Override
    public synchronized void a() {
        records.clear();
    }

    @Override
    public List<File> g() {
        return new ArrayList<>();
    }

    @Override
    public synchronized void i(c_2 level) {
        this.level = level;
    }
}
