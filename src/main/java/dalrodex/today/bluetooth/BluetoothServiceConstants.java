/*
 * Holds one static, non-final String, serviceName, that any code can reassign.
 */
package dalrodex.today.bluetooth;

public final class BluetoothServiceConstants {

    public static String serviceName = "dalrodex.today.bluetooth.a0";
}
