/*
 * Empty marker type for the parameter objects that the init methods receive.
 */
package util.crypto.engine;

public interface CipherParameters {
}
