/*
 * Declares an empty interface; implementing classes gain no methods.
 */
package util.crypto.api;

public interface Tag2 {
}
