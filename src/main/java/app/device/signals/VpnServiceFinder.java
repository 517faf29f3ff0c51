package app.device.signals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.VpnService;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class for VPN detection, based on installed services that handle the {@link VpnService} action.
 */
public final class VpnServiceFinder {
    private final PackageManager packageManager;

    /**
     * Creates instance of {@link VpnServiceFinder}.
     *
     * @param context Context
     */
    public VpnServiceFinder(@NonNull final Context context) {
        packageManager = context.getPackageManager();
    }

    /**
     * Returns the package names of installed services that handle the given action.
     */
    @NonNull
    private static List<String> queryServicePackages(@NonNull final PackageManager packageManager, @NonNull final String serviceActionName) {
        final List<ResolveInfo> resultList;
        final List<String> packageNames = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resultList = packageManager.queryIntentServices(new Intent(serviceActionName), PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA));
        }
        else {
            resultList = packageManager.queryIntentServices(new Intent(serviceActionName), PackageManager.GET_META_DATA);
        }

        if (resultList != null) {
            for (final ResolveInfo resolveInfo : resultList) {
                final ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null) {
                    packageNames.add(serviceInfo.packageName);
                }
            }
        }
        return packageNames;
    }

    /**
     * Returns the package names of installed VPN services.
     *
     * @return {@link Set} of package names.
     */
    @NonNull
    public Set<String> getVpnPackages() {
        return new HashSet<>(queryServicePackages(packageManager, VpnService.SERVICE_INTERFACE));
    }
}
