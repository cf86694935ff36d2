/*
 * A subtype of CipherEngine that declares no members of its own.
 */
package util.crypto.engine;

public interface CipherException extends CipherEngine {
}
