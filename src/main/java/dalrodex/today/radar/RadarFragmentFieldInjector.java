package dalrodex.today.radar;

import carsharing.map.MapController;

/**
 *  Посредник между классом из области видимости и графом хилт.
 */
public final class RadarFragmentFieldInjector {
  /**
   * Writes the field directly, so mapController must stay visible to this package.
   */
  public static void injectDependency(RadarFragment instance, MapController mapController) {
    instance.mapController = mapController;
  }
}
