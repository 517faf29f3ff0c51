/*
 * Static setters that store a tracker and a tariff-status use case into CarCardFragment's
 * package-visible injected fields, one field per method.
 */
package dalrodex.today.fragments.map.cards;

import app.analytics3.CarAnalytics;

import dalrodex.today.fragments.map.GetTariffStatusUseCase;

public final class CarCardFieldInjector {
  public static void injectTracker(CarCardFragment instance, CarAnalytics tracker) {
    instance.tracker = tracker;
  }

  public static void injectMapCallbacks(CarCardFragment instance, GetTariffStatusUseCase mapCallbacks) {
    instance.mapCallbacks = mapCallbacks;
  }
}
