// Stand-in for the passport chip reader SDK (not served): what a chip read reports.
package com.qualevik.sdk.nfc;

public interface TagReaderCallback {
    void tagReaderDidFinish(TagData data);

    void tagReaderFailed(short exitCode, String reason);

    void tagReaderInformation(TagReaderInfo info);
}
