// The card SDK's secure-log configuration, written from its callers: built by b_3 from the app's context with the
// log's key and IV, lowest level, name, number of files and file size, as the app's SecureLogRegistry builds it.
package com.galtador.welrotec.securelog;

import android.content.Context;

public final class b_2 {

    private final Context context;
    private final byte[] key;
    private final byte[] iv;
    private final c_2 level;
    private final String name;
    private final int fileCount;
    private final int fileSize;

    private b_2(b_3 builder) {
        this.context = builder.context;
        this.key = builder.key;
        this.iv = builder.iv;
        this.level = builder.level;
        this.name = builder.name;
        this.fileCount = builder.fileCount;
        this.fileSize = builder.fileSize;
    }

    public Context getContext() {
        return context;
    }

    public byte[] getKey() {
        return key == null ? new byte[0] : key.clone();
    }

    public byte[] getIv() {
        return iv == null ? new byte[0] : iv.clone();
    }

    public c_2 getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getFileSize() {
        return fileSize;
    }

    public static final class b_3 {
        private final Context context;
        private byte[] key;
        private byte[] iv;
        private c_2 level = c_2.INFO;
        private String name;
        private int fileCount = 1;
        private int fileSize;

        public b_3(Context context) {
            this.context = context;
        }

        /** The key and IV the log is kept under. */
        public b_3 e(byte[] key, byte[] iv) {
            this.key = key;
            this.iv = iv;
            return this;
        }

        /** The lowest level written. */
        public b_3 d(c_2 level) {
            this.level = level;
            return this;
        }

        /** The log's name. */
        public b_3 c(String name) {
            this.name = name;
            return this;
        }

        /** How many log files are kept. */
        public b_3 f(int fileCount) {
            this.fileCount = fileCount;
            return this;
        }

        /** The size of a log file. */
        public b_3 g(int fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
