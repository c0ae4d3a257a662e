package com.crrepa.ble;

/**
 * Stand-in for the wristband SDK's BLE client, which is not served here. The app only holds a
 * reference of this type, so the class is empty.
 */
public class CRPBleClient {
}
