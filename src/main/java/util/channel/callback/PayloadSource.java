/*
 * Supplies payload and status bytes; either read may throw c_2.
 */
package util.channel.callback;

import com.welrotec.mfs.fenlafen.exception.c_2;

public interface PayloadSource {

    byte[] readPayload() throws c_2;
    byte[] readStatus() throws c_2;
}
