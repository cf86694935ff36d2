/*
 * Declares an empty interface; implementing it requires no methods.
 */
package util.crypto.api;

public interface Extension {

}
