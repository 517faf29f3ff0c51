/*
 * isEnabled always returns true; it reads no state or input.
 */
package dalrodex.today.bluetooth;

public final class BluetoothFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
