/*
 * Exposes a Context together with a set of permission names.
 */
package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Set;

public interface PermissionHost {
    @NonNull
    Context getContext();

    @NonNull
    Set<PermissionName> getPermissions();
}
