/*
 * Holds one static, non-final String, channelName, that any code can reassign.
 */
package dalrodex.today.bluetooth;

public final class BluetoothNotificationConstants {

    public static String channelName = "dalrodex.today.bluetooth.a0";
}
