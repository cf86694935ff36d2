package util.support;

import util.secure.digest.Deflater;

@SuppressWarnings("WeakerAccess")
public final class HashUtils {

    /**
     * Feeds the first of the given chunks into a {@link Deflater} and returns its output.
     *
     * @param chunks
     *         byte arrays, of which only the first is processed
     * @return byte array containing the output
     */
    public static byte[] hashChunks(byte[]... chunks) {
        Deflater gzipDeflater = new Deflater();
        byte[] chunk = chunks[0];
        gzipDeflater.update(chunk, 0, chunk.length);
        byte[] outputArray = new byte[gzipDeflater.getSize()];
        gzipDeflater.finish(outputArray,0);
        return outputArray;
    }

}
