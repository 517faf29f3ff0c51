package app.device.signals;

import android.Manifest;

/** Stand-in for the device-signal SDK's permission names (its core is in no file): the ones its location probe checks. */
enum PermissionName {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION);

    private final String permission;

    PermissionName(String permission) {
        this.permission = permission;
    }

    String getPermission() {
        return permission;
    }
}
