/*
 * Holds nine byte constants under numbered names; their order of declaration does not follow their
 * numeric order.
 */
package util.crypto3;

public final class CipherCodes {
    public static final byte CODE_21 = 0x15;
    public static final byte CODE_16 = 0x10;
    public static final byte CODE_17 = 0x11;
    public static final byte CODE_18 = 0x12;
    public static final byte CODE_19 = 0x13;
    public static final byte CODE_20 = 0x14;
    public static final byte CODE_22 = 0x16;
    public static final byte CODE_23 = 0x17;
    public static final byte CODE_24 = 0x18;
}
