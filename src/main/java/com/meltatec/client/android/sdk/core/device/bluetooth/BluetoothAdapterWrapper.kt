/*
 * Wraps a BluetoothAdapter so callers get its bonded devices as BluetoothDeviceWrapper objects.
 */
package com.meltatec.client.android.sdk.core.device.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter

class BluetoothAdapterWrapper(
    private val bluetoothAdapter: BluetoothAdapter
) {
    /**
     * Builds a new set on each call, with one wrapper per bonded device, or an empty set if there
     * are none. The permission lint check is suppressed here.
     */
    @SuppressLint("MissingPermission")
    fun getBondedDevices(): MutableSet<BluetoothDeviceWrapper> {
        val bondedDevices = HashSet<BluetoothDeviceWrapper>()
        for (device in bluetoothAdapter.bondedDevices) {
            bondedDevices.add(BluetoothDeviceWrapper(device))
        }
        return bondedDevices
    }
}
