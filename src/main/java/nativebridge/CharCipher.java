package nativebridge;

import com.sun.jna.Pointer;

/**
 * The calls of the native token library that {@link NativeBridge} makes through its JNA buffers, with the
 * callback type the library is handed. Written from {@link NativeBridge}, its one implementation.
 */
public interface CharCipher {

    int initialize();

    void shutdown();

    Pointer openSession(Pointer devicePointer, String sessionName);

    int verifyPin(Pointer session, String pin);

    int setAttribute(Pointer session, int attribute, int value);

    int getCount(Pointer device, int tokenLabel);

    Pointer createObject(Pointer session, String label, int flags, byte[] data, int dataLength, byte[] array,
            int arrayLength, String text, String wideText, int count, int length, Callback callback);

    Callback getCallback();

    int getInfo(Pointer session, int info);

    void configure(Pointer dataPointer, String name, String value, String bind0, String bind1, String bind2);

    int updateRecord(Pointer session, int value, String text1, String text2);

    /** The callback the native library is handed with a new object. */
    interface Callback extends com.sun.jna.Callback {
    }
}
