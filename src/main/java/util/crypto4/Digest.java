/*
 * Streaming-hash contract: feed bytes with update, then doFinal writes the digest at outOff and
 * returns how many bytes it wrote.
 */
package util.crypto4;

interface Digest {
    String getAlgorithm();

    int getDigestLength();

    void update(byte data[], int offset, int length);

    int doFinal(byte[] output, int outOff);

    void reset();
}
