package app.device.signals;

/**
 * Stand-in for the device-signal SDK's failure of a probe whose permission is not granted (its core is in
 * no file): the permission's name is its message.
 */
public class CheckException extends CollectException {
    CheckException(PermissionName permissionName) {
        super("Permission " + permissionName.name() + " is not granted", "", -1);
    }
}
