/*
 * Runs the app's launch screen. It reads an incoming deep link or push notification, stores any
 * navigation target in deeplinkNavigator under a type key, and drives SplashPresenter through
 * loading before the map opens. onCreate inflates the layout and calls setupSplash, which handles
 * the deep link, builds the presenter, subscribes to its splashState and then handles the push
 * extras. Each onResume runs a location check that either starts loading or shows an error with a
 * retry button. The presenter is cleared when the map opens and is rebuilt on demand by
 * obtainPresenter with the same collaborators.
 */
package dalrodex.today.start.presentation.splash;

import analytics.AnalyticsHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.p_2;
import androidx.lifecycle.v_2;

import auth.TokenProvider;

import booking.CarForBookingWrapper;

import cars.RemoveCarLocationUseCase;

import com.google.gson.Gson;
import com.my.tracker.MyTracker;

import config.RemoteConfigRepository;

import databinding.ActivitySplashBinding;

import fragments.BaseFragment;

import kotlin.Unit;

import launcher.ActivityLauncher;

import links.LinkValidator;

import listeners.LambdaClickListener;

import navigation.NavigationHelper;

import network.WebApi;

import notifications.NotificationType;

import orders.DeleteOrderDetalizationUseCase;

import providers.LocationGate;

import push.PushRouter;

import search.CarSearchRepository;

import session.NavigationBuilder;
import session.SessionRepository;

import settings.FeatureFlags;
import settings.SettingsProvider;

import startup.StartupInteractor;

import storage.PreferencesStorage;

import subscriptions.SubscriptionRepository;

import tracking.AnalyticsTracker;

import utils.DeeplinkUtils;
import utils.LocationChecker;
import utils.StringUtils;

import dalrodex.today.Application;
import dalrodex.today.R;
import dalrodex.today.activities.map.MapFinalActivity;
import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker;
import dalrodex.today.heplers.LocationReceiverHelper;
import dalrodex.today.push.data.db.NotificationRecordEntity;

public class SplashActivity extends BaseActivity {

    /**
     * Collaborators passed on to SplashPresenter or used as deep link storage; none is assigned in
     * this class.
     */
    NavigationHelper navigationHelper;
    WebApi sessionStore;
    TokenProvider tokenStore;
    DeleteOrderDetalizationUseCase bookingRepository;
    SubscriptionRepository subscriptionRepository;
    CarSearchRepository carSearchRepository;
    LinkValidator linkValidator;
    PreferencesStorage deeplinkNavigator;
    Gson gson;
    AnalyticsTracker analyticsTracker;
    SessionRepository appDependencies;
    LocationReceiverHelper locationHelper;
    LocationGate locationGate;
    SettingsProvider settingsProvider;
    FeatureFlags featureFlags;
    PushRouter pushRouter;
    RemoteConfigRepository remoteConfig;
    StartupInteractor startupInteractor;
    RemoveCarLocationUseCase removeCarLocationUseCase;
    NavigationBuilder navigationBuilder;
    AnalyticsHelper analyticsHelper;
    private BaseFragment currentFragment;
    /**
     * Assigned by setupSplash, set to null by resetPresenter and recreated by obtainPresenter.
     * handlePushIntent, onFragmentResult and the fine-location branch read the field directly and
     * expect it to be non-null.
     */
    private SplashPresenter splashPresenter;
    private ActivitySplashBinding binding;

    private void handlePromoCodePush(NotificationRecordEntity notificationRecordEntity) {
        // The notification's first value is stored under the promo code key.
        deeplinkNavigator.put(
                "carshare://promocode",
                notificationRecordEntity.getValue1());
    }

    private void showLoader() {
        // The loader and the error view are switched as a pair, so exactly one of them is visible
        // after this call or hideLoader.
        binding.loader.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
    }

    private void showSplashFragment() {
        // A new SplashFragment instance is created and placed in R.id.panel on every call.
        Fragment fragment = new SplashFragment();
        getSupportFragmentManager()
                .q()
                .h(null)
                .r(R.id.panel, fragment)
                .i();
    }

    private void hideLoader() {
        binding.loader.setVisibility(View.GONE);
        // Also reveals the error view, so the text the error methods set becomes visible.
        binding.errorView.setVisibility(View.VISIBLE);
    }

    private void checkLocation() {
        // The loader stays up while the check runs; the result arrives in onLocationCheckResult.
        showLoader();
        LocationChecker.check(this, this::onLocationCheckResult);
    }

    private void resetPresenter() {
        splashPresenter = null;
    }

    private SplashPresenter obtainPresenter() {
        // Rebuilt with the same collaborators as in setupSplash, but without the splashState
        // subscription and without rerunning deep link or push handling.
        if (splashPresenter == null) {
            splashPresenter = new SplashPresenter(
                    this,
                    deeplinkNavigator,
                    gson,
                    appDependencies,
                    locationHelper,
                    featureFlags,
                    linkValidator,
                    settingsProvider,
                    tokenStore,
                    removeCarLocationUseCase,
                    bookingRepository,
                    subscriptionRepository,
                    carSearchRepository,
                    analyticsTracker,
                    startupInteractor,
                    analyticsHelper,
                    sessionStore,
                    navigationHelper,
                    remoteConfig,
                    navigationBuilder,
                    locationGate
            );
        }
        return splashPresenter;
    }

    private void handleDeeplink() {
        // The tracker sees every launch intent, including one without data, before the early
        // return.
        MyTracker.handleDeeplink(getIntent());
        if (getIntent() == null || getIntent().getData() == null) return;
        try {
            String prefix = "https://carshare.example";
            String link = getIntent().getData().toString();
            // A link that DeeplinkUtils handles itself ends processing here, before any prefix
            // matching.
            if (DeeplinkUtils.tryHandleLink(link, deeplinkNavigator))
                return;
            // Only the web prefix and the custom scheme are accepted; any other link is ignored.
            // The chosen prefix is reused for every path test below.
            if (link.startsWith(prefix)) {
                // web link keeps the default prefix
            } else if (link.startsWith("carshare://")) {
                prefix = "carshare://";
            } else {
                return;
            }
            String deeplinkType = "Empty";
            // Tests run in order and the first match wins. With the custom scheme, the rent branch
            // also accepts the scheme followed directly by rent, without the deeplink path. A link
            // that matches none keeps the type Empty and triggers no action.
            if (link.startsWith(prefix + "/deeplink/buy-subscription")) {
                deeplinkType = "SUBSCRIPTION_DEEPLINKING";
            } else if (link.startsWith(prefix + "/deeplink/booking")) {
                deeplinkType = "INTEGRATION_DEEPLINKING";
            } else if (link.startsWith(prefix + "/deeplink/rent") || link.startsWith(prefix + "rent")) {
                deeplinkType = "MOSTRANS_RENT_CAR_DEEPLINKING";
            } else if (link.startsWith(prefix + "/deeplink/search")) {
                deeplinkType = "CAR_SEARCH_PLATE_DEEPLINKING";
            }
            if ("SUBSCRIPTION_DEEPLINKING".equals(deeplinkType)) {
                openDeeplink("SUBSCRIPTION_DEEPLINKING");
            } else if ("INTEGRATION_DEEPLINKING".equals(deeplinkType)) {
                handleBookingDeeplink(link, "INTEGRATION_DEEPLINKING");
            } else if ("MOSTRANS_RENT_CAR_DEEPLINKING".equals(deeplinkType)) {
                handleBookingDeeplink(link, "MOSTRANS_RENT_CAR_DEEPLINKING");
            } else if ("CAR_SEARCH_PLATE_DEEPLINKING".equals(deeplinkType)) {
                handleCarSearchDeeplink(link);
            }

        } catch (final Throwable e) {
            // Any failure while parsing or storing is reported and not rethrown, so launch
            // continues.
            ErrorTracker.reportThrowable(e);
        }
    }

    private void handlePushIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) return;
        Bundle bundle = getIntent().getExtras();
        // Read before parsing: the presence of messageId alone marks the launch as coming from a
        // push, whichever branch below runs.
        boolean hasPushId = bundle.containsKey("messageId");
        NotificationRecordEntity notificationRecordEntity = dalrodex.today.push.domain.PushRecordParser.parse(bundle);
        if (notificationRecordEntity != null) {
            if (notificationRecordEntity.getType() == NotificationType.MY_TRACKER) {
                Application.trackEvent(notificationRecordEntity.getValue1());
            } else if (notificationRecordEntity.getType() == NotificationType.NAVIGATION_TO) {
                deeplinkNavigator.put("NAVIGATE_TO", notificationRecordEntity.getValue1());
            } else if (notificationRecordEntity.getType() == NotificationType.PROMOCODE_DEEPLINK) {
                handlePromoCodePush(notificationRecordEntity);
            } else if (notificationRecordEntity.getType() == NotificationType.DEEPLINK_FROM_PUSH) {
                openDeeplink(notificationRecordEntity.getValue1());
            } else {
               // Types other than the four handled ones go to pushRouter; the JSON fallback below
               // has no such branch and ignores them.
               pushRouter.route(notificationRecordEntity);
            }
        } else if (bundle.containsKey("PUSH_RECORD")) {
            // Fallback for when the parser returns null. Gson returns null for a missing or empty
            // string, and the null check below skips that case.
            String jsonStr = bundle.getString("PUSH_RECORD");
            NotificationRecordEntity record = gson.fromJson(jsonStr, NotificationRecordEntity.class);
            if (record != null) {
                if (record.getType() == NotificationType.MY_TRACKER) {
                    Application.trackEvent(record.getValue1());
                } else if (record.getType() == NotificationType.NAVIGATION_TO) {
                    deeplinkNavigator.put("NAVIGATE_TO", record.getValue1());
                } else if (record.getType() == NotificationType.PROMOCODE_DEEPLINK) {
                    handlePromoCodePush(record);
                } else if (record.getType() == NotificationType.DEEPLINK_FROM_PUSH) {
                    openDeeplink(record.getValue1());
                }
            }
        }
        // splashPresenter is already set here, because this method is called only at the end of
        // setupSplash.
        if (hasPushId) {
            Application.isTrackerStarted = true;
            splashPresenter.onOpenedFromPush();
        }
    }

    private boolean isFineLocationDenied(@NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean noPermission = false;
        // permissions and grantResults are parallel arrays; a denied fine-location entry anywhere
        // in them makes the result true.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                noPermission = true;
            }
        }
        return noPermission;
    }

    private boolean noPermissionGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            // An empty array, which Android delivers when the request is interrupted, also counts
            // as nothing granted.
            if (grantResult == PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private void onLocationCheckResult(boolean isLocationEnabled) {
        // When location is off, the unknown error is shown; the retry button then starts loading
        // without another location check.
        if (isLocationEnabled) {
            showLoader();
            obtainPresenter().startLoading();
        } else showUnknownError();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    public p_2 getViewModelStoreOwner() {
        return v_2.a(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 157 restarts loading; any other result is ignored here.
        if (requestCode == 157) {
            obtainPresenter().startLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupSplash();
        // The back button always finishes the activity.
        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        finish();
                    }
                });
        binding.retryButton.setOnClickListener(
                new LambdaClickListener(this::onButtonClick)
        );
        // A fragment result under the RESULT key is forwarded to the presenter, whatever its
        // bundle holds.
        getSupportFragmentManager().setFragmentResultListener("RESULT", this, this::onFragmentResult);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes only to the tracker. Without setIntent, handleDeeplink and
        // handlePushIntent would still read the launch intent if they ran again.
        MyTracker.handleDeeplink(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The nothing-granted test runs first, so the fine-location branch runs only when
        // something was granted. For example, coarse location granted and fine location denied
        // leads to onFineLocationDenied.
        if (noPermissionGranted(grantResults)) {
            obtainPresenter().onPermissionsDenied();
        } else if (isFineLocationDenied(permissions, grantResults)) {
            splashPresenter.onFineLocationDenied();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so loading restarts each time the activity returns to the
        // foreground.
        checkLocation();
    }

    public void showNetworkError() {
        binding.errorText.setText(
                getString(R.string.network_error));
        hideLoader();
    }

    public void showUnknownError() {
        binding.errorText.setText(
                getString(R.string.unknown_error));
        hideLoader();
    }

    public void setupSplash() {
        handleDeeplink();
        // A new presenter replaces any previous one on each call, which lets startSplash restart
        // from scratch.
        splashPresenter = new SplashPresenter(
                this,
                deeplinkNavigator,
                gson,
                appDependencies,
                locationHelper,
                featureFlags,
                linkValidator,
                settingsProvider,
                tokenStore,
                removeCarLocationUseCase,
                bookingRepository,
                subscriptionRepository,
                carSearchRepository,
                analyticsTracker,
                startupInteractor,
                analyticsHelper,
                sessionStore,
                navigationHelper,
                remoteConfig,
                navigationBuilder,
                locationGate
        );
        splashPresenter.splashState
                .j(
                        this, this::onSplashStateChanged
                );
        // Push extras are handled last because handlePushIntent uses the presenter built just
        // above.
        handlePushIntent();
    }

    public void startSplash() {
        setupSplash();
        checkLocation();
    }

    public void openMapAndFinish() {
        ActivityLauncher.start(this, MapFinalActivity.class);
        resetPresenter();
        finish();
    }

    boolean isSplashFragmentHidden() {
        // True when no fragment is recorded or the recorded one is not visible; only then does
        // navigateWhenReady open the map.
        return currentFragment == null
                || !currentFragment.isVisible();
    }

    public void navigateWhenReady() {
        if (isSplashFragmentHidden()) {
            openMapAndFinish();
        }
    }

    public void startSplashFlow() {
        showLoader();
        // Uses obtainPresenter, so it still works after resetPresenter has cleared the field.
        obtainPresenter().startLoading();
    }

    private Unit onButtonClick() {
        startSplashFlow();
        // Returns null in place of a Unit value.
        return null;
    }

    private void onFragmentResult(String requestKey, Bundle result) {
        splashPresenter.onResultReceived();
    }

    private void onSplashStateChanged(String stateId) {
        // The state id is ignored; every emitted state shows a fresh SplashFragment.
        showSplashFragment();
    }

    private void handleBookingDeeplink(String link, String bookingType) {
        var uri = Uri.parse(link);
        String token = uri.getQueryParameter("token");
        String carId = uri.getQueryParameter("car_id");
        // Stored only when car_id is present and non-empty; token may be null and is kept as it
        // is. For example, car_id=42 with token=abc stores the JSON of that pair under the given
        // booking type.
        if (StringUtils.isNotEmpty(carId)) {
            CarForBookingWrapper carWrapper = new CarForBookingWrapper(token, carId);
            String carWrapperString = gson.toJson(carWrapper);
            deeplinkNavigator.put(bookingType, carWrapperString);
        }
    }

    private void handleCarSearchDeeplink(String link) {
        Uri uri;
        String numberPlate = null;
        try {
            uri = Uri.parse(link);
            // A parse failure leaves numberPlate null, and that null is still stored under the car
            // search key.
            numberPlate = uri.getQueryParameter("number");
        } catch (Exception ignore) {
        }
        deeplinkNavigator.put(
                "CAR_SEARCH_PLATE_DEEPLINKING",
                numberPlate
        );
    }

    private void openDeeplink(String type) {
        // The type string is handed to DeeplinkUtils together with the same storage.
        DeeplinkUtils.openDeeplink(type, deeplinkNavigator);
    }
}
