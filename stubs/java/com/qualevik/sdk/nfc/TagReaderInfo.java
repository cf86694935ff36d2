// Stand-in for the passport chip reader SDK (not served): a progress step (id of the step, percent done).
package com.qualevik.sdk.nfc;

public class TagReaderInfo {
    private final short id;
    private final int percent;

    public TagReaderInfo(short id, int percent) {
        this.id = id;
        this.percent = percent;
    }

    public short getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }
}
