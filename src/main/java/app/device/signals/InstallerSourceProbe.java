/*
 * Reports the package name of the installer of this app, read from the PackageManager on the first
 * successful fetch and then cached for later calls.
 */
package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

class InstallerSourceProbe extends BaseProbe<String> {
    @NonNull
    private final Context context;
    /**
     * Volatile so that a value cached on one thread is seen by the others; it stays null until a
     * lookup succeeds.
     */
    private volatile String cachedInstaller;

    InstallerSourceProbe(@NonNull Context context) {
        super(ProbeTypes.ProbeType.InstallationSource);
        this.context = context;
    }

    @Override
    @NonNull
    protected String fetchValues() throws CollectionException, NullValueException, ProbeFailureException {
        if (cachedInstaller == null) {
            String pkg = this.context.getPackageManager().getInstallerPackageName(this.context.getPackageName());
            // A null installer is reported as a probe failure and is not cached, so the next fetch
            // asks again.
            if (pkg == null) {
                throw new ProbeFailureException("pkg == null");
            }
            cachedInstaller = pkg;
        }
        return cachedInstaller;
    }
}
