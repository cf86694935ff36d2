/*
 * Converts byte arrays to lowercase hex text and back, using two characters per byte.
 */
package com.selrelix.selrelix_sdk.encryptor.utils;

public class HexadecimalConverter {

    static public String convertToHex(byte data[]) {
        // 64 is only the initial capacity, and the builder grows for inputs longer than 32 bytes.
        StringBuilder hexDigits = new StringBuilder(64);
        for (byte octet : data) {
            // First half of byte
            int b = octet >>> 4 & 0xf;
            // Runs twice per byte, first with the high nibble and then with the low nibble
            // assigned at the end of the first pass. For 0x3C, 3 becomes '3', and 12 becomes 12 -
            // 10 + 'a', which is 'c'.
            for (int i = 0; i < 2; i++) {
                if (b < 0 || b > 9) {
                    b = b - 10 + (int) 'a';
                } else {
                    b += (int) '0';
                }

                hexDigits.append((char)b);

                // Second half of byte
                b = (int)(octet & 0xf);
            }
        }
        return hexDigits.toString();
    }


    public static byte[] hexaStringToBytes(String hexData) throws NumberFormatException {
        byte[] bytes;

        // Integer division drops the last character of an odd-length string. A pair that is not
        // valid hex throws NumberFormatException.
        bytes = new byte[hexData.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexData.substring(i * 2, i * 2 + 2), 16);
        }

        return bytes;
    }



}
