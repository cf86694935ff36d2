/*
 * Declares a link in a chain that can report its next link and be attached to another.
 */
package util.bits;

public interface ChainLink
{
	ChainLink next();


	void linkTo(final ChainLink link);
}
