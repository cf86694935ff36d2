/*
 * Contract whose one method writes into a byte array supplied by the caller.
 */
package crypto3;

public interface RandomBytes {

    void nextBytes(byte[] bytes);
}
