/*
 * Wraps a BluetoothDevice to expose its class code and its name, turning a null name into an empty
 * string.
 */
package com.meltatec.client.android.sdk.core.device.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

class BluetoothDeviceWrapper(private val bluetoothDevice: BluetoothDevice) {
    @SuppressLint("MissingPermission")
    fun getDeviceClass(): Int {
        return bluetoothDevice.bluetoothClass.deviceClass
    }

    @SuppressLint("MissingPermission")
    fun getName(): String {
        // A device with no name gives "" instead of null.
        return bluetoothDevice.name ?: ""
    }
}
