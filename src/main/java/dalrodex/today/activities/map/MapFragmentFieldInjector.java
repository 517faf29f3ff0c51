/*
 * Fifteen static setters, each assigning its argument to the same-named field of a MapFragment.
 * The class keeps no state of its own. Values are stored exactly as passed, without null checks,
 * and a repeated call for one field replaces the earlier value. Each setter touches a different
 * field, so their order does not matter, but all must run before MapFragment code reads these
 * fields. Because the fields are written from outside MapFragment, they cannot be private.
 */
package dalrodex.today.activities.map;

import map.controls.MapControllerGroup;

import app.geo.MapViewHolder;

import app.api4.LastLocationRepository;

/**
 * Every setter dereferences instance, so a null fragment throws NullPointerException at the
 * assignment.
 */
public final class MapFragmentFieldInjector {
  public static void setLocationHelper(MapFragment instance,
      MapControllerGroup locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void setLastLocationRepository(MapFragment instance,
      LastLocationRepository lastLocationRepository) {
    instance.lastLocationRepository = lastLocationRepository;
  }

  public static void setLocationProvider(MapFragment instance,
      location.LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void setMapViewHolder(MapFragment instance,
      MapViewHolder mapViewHolder) {
    instance.mapViewHolder = mapViewHolder;
  }

  public static void setRalveDexRepository(MapFragment instance,
      ralvedex.RalveDexRepository ralveDexRepository) {
    instance.ralveDexRepository = ralveDexRepository;
  }

  public static void setSupportWebViewParams(MapFragment instance,
      support.GetSupportWebViewParamsUseCase supportWebViewParams) {
    instance.supportWebViewParams = supportWebViewParams;
  }

  public static void setDriverSession(MapFragment instance,
      app.order.repository.DriverSession driverSession) {
    instance.driverSession = driverSession;
  }

  public static void setFiltersRepository(MapFragment instance,
      filter.repository.FiltersRepository filtersRepository) {
    instance.filtersRepository = filtersRepository;
  }

  public static void setMapCenterHolder(MapFragment instance,
      app.api4.MapCenterHolder mapCenterHolder) {
    instance.mapCenterHolder = mapCenterHolder;
  }

  public static void setFetchCarsUseCase(MapFragment instance,
      app.map.cars.FetchCarsUseCase fetchCarsUseCase) {
    instance.fetchCarsUseCase = fetchCarsUseCase;
  }

  public static void setSaveLastOrderCarUseCase(MapFragment instance,
      app.orders.domain.SaveLastOrderCarUseCase saveLastOrderCarUseCase) {
    instance.saveLastOrderCarUseCase = saveLastOrderCarUseCase;
  }

  public static void setMarkersListManager(MapFragment instance,
      carsharing.map.MarkersListManager markersListManager) {
    instance.markersListManager = markersListManager;
  }

  /**
   * markerImageManager is filled with a FavoriteLocationViewModel; the parameter type, not the
   * field name, decides what is stored.
   */
  public static void setMarkerImageManager(MapFragment instance,
      map.FavoriteLocationViewModel markerImageManager) {
    instance.markerImageManager = markerImageManager;
  }

  public static void setMarkerFactory(MapFragment instance, carsharing.map.MarkerFactory markerFactory) {
    instance.markerFactory = markerFactory;
  }

  public static void setDorteTroAvailableUseCase(MapFragment instance,
      dortetro.GetDorteTroAvailableUseCase dorteTroAvailableUseCase) {
    instance.dorteTroAvailableUseCase = dorteTroAvailableUseCase;
  }
}
