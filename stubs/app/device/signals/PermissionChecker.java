// Stand-in for a part of the device-signal SDK's core, which is in no file (see the class comment).
package app.device.signals;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Stand-in for the device-signal SDK's permission check (its core is in no file). */
final class PermissionChecker {
    private PermissionChecker() {}

    static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
