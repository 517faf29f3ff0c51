/*
 * Static setters that write dependencies straight into a FavoriteLocationMapFragment's fields, one
 * dependency per call.
 */
package dalrodex.today.favoritelocations.presentation.map;

import location.LocationProvider;

import app.api4.LastLocationRepository;

import carsharing.map.MapController;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class FavoriteLocationMapFragmentInjector {
    public static void injectTopSnackBar(FavoriteLocationMapFragment instance, TopSnackBar topSnackBar) {
        instance.topSnackBar = topSnackBar;
    }

    public static void injectLocationProvider(FavoriteLocationMapFragment instance, LocationProvider locationProvider) {
        // The location provider is stored in the fragment's analytics field.
        instance.analytics = locationProvider;
    }

    public static void injectLastLocationRepository(FavoriteLocationMapFragment instance, LastLocationRepository lastLocationRepository) {
        // The repository is stored in the fragment's defaultLocation field.
        instance.defaultLocation = lastLocationRepository;
    }

    public static void injectMapController(FavoriteLocationMapFragment instance, MapController mapController) {
        instance.mapController = mapController;
    }
}
