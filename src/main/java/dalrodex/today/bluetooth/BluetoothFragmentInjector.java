/*
 * Hilt_BluetoothFragment casts its component to this type and calls injectBluetoothFragment once.
 */
package dalrodex.today.bluetooth;

public interface BluetoothFragmentInjector {
    void injectBluetoothFragment(BluetoothFragment bluetoothFragment);
}
