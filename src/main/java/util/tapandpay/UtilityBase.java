/*
 * Empty base class with no members; ObjectHelper extends it.
 */
package util.tapandpay;

class UtilityBase {}
