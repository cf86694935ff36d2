/*
 * Empty base type shared by the contact and contactless factories.
 */
package util.apdu.handler;

public abstract class HandlerFactory {
}
