/*
 * Holds one static setter per injectable MeltaTecFragment field, each assigning the given value
 * straight to that field. The setters keep no state, follow no fixed order and do no null check,
 * so the caller decides the order and must supply every dependency. Because another class writes
 * these fields, they cannot be private.
 */
package dalrodex.today.meltatec.presentation.preview;

import app.meltatec.domain.RepositoryFlowProvider;

import app.designsystem.DebtInfo;

import app.analytics3.CarCardAnalytics;

import network.AppConfig;

import app.deeplinks.AnalyticsTracker;

import app.meltatec.domain.GetSyrovelLoyaltyAvailabilityUseCase;

import app.benefits.BenefitsApi;

import app.carcard.BookingAnalytics;

import app.bluetooth.state.BluetoothStateProvider;

import pricing.CarPricingFormatter;

import currency.CurrencyFormatter;

import app.cyvirio.CyviRioRepository;

import app.order.repository.DriverSession;

import app.promocode.repository.PromoCodeRepository;

import meltatec.mappers.PaymentMethodMapper;

import meltatec.mappers.TariffPacksMapper;

import activities.map.domain.SaveLastOfferIdUseCase;

/**
 * Final and made up only of static methods, so it is used without an instance.
 */
public final class MeltaTecFragmentMembersInjector  {
    /**
     * Assigns the CarCardAnalytics value to loyaltyStore; calling it again just overwrites the
     * earlier value.
     */
    public static void injectLoyaltyStore(MeltaTecFragment instance, CarCardAnalytics loyaltyStore) {
        instance.loyaltyStore = loyaltyStore;
    }

    public static void injectSyrovelInteractor(MeltaTecFragment instance,
        BenefitsApi syrovelInteractor) {
        instance.syrovelInteractor = syrovelInteractor;
    }

    /**
     * Stores a CurrencyFormatter in presenter; the field's declared type must accept a
     * CurrencyFormatter for this to compile.
     */
    public static void injectPresenter(MeltaTecFragment instance, CurrencyFormatter presenter) {
        instance.presenter = presenter;
    }

    public static void injectBonusAnalytics(MeltaTecFragment instance,
        PromoCodeRepository bonusAnalytics) {
        instance.bonusAnalytics = bonusAnalytics;
    }

    public static void injectPromoRepository(MeltaTecFragment instance, AppConfig promoRepository) {
        instance.promoRepository = promoRepository;
    }

    /**
     * As with every setter here, passing null leaves interactor null rather than failing.
     */
    public static void injectInteractor(MeltaTecFragment instance, TariffPacksMapper interactor) {
        instance.interactor = interactor;
    }

    public static void injectAnalytics(MeltaTecFragment instance, SaveLastOfferIdUseCase analytics) {
        instance.analytics = analytics;
    }

    public static void injectCyviRioLoginUseCase(MeltaTecFragment instance,
        CyviRioRepository cyviRioLoginUseCase) {
        instance.cyviRioLoginUseCase = cyviRioLoginUseCase;
    }

    public static void injectRadarFeature(MeltaTecFragment instance,
        GetSyrovelLoyaltyAvailabilityUseCase radarFeature) {
        instance.radarFeature = radarFeature;
    }

    public static void injectPaymentNavigator(MeltaTecFragment instance,
        BookingAnalytics paymentNavigator) {
        instance.paymentNavigator = paymentNavigator;
    }

    /**
     * Assigns the PaymentMethodMapper reference to offerStore without wrapping it, so the fragment
     * and the caller share one object.
     */
    public static void injectOfferStore(MeltaTecFragment instance, PaymentMethodMapper offerStore) {
        instance.offerStore = offerStore;
    }

    public static void injectLoyaltyRepository(MeltaTecFragment instance,
        DriverSession loyaltyRepository) {
        instance.loyaltyRepository = loyaltyRepository;
    }

    public static void injectRadarNavigator(MeltaTecFragment instance,
        AnalyticsTracker radarNavigator) {
        instance.radarNavigator = radarNavigator;
    }

    public static void injectInsuranceRouter(MeltaTecFragment instance,
        BluetoothStateProvider insuranceRouter) {
        instance.insuranceRouter = insuranceRouter;
    }

    public static void injectResourceProvider(MeltaTecFragment instance,
        DebtInfo resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectRouter(MeltaTecFragment instance, RepositoryFlowProvider router) {
        instance.router = router;
    }

    /**
     * Last of the setters; the order of the methods here says nothing about the order in which
     * they are called.
     */
    public static void injectBonusesNavigator(MeltaTecFragment instance,
        CarPricingFormatter bonusesNavigator) {
        instance.bonusesNavigator = bonusesNavigator;
    }
}
