/*
 * Marker type that extends the raw Iterable and adds no members.
 */
package util.bits;

public abstract interface Sequence extends Iterable {

}
