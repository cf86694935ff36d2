/*
 * Declares a NumberSource subtype that adds no methods of its own.
 */
package uc.numeric;

public interface ConfigDecryptor extends NumberSource {
}
