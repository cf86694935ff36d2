/*
 * Binds the controller to the remote OpenService and reports binding failures to the controller's
 * listener. On connection it stores the service interface through access$5200 and links the death
 * recipient from access$5400 to its binder. It then registers a fresh DeviceInfoCallback, so the
 * service's notifications reach the same controller. A RemoteException during this setup, or a
 * later disconnect, becomes a TPC_HPAY_DEVICE_INFO_ERROR on the listener from access$4900, when
 * one is set.
 */
package util.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import cipher.BlockCipher;

import error.CardServiceException;
import error.PayErrorCode;

import util.ipc.OpenService;

final class DeviceInfoConnection implements ServiceConnection {
    final DeviceInfoController owner;

    DeviceInfoConnection(DeviceInfoController support) {
        this.owner = support;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // The service and the death link are set up only while none is stored. Registration
            // below runs on every connect, so each reconnect registers another callback.
            if (DeviceInfoController.access$5100(this.owner) == null) {
                DeviceInfoController.access$5200(this.owner, OpenService.Stub.asInterface(iBinder));
                DeviceInfoController.access$5100(this.owner).asBinder().linkToDeath(DeviceInfoController.access$5400(this.owner), 0);
            }
            DeviceInfoController.access$5100(this.owner).registerCallback(new DeviceInfoCallback(this));
        } catch (RemoteException e) {
            if (DeviceInfoController.access$4900(this.owner) != null) {
                // When the two decoded strings are equal, the error goes to the listener on the
                // calling thread; otherwise it is posted to the UI thread.
                if (DeviceInfoConnection.decodeString(new int[]{}, 7).intern().equals(DeviceInfoConnection.decodeString(new int[]{}, 5).intern())) {
                    DeviceInfoController.access$4900(this.owner).setListener(new CardServiceException(PayErrorCode.TPC_HPAY_DEVICE_INFO_ERROR));
                } else {
                    DeviceInfoController.access$5000(this.owner).runOnUiThread(() -> reportError());
                }
            }
        }
    }

    private void reportError() {
        DeviceInfoController.access$4900(this.owner).setListener(new CardServiceException(PayErrorCode.TPC_HPAY_DEVICE_INFO_ERROR));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        if (DeviceInfoController.access$4900(this.owner) != null) {
            DeviceInfoController.access$4900(this.owner).setListener(new CardServiceException(PayErrorCode.TPC_HPAY_DEVICE_INFO_ERROR));
        }
    }

    /**
     * These round keys are cloned on each call. decodeString reads entries 0 through 17, so the
     * table needs at least eighteen.
     */
    private static int[] table = {};

    // Block-decodes packed int pairs and returns the first length chars.
    private static String decodeString(int[] data, int length) {
        // BlockCipher's index, left and right are shared statics, so the lock serializes whole
        // decodes.
        synchronized (BlockCipher.lock) {
            BlockCipher.index = 0;
            char[] chars = new char[4];
            // Each pair of ints forms one 64-bit block that yields four chars, so four ints give
            // eight chars.
            char[] result = new char[(data.length) << 1];
            int[] temp = table.clone();
            // data must hold an even count, because each step reads data[index + 1] and advances
            // index by two.
            for (BlockCipher.index = 0; BlockCipher.index < data.length; ) {
                chars[0] = (char) (data[BlockCipher.index] >> 16);
                chars[1] = (char) (data[BlockCipher.index] >> 0);
                chars[2] = (char) (data[1 + BlockCipher.index] >> 16);
                chars[3] = (char) (data[1 + BlockCipher.index] >> 0);
                BlockCipher.left = ((chars[0] << 16) + chars[1]);
                BlockCipher.right = ((chars[2] << 16) + chars[3]);
                BlockCipher.reverseKeys(temp);
                // There are sixteen rounds. In each, left is XORed with a round key, right is
                // XORed with roundFunction of left, and then the halves trade places.
                for (int i = 0; i < 16; i++) {
                    BlockCipher.left ^= temp[i];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int temp2 = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp2;
                }
                // This XOR swap undoes the last round's trade, and entries 16 and 17 are then
                // applied to the halves.
                BlockCipher.left ^= BlockCipher.right;
                BlockCipher.right ^= BlockCipher.left;
                BlockCipher.left ^= BlockCipher.right;
                BlockCipher.right ^= temp[16];
                BlockCipher.left ^= temp[17];
                int b = BlockCipher.left;
                chars[0] = (char) (b >>> 16);
                chars[1] = (char) b;
                b = BlockCipher.right;
                chars[2] = (char) (b >>> 16);
                chars[3] = (char) b;
                // reverseKeys runs before and after each block, but only on the clone, so the
                // shared table is not passed to it.
                BlockCipher.reverseKeys(temp);
                int i = BlockCipher.index;
                // The offset is index times two, so the block at index 2 fills result[4] through
                // result[7].
                result[i << 1] = chars[0];
                int i2 = BlockCipher.index;
                result[(i2 << 1) + 1] = chars[1];
                int i3 = BlockCipher.index;
                result[(i3 << 1) + 2] = chars[2];
                int i4 = BlockCipher.index;
                result[(i4 << 1) + 3] = chars[3];
                BlockCipher.index += 2;
            }
            // Only the first length chars are returned. A length above twice the int count throws.
            return new String(result, 0, length);
        }

    }
}
