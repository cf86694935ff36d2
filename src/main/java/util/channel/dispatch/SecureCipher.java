/*
 * Extends Wipeable without adding methods, so implementers supply only wipe.
 */
package util.channel.dispatch;

public interface SecureCipher extends Wipeable {
}
