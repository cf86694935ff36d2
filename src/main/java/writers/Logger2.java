package writers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galtador.welrotec.securelog.b_2;
import com.galtador.welrotec.securelog.c_2;

import java.io.File;
import java.util.List;

import logging.FlushableSecureLogWriter;
import util.crypto.params.NativeLogBackend;
import util.crypto.params.NativeLogger;

/**
 * The secure log's writer for one class (what {@code util.logging.SecureLogRegistry} keeps per class): it keeps
 * its tag and hands each entry to the secure log's logger ({@link NativeLogBackend}) built from the log's
 * configuration. Written from its callers.
 */
public final class Logger2 implements FlushableSecureLogWriter {

    private final b_2 config;
    private final NativeLogBackend backend;
    private String tag;

    public Logger2(b_2 config) {
        this.config = config;
        this.backend = new NativeLogBackend(config);
        backend.setLogger(new NativeLogger());
    }

    @Override
    public void setTag(@NonNull String tag) {
        this.tag = tag;
        backend.setIdentifier(tag);
    }

    /** The application's own level is not one of the log's: the entry is written at INFO, under that number. */
    @Override
    public void write(int level, @NonNull String entry) {
        backend.log(String.valueOf(level), c_2.INFO, tag, entry);
    }

    @Override
    public byte[] getFirstPayload() {
        return backend.getPrimaryBytes();
    }

    @Override
    public byte[] getSecondPayload() {
        return backend.getSecondaryBytes();
    }

    @Override
    public Context getContext() {
        return config.getContext();
    }

    @Override
    public void writeEntry(@NonNull String eventId, @NonNull c_2 level, @NonNull String tag, @NonNull String message) {
        backend.log(eventId, level, tag, message);
    }

    @Override
    public void flush() {
        backend.a();
    }

    @Override
    public void a() {
        backend.a();
    }

    @Override
    public List<File> g() {
        return backend.g();
    }

    @Override
    public void i(c_2 level) {
        backend.i(level);
    }
}
