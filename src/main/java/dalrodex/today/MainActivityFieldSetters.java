/*
 * Ten static setters, each storing one dependency directly into a MainActivity field. Every method
 * is a single assignment with no check, so a null argument leaves the field null, and a second
 * call replaces the earlier value.
 */
package dalrodex.today;

import app.deeplinks.AnalyticsTracker;
import app.errors.ErrorDispatcher;
import app.notification.NotificationRepository;
import dravelor.SupercascoEnabledUseCase;
import features.FeatureStore;
import map.controls.CameraPaddingController;
import positioning.WifiScanReceiver;
import analytics7.RegistrationPresenter;
import evrolor.EvroLorRepository;
import session.SessionManager;

/**
 * Each setter writes the MainActivity field of the same name. Two fields are named for their use
 * rather than their type: deeplinkRouter holds an AnalyticsTracker, logoutUseCase a SessionManager.
 */
public final class MainActivityFieldSetters {
    /**
     * Writing the field directly needs it to be non-private; MainActivity is in this package, so
     * package-private fields are enough.
     */
    public static void setWifiScanReceiver(MainActivity dependencyContainer, WifiScanReceiver dependency) {
        dependencyContainer.wifiScanReceiver = dependency;
    }

    public static void setErrorDispatcher(MainActivity dependencyContainer, ErrorDispatcher dependency) {
        dependencyContainer.errorDispatcher = dependency;
    }

    public static void setDeeplinkRouter(MainActivity dependencyContainer, AnalyticsTracker dependency) {
        dependencyContainer.deeplinkRouter = dependency;
    }

    public static void setEvroLorRepository(MainActivity dependencyContainer, EvroLorRepository dependency) {
        dependencyContainer.evroLorRepository = dependency;
    }

    public static void setLogoutUseCase(MainActivity dependencyContainer, SessionManager dependency) {
        dependencyContainer.logoutUseCase = dependency;
    }

    public static void setFeatureStore(MainActivity dependencyContainer, FeatureStore dependency) {
        dependencyContainer.featureStore = dependency;
    }

    /**
     * analyticsRepository receives a RegistrationPresenter, a third field whose name does not
     * match its type.
     */
    public static void setAnalyticsRepository(MainActivity dependencyContainer, RegistrationPresenter dependency) {
        dependencyContainer.analyticsRepository = dependency;
    }

    public static void setNotificationRepository(MainActivity dependencyContainer, NotificationRepository dependency) {
        dependencyContainer.notificationRepository = dependency;
    }

    public static void setCameraPaddingController(MainActivity dependencyContainer, CameraPaddingController dependency) {
        dependencyContainer.cameraPaddingController = dependency;
    }

    public static void setSupercascoEnabledUseCase(MainActivity dependencyContainer, SupercascoEnabledUseCase dependency) {
        dependencyContainer.supercascoEnabledUseCase = dependency;
    }
}
