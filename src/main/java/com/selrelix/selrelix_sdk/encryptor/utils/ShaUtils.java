/*
 * Hashing and hex helpers that compute SHA-256 and SHA-512 digests of a string as lowercase hex, a
 * MAC over raw bytes with a named algorithm, and hex-to-byte conversion and validation. Both
 * digest methods format their output through byteArrayToHexadecimalString.
 */
package com.selrelix.selrelix_sdk.encryptor.utils;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ShaUtils {

    public static String byteArrayToHexadecimalString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length << 1);

        for (byte aB : b) {
            // Masking with 0xff turns a negative byte such as -1 into 255. Values below 16 get a
            // leading zero, so every byte yields exactly two digits; for example, 0x0a becomes
            // "0a".
            int x = aB & 0xff;
            if (x < 0x10) {
                sb.append("0");
            }
            sb.append(Long.toString(x, 16));
        }
        return sb.toString();
    }

    public static byte[] evaluateMAC( String algorithmName, byte[] key, byte[] plaintext )
            throws InvalidKeyException, NoSuchAlgorithmException{
        Mac mac = Mac.getInstance(algorithmName);
        // The key bytes are wrapped unchanged in a SecretKeySpec.
        mac.init( new SecretKeySpec( key, "RAW" ) );

        return mac.doFinal( plaintext );

    }

    public static byte[] hexadecimalStringToByteArray(String string){
        // The "10" prefix preserves leading zero bytes, which BigInteger would otherwise drop. For
        // example, "00ff" becomes 0x1000ff, whose bytes are 10 00 ff, and dropping the first byte
        // leaves 00 ff.
        BigInteger bigInteger = new BigInteger("10" + string, 16);
        byte[] array = bigInteger.toByteArray();
        byte[] r = new byte[array.length - 1 /*Drop the leading 0x10 prefix byte*/];

        System.arraycopy(array, 1, r, 0, array.length - 1);
        return r;
    }
    public static boolean isHexadecimalString(String string) {
        // Requires at least one character, so an empty string fails, and accepts either letter
        // case.
        return string.matches("[0-9a-fA-F]+");
    }

    public static String stringToSHA256(String data){
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes encodes the text with the platform default charset.
            digest.update(data.getBytes());
            return byteArrayToHexadecimalString(digest.digest());
        } catch (NoSuchAlgorithmException exception){
            // Returns an empty string instead of throwing when SHA-256 is unavailable, whereas
            // stringToSHA512 lets that exception propagate.
            return "";
        }
    }

    public static String stringToSHA512(String data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        digest.update(data.getBytes());
        return byteArrayToHexadecimalString(digest.digest());
    }

}
