/*
 * Contract for turning one command byte array into a response.
 */
package util.apdu.handler;

import com.welrotec.mfs.fenlafen.exception.c_2;

public interface ApduProcessor {
    byte[] process(byte[] apdu) throws c_2;
}
