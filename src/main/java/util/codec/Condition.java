/*
 * Declares one check, isValid, that implementers answer with a boolean.
 */
package util.codec;

public interface Condition {

    boolean isValid();

}
