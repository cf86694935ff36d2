/*
 * Turns status and error notifications from the connected service into calls on the listener that
 * DeviceInfoController.access$4900 returns for the connection's owner. Each handler first checks
 * that this listener is non-null. It then acts on the current thread or posts the same work
 * through runOnUiThread on the object from access$5000, choosing by whether two decodeString
 * results are equal. notifyStatus ends in a TPC_HPAY_DEVICE_INFO_ERROR failure. notifyError first
 * passes its message to access$4800 and then delivers a true result.
 */
package util.device;

import cipher.DecodeLock;

import error.CardServiceException;
import error.PayErrorCode;

import util.ipc.OpenCallback;

final class DeviceInfoCallback extends OpenCallback.Stub {
    final DeviceInfoConnection connection;

    DeviceInfoCallback(DeviceInfoConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void notifyStatus(String str, String str2) {
        // A null listener means nobody is waiting for the result, so the notification is dropped.
        if (DeviceInfoController.access$4900(this.connection.owner) != null) {
            if (DeviceInfoCallback.decodeString(127, null, null, "").intern().equals(DeviceInfoCallback.decodeString(127, null, null, "").intern())) {
                DeviceInfoController.access$4900(this.connection.owner).setListener(new CardServiceException(PayErrorCode.TPC_HPAY_DEVICE_INFO_ERROR));
            } else {
                // The posted reportError reads the listener again when it runs, not at the moment
                // it is posted.
                DeviceInfoController.access$5000(this.connection.owner).runOnUiThread(() -> reportError());
            }
        }
    }

    @Override
    public final void notifyError(String str) {
        // The message reaches access$4800 before the listener check, so it is passed on even when
        // no listener is set.
        DeviceInfoController.access$4800(this.connection.owner, str);
        if (DeviceInfoController.access$4900(this.connection.owner) != null) {
            if (DeviceInfoCallback.decodeString(127, null, null, "").intern().equals(DeviceInfoCallback.decodeString(127, null, null, "").intern())) {
                // The provider yields true, so an error notification reaches the listener as a
                // successful result, not as an exception.
                DeviceInfoController.access$4900(this.connection.owner).deliver( () -> evaluateFlag());
            } else {
                DeviceInfoController.access$5000(this.connection.owner).runOnUiThread(() -> checkAccess());
            }
        }
    }

    private void reportError() {
        DeviceInfoController.access$4900(this.connection.owner).setListener(new CardServiceException(PayErrorCode.TPC_HPAY_DEVICE_INFO_ERROR));
    }

    private static Boolean evaluateFlag() {
        return true;
    }

    private void checkAccess() {
        DeviceInfoController.access$4900(this.connection.owner).deliver( () -> alwaysTrue());
    }

    private static Boolean alwaysTrue() {
        return true;
    }

    private static char[] keyTable = {};
    private static int offset = 49;
    /**
     * These flags pick the input. useSecondKey selects the bytes of data3, useFirstKey selects the
     * chars of data1, and when neither is set data2 is used.
     */
    private static boolean useFirstKey = true;
    private static boolean useSecondKey = true;

    // Decodes a string from the reversed encoded input selected by the key flags.
    private static String decodeString(int mode, String data1, int[] data2, String data3) {
        // Each output char is a keyTable entry, indexed by an input code shifted by mode, minus
        // offset. The input is read from its end, so for three elements result[0] comes from
        // element 2. The data3 path adds mode and the other two paths subtract it.
        try {
            byte[] bytes = data3 != null ? data3.getBytes("") : null;
            char[] chars = data1 != null ? data1.toCharArray() : null;
            // The loop index and length are shared DecodeLock statics, so the lock keeps
            // concurrent decodes from overwriting each other's position.
            synchronized (DecodeLock.lock) {
                if (useSecondKey) {
                    DecodeLock.length = bytes.length;
                    char[] result = new char[DecodeLock.length];
                    for (DecodeLock.index = 0; DecodeLock.index < DecodeLock.length; DecodeLock.index++) {
                        result[DecodeLock.index] = (char) (keyTable[bytes[DecodeLock.length - 1 - DecodeLock.index] + mode] - offset);
                    }
                    String str = new String(result);
                    return str;
                }

                if (useFirstKey) {
                    DecodeLock.length = chars.length;
                    char[] result = new char[DecodeLock.length];
                    for (DecodeLock.index = 0; DecodeLock.index < DecodeLock.length; DecodeLock.index++) {
                        result[DecodeLock.index] = (char) (keyTable[chars[DecodeLock.length - 1 - DecodeLock.index] - mode] - offset);
                    }
                    String str = new String(result);
                    return str;
                }

                DecodeLock.length = data2.length;
                char[] result = new char[DecodeLock.length];
                for (DecodeLock.index = 0; DecodeLock.index < DecodeLock.length; DecodeLock.index++) {
                    result[DecodeLock.index] = (char) (keyTable[data2[DecodeLock.length - 1 - DecodeLock.index] - mode] - offset);
                }
                String str = new String(result);
                return str;
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
