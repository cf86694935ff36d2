/*
 * Empty marker interface with no methods, separate from CipherParameters.
 */
package util.crypto.engine;

public interface Parameters {
}
