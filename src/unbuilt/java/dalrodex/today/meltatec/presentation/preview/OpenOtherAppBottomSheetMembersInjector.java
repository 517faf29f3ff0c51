/*
 * Offers two static setters that write routeRepository and resources directly on an
 * OpenOtherAppToBuildRouteToCarBottomSheet, with no null check.
 */
package dalrodex.today.meltatec.presentation.preview;

import app.analytics3.CarCardAnalytics;

import location.LocationProvider;

public final class OpenOtherAppBottomSheetMembersInjector  {
    /**
     * Replaces any earlier routeRepository value on each call.
     */
    public static void injectRouteRepository(OpenOtherAppToBuildRouteToCarBottomSheet instance,
        CarCardAnalytics routeRepository) {
        instance.routeRepository = routeRepository;
    }

    public static void injectResources(OpenOtherAppToBuildRouteToCarBottomSheet instance,
        LocationProvider resources) {
        instance.resources = resources;
    }
}
