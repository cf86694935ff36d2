/*
 * Contract for objects that report through isValid whether their contents are usable.
 */
package util.auth2;

public interface Validatable 
{
    boolean isValid();
}
