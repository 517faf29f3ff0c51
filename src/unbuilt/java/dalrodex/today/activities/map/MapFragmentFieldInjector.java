package dalrodex.today.activities.map;

import app.designsystem.ColorResolver;

import app.helpers.NetworkChecker;

import stories.InAppStories;

import app.analytics3.LoginAnalytics;

import map.controls.MapControllerGroup;

import app.geo.MapViewHolder;

import ru.alneria.sdk.Context;

import app.api4.LastLocationRepository;
import app.api4.MapCenterHolder;

/**
 * Static setters that write each injected dependency straight into MapFragment's fields, one per
 * field.
 */
public final class MapFragmentFieldInjector {
  /**
   * Each setter overwrites the field unconditionally; a null argument is stored as is.
   */
  public static void setInAppStories(MapFragment instance,
      InAppStories inAppStories) {
    instance.inAppStories = inAppStories;
  }

  public static void setPreferences(MapFragment instance,
      LoginAnalytics preferences) {
    instance.preferences = preferences;
  }

  /**
   * Field names do not follow the declared types here, so the parameter type decides what is
   * stored.
   */
  public static void setCarRepository3(MapFragment instance,
      repository.ConfigRepository carRepository3) {
    instance.carRepository3 = carRepository3;
  }

  public static void setMapSettings(MapFragment instance,
      app.errors.ErrorDispatcher mapSettings) {
    instance.mapSettings = mapSettings;
  }

  public static void setMapContext(MapFragment instance,
      Context mapContext) {
    instance.mapContext = mapContext;
  }

  public static void setLocationHelper(MapFragment instance,
      MapControllerGroup locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void setAnalyticsFactory(MapFragment instance,
      app.deeplinks.AnalyticsTracker analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }

  public static void setMapController(MapFragment instance,
      ColorResolver mapController) {
    instance.mapController = mapController;
  }

  /**
   * The same location.LocationProvider type feeds two fields, filtersHelper and analyticsTracker.
   */
  public static void setFiltersHelper(MapFragment instance,
      location.LocationProvider filtersHelper) {
    instance.filtersHelper = filtersHelper;
  }

  public static void setCardsController(MapFragment instance,
      cards.CardsController cardsController) {
    instance.cardsController = cardsController;
  }

  public static void setPreferencesFactory(MapFragment instance,
      alberix.GetNewInspectionAvailabilityUseCase preferencesFactory) {
    instance.preferencesFactory = preferencesFactory;
  }

  public static void setPaymentFlow(MapFragment instance,
      dortetro.GetDorteTroAvailableUseCase paymentFlow) {
    instance.paymentFlow = paymentFlow;
  }

  public static void setMapStateProvider(MapFragment instance,
      session.SessionIdUseCase mapStateProvider) {
    instance.mapStateProvider = mapStateProvider;
  }

  public static void setCarRepository(MapFragment instance,
      app.car.api.CarApi carRepository) {
    instance.carRepository = carRepository;
  }

  public static void setCarRepository2(MapFragment instance,
      LastLocationRepository carRepository2) {
    instance.carRepository2 = carRepository2;
  }

  /**
   * Receives a location.LocationProvider, the same type as filtersHelper.
   */
  public static void setAnalyticsTracker(MapFragment instance,
      location.LocationProvider analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setEventBus(MapFragment instance,
      MapCenterHolder eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setAnalytics2(MapFragment instance,
      MapViewHolder analytics2) {
    instance.analytics2 = analytics2;
  }

  public static void setResourceProvider(MapFragment instance,
      features.FeatureStore resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void setDispatcher(MapFragment instance,
      NetworkChecker dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void setRefuelChecker(MapFragment instance,
      refuel.RefuelRepository refuelChecker) {
    instance.refuelChecker = refuelChecker;
  }

  public static void setActionsHolder(MapFragment instance,
      app.tasks.TaskAwaiter actionsHolder) {
    instance.actionsHolder = actionsHolder;
  }

  public static void setLocationTracker(MapFragment instance,
      tracking.LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void setAnalytics(MapFragment instance,
      support.GetSupportPhoneUseCase analytics) {
    instance.analytics = analytics;
  }
}
