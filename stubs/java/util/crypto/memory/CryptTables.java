// Stand-in for a JNA buffer class of the app's native memory library (not served): see ChannelCall.
package util.crypto.memory;

import java.io.IOException;

public final class CryptTables extends ChannelCall {

    public int computeResult() throws IOException {
        return readCount();
    }
}
