/*
 * Declares a source of raw key bytes that is also Wipeable.
 */
package util.channel.dispatch;

public interface KeySource extends Wipeable {

    byte[] getKey();

}
