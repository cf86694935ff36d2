/*
 * A Checksum that also reports its MAC length through getMacSize.
 */
package util.crypto.engine;

public interface MacChecksum extends Checksum {
    public abstract int getMacSize();
}
