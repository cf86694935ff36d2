/*
 * A subtype of MacChecksum that declares no members of its own.
 */
package util.crypto.engine;

public interface KeyScheduler extends MacChecksum {
}
