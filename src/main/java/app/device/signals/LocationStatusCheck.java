package app.device.signals;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

class LocationStatusCheck extends BaseProbe<String> {

    @NonNull
    private final Context context;
    private final LocationManager locationManager;

    LocationStatusCheck(@NonNull final Context context, final LocationManager locationManager) {
        super(ProbeTypes.ProbeType.Status);
        this.context = context;
        this.locationManager = locationManager;
    }

    @NonNull
    @Override
    protected String collect() throws CollectionException, NullValueException, ProbeFailureException {
        if (!PermissionChecker.hasPermission(context, PermissionName.ACCESS_FINE_LOCATION.getPermission()) && !PermissionChecker.hasPermission(context, PermissionName.ACCESS_COARSE_LOCATION.getPermission())) {
            return "1";
        }
        if (locationManager == null) {
            return "4";
        }
        try {
            locationManager.isProviderEnabled("gps");
            if (locationManager.getProvider("gps") != null) {
                return "0";
            }
        } catch (Exception ignored) {  }
        return "4";
    }
}
