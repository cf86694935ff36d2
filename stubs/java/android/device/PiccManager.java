// Stand-in for the PICC (contactless) reader API of the handheld POS terminals the card SDK
// supports (android.device.PiccManager, part of those devices' firmware, not served anywhere).
// This machine has no such reader: open() reports failure, so the SDK treats it as absent.
package android.device;

public class PiccManager {

    public Integer open() {
        return -1;
    }

    public void close() {
    }

    public Integer request(byte[] atr, byte[] snr) {
        return -1;
    }

    public Integer antisel(byte[] serial, byte[] length) {
        return -1;
    }

    public Integer activateEx(byte[] uid) {
        return -1;
    }

    public int apduTransmit(byte[] command, int length, byte[] response) {
        return -1;
    }
}
