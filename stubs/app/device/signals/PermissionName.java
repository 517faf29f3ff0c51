package app.device.signals;

import android.Manifest;

/** Stand-in for the device-signal SDK's permission names (its core is in no file): the ones its probes check. */
enum PermissionName {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    READ_PHONE_NUMBERS(Manifest.permission.READ_PHONE_NUMBERS),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    DETECT_SCREEN_CAPTURE(Manifest.permission.DETECT_SCREEN_CAPTURE);

    private final String permission;

    PermissionName(String permission) {
        this.permission = permission;
    }

    String getPermission() {
        return permission;
    }
}
