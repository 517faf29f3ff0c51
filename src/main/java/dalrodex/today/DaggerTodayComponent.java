/*
 * Builds the application's object graph by hand. Builder checks that an ApplicationContextModule
 * is set and creates SingletonC, which keeps the Context and Application. SingletonC's
 * synchronized accessors create most shared objects on first use, while its plain accessors return
 * a new object on each call over those shared ones. Below it, ServiceC, ActivityRetainedC,
 * ActivityC, FragmentC and ViewModelC hold a reference to their parent and take every dependency
 * from SingletonC's accessors, so two screens that ask for a cached object receive the same
 * instance. The state kept below SingletonC is small: ActivityRetainedC's lifecycle and pin
 * provider, ActivityC's activity, and ViewModelC's SavedStateHandle and its copy of the pin
 * provider. ViewModelC maps each view-model class to a provider lambda, and keys() reads that
 * map's keys without running any provider.
 */
package dalrodex.today;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.appinfo.ApplicationInfoDao;
import analytics2.EventTracker;
import app.device.DeviceIdProvider;
import app.errors.ErrorDispatcher;
import config.AppConfig;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import app.messaging.FcmTokenSource;
import fetch.Fetcher;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import payment2.SPayGateway;
import session.SessionIdStore;
import session.SessionIdStoreImpl;
import session.SessionIdManager;
import session.SessionIdUseCase;
import session.SessionManager;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import dalrodex.today.feature.forceupdate.ForceUpdateFragment;
import dalrodex.today.feature.forceupdate.ForceUpdateFragmentInjector;
import dalrodex.today.splash.SplashActivity;
import dalrodex.today.splash.SplashActivityFieldInjector;
import dalrodex.today.splash.SplashActivityInjector;
import dalrodex.today.splash.SplashViewModel;
import startup.StartupInitializer;
import storage.SessionStorageModule;

/**
 * The DI graph, written the way Dagger/Hilt would generate it for the application: one singleton
 * component, and below it the activity-retained, activity, fragment and view-model components that
 * Hilt's component managers build for each Hilt_* host. Every binding comes from a class of the
 * project; singletons are made once, on first use.
 */
public final class DaggerTodayComponent {
    /**
     * The outer class holds no state; the private constructor leaves builder() as the only way in.
     */
    private DaggerTodayComponent() {
    }

    /**
     * Each call returns a fresh Builder, so two calls can produce two independent SingletonC
     * graphs, each with its own cached objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one module the graph needs; build() can run more than once on the same builder,
     * and each call returns a new SingletonC over the same module.
     */
    public static final class Builder {
        /**
         * Stays null until applicationModule() is called, and build() refuses to run while it is
         * null.
         */
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * Stores the module and returns this for chaining; a null argument is accepted here and
         * only makes build() throw later.
         */
        public Builder applicationModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        /**
         * Checks the single precondition and creates the singleton component. At this point only
         * the context, the application, the scope, the data-store map and the Wi-Fi metadata
         * storage exist; everything else waits for its accessor.
         */
        public TodayComponent build() {
            // Fails fast with IllegalStateException, naming the module's canonical class, instead
            // of passing a null module on to SingletonC's constructor.
            if (applicationContextModule == null) {
                throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
            }
            return new SingletonC(applicationContextModule);
        }
    }

    /**
     * Application-wide component. A synchronized accessor builds its object once, stores it in a
     * field and returns that field from then on; an accessor without synchronized returns a new
     * object per call and shares only what it takes from the cached accessors. Every synchronized
     * method here locks this same SingletonC, and Java monitors are reentrant, so one cached
     * accessor can call another (retrofit() calling okHttpClient(), which calls getDeviceInfo())
     * on the same thread without deadlocking. It also injects two foreground services directly and
     * hands out the service and retained components.
     */
    private static final class SingletonC implements TodayComponent, dalrodex.today.fileservice.FileForegroundServiceInjector,
            dalrodex.today.inspection.data.foregroundservice.PhotoUploadServicesInjector {
        /**
         * Both are read from the module once, in the constructor, and are final, so every accessor
         * and every lower component uses the same application context.
         */
        private final Context context;
        private final Application application;
        /**
         * Lazily built singletons: each field is null until its accessor first runs, and no code
         * in this class sets it back to null afterwards.
         */
        private DeviceIdProvider deviceIdProvider;
        private AppConfig appConfig;
        private SPayGateway sPayGateway;
        private ErrorDispatcher errorDispatcher;
        private SessionIdStore sessionIdStore;
        private FcmTokenSource fcmTokenSource;
        private EventTracker eventTracker;
        private dalrodex.today.core.room.AppRoomDB database;
        private location.LocationProvider locationProvider;
        private app.registration3.NewRegistrationFlowRepository newRegistrationFlowRepository;
        private StartupInitializer startupInitializer;
        private dalrodex.today.core.ui.legacy.TopSnackBar topSnackBar;
        private app.deeplinks.AnalyticsTracker analyticsTracker;
        private app.finishorder.FinishOrderRepository finishOrderRepository;
        private repository.ConfigRepository configRepository;
        private app.analytics6.LogEventUseCase logEventUseCase;
        private app.notification.NotificationRepository notificationRepository;
        private evrolor.EvroLorRepository evroLorRepository;
        private retrofit2.Retrofit retrofit;
        private analytics7.RegistrationPresenter registrationPresenter;
        /**
         * Backing cache for dataStore(name), with one entry per file name, filled on first request
         * and never removed; a plain HashMap is enough because it is only touched inside the
         * synchronized dataStore method.
         */
        private final Map<String, DataStore<Preferences>> dataStores = new HashMap<>();
        /**
         * Kept apart from the map because SessionStorageModule creates it, not dataStore(name).
         */
        private DataStore<Preferences> commonDataStore;
        /**
         * Built eagerly with the component. SupervisorJob keeps one failed child from cancelling
         * its siblings, and the IO dispatcher runs launched work off the main thread. SingletonC
         * never cancels this scope, and it is handed to repositories, trackers and view-models in
         * place of a screen's own scope.
         */
        private final CoroutineScope applicationScope =
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

        /**
         * Reads only the context and the application from the module; no other dependency is
         * created until its accessor is asked for.
         */
        SingletonC(ApplicationContextModule module) {
            context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
            application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module);
        }

        @Override
        public void inject(App app) {
        }

        @Override
        public ApplicationInfoDao getApplicationInfoDao() {
            return db.di.DatabaseModule.INSTANCE.provideDao(database());
        }

        /**
         * Builds the Room database through DatabaseModule on the first call and keeps it. Every
         * DAO used in this graph (analytic logs, notifications, car location, order checks, last
         * car order, inspection images) is reached through this accessor.
         */
        synchronized dalrodex.today.core.room.AppRoomDB database() {
            if (database == null) database = db.di.DatabaseModule.INSTANCE.provideDatabase(context);
            return database;
        }

        /**
         * Cached FcmTokenSource returned as a Fetcher; registerDeviceUseCase() passes this same
         * instance into device registration, and SplashViewModel receives it too.
         */
        @Override
        public synchronized Fetcher getSettingsStore() {
            if (fcmTokenSource == null) fcmTokenSource = new FcmTokenSource(context);
            return fcmTokenSource;
        }

        /**
         * A new SessionManager per call, but each one wraps the single cached SessionIdStore;
         * MainActivity's logout use case is built the same way.
         */
        @Override
        public SessionManager getSessionManager() {
            return new SessionManager(sessionIdStore());
        }

        /**
         * First call builds the chain commonDataStore() → SessionIdManager → SessionIdStoreImpl
         * and caches the result, so every caller of sessionIdStore() and sessionIdUseCase() shares
         * one store object.
         */
        synchronized SessionIdStore sessionIdStore() {
            if (sessionIdStore == null) sessionIdStore = new SessionIdStoreImpl(new SessionIdManager(commonDataStore()));
            return sessionIdStore;
        }

        /** The first commit's "common" store, which keeps the session id (carried over from "temp_storage"). */
        synchronized DataStore<Preferences> commonDataStore() {
            // Created once by SessionStorageModule from the application context. The
            // SessionIdManager objects built elsewhere in this class (for logging and for both
            // HTTP clients) are separate wrappers around this same store instance.
            if (commonDataStore == null) commonDataStore = SessionStorageModule.Provider.createDataStore(context);
            return commonDataStore;
        }

        /** One preferences store per file name: a file may have only one store in the process. */
        synchronized DataStore<Preferences> dataStore(String name) {
            // Cache lookup first. For example, userRepository(), userIdRepository() and
            // hashedUserIdRepository() all ask for "user": the first call creates and stores the
            // DataStore, and the next two find that same instance in the map.
            DataStore<Preferences> store = dataStores.get(name);
            if (store == null) {
                // The lambda only supplies the file; DataStore calls it when it first needs the
                // file, which preferencesDataStoreFile places among the app's files under a name
                // derived from name.
                store = PreferenceDataStoreFactory.INSTANCE.create(
                        () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, name));
                // The store is put in the map before the method returns and the monitor is
                // released, so a second request for the same name, even from another thread, waits
                // and then finds the existing store.
                dataStores.put(name, store);
            }
            return store;
        }

        /**
         * A new use case per call, always wrapping the one cached SessionIdStore.
         */
        SessionIdUseCase sessionIdUseCase() {
            return new SessionIdUseCase(sessionIdStore());
        }

        /**
         * Cached, so the HTTP clients, device registration, analytics and several view-models all
         * receive one DeviceIdProvider made from the application context.
         */
        @Override
        public synchronized DeviceIdProvider getDeviceInfo() {
            if (deviceIdProvider == null) deviceIdProvider = new DeviceIdProvider(context);
            return deviceIdProvider;
        }

        /**
         * Binds StartupInitializer to StartupInitializerImpl, made once and then returned on every
         * call.
         */
        @Override
        public synchronized StartupInitializer getStartupInitializer() {
            if (startupInitializer == null) startupInitializer = new startup.StartupInitializerImpl();
            return startupInitializer;
        }

        /**
         * The worker map is assembled only on the first call; AppConfig receives a map from a
         * worker's class name to a function that builds that worker from its context and
         * parameters.
         */
        @Override
        public synchronized AppConfig getAppConfig() {
            if (appConfig == null) {
                // Keyed by Class.getName() of each worker class, so a lookup must use that same
                // binary name; only the two classes registered below have entries.
                Map<String, kotlin.jvm.functions.Function2<Context, androidx.work.WorkerParameters, androidx.work.ListenableWorker>> workers = new HashMap<>();
                // The lambda defers retrofitService() and database() until a worker is actually
                // created, so building AppConfig does not build the network stack or open the
                // database.
                workers.put(dalrodex.today.data.analytics.updated.worker.AnalyticsWorker.class.getName(),
                        (workerContext, parameters) -> new dalrodex.today.data.analytics.updated.worker.AnalyticsWorker(workerContext,
                                parameters, retrofitService(api.AnalyticsService.class), database().analyticLogsDao()));
                // Same deferral: evroLorRepository(), with its Retrofit service, is resolved (and
                // built if needed) only when this worker is created.
                workers.put(dalrodex.today.push.PostPushStatusWorkManager.class.getName(), (workerContext, parameters) -> new dalrodex.today.push.PostPushStatusWorkManager(workerContext, parameters, evroLorRepository()));
                appConfig = new AppConfig(workers);
            }
            return appConfig;
        }

        @Override
        public synchronized EventTracker getAnalyticsInitializer() {
            // Binds EventTracker to MyTrackerEventTracker once; logEventUseCase() and
            // SplashActivity receive this same instance.
            if (eventTracker == null) eventTracker = new analytics2.MyTrackerEventTracker();
            return eventTracker;
        }

        @Override
        public synchronized SPayGateway getSpayGateway() {
            // Constructed once with the flag true, the app's package name and the application
            // context; the payment view-models, fragments and sheets below all share it.
            if (sPayGateway == null) sPayGateway = new SPayGateway(true, context.getPackageName(), context);
            return sPayGateway;
        }

        @Override
        public synchronized ErrorDispatcher getErrorDispatcher() {
            // Built from Collections.emptySet(), which cannot be modified. The one dispatcher goes
            // to the main HTTP client, the deeplink parser and tracker, the finish-order
            // repository, the uploader services and several screens.
            if (errorDispatcher == null) errorDispatcher = new ErrorDispatcher(Collections.emptySet());
            return errorDispatcher;
        }

        /** The app's analytics events: stored by the analytics store and handed on to the trackers. */
        synchronized app.analytics6.LogEventUseCase logEventUseCase() {
            // Built once. Its arguments are resolved left to right, so the first call can also
            // build the analytics repository (and with it the Room database and WorkManager
            // lookup), the device provider, the location provider, the common data store and the
            // event tracker. The advertising-id client and SessionIdManager made here live as long
            // as the cached use case.
            if (logEventUseCase == null) {
                logEventUseCase = new app.analytics6.LogEventUseCase(registrationPresenter(),
                        new app.advertisingid.gms.GmsAdvertisingIdClient(context), getDeviceInfo(), locationProvider(),
                        userIdRepository(), new SessionIdManager(commonDataStore()), getAnalyticsInitializer(),
                        "5.14.0", "release", true, applicationScope, context);
            }
            return logEventUseCase;
        }

        /** The screens' event tracker: events with the app's meta, stored by the analytics store. */
        analytics.AnalyticsV2TrackerImpl analyticsV2Tracker() {
            // A new tracker on every call, with a new Gson, meta creator and advertising-id
            // client; the session store, the registration presenter and logEventUseCase() are the
            // cached ones, so trackers built at different times log through the same use case.
            return new analytics.AnalyticsV2TrackerImpl(Dispatchers.getIO(), new com.google.gson.Gson(), sessionIdUseCase(),
                    new app.analytics2.AnalyticsMetaCreator(context, lastLocationRepository(), getDeviceInfo(),
                            new app.advertisingid.gms.GmsAdvertisingIdClient(context), userIdRepository()),
                    registrationPresenter(), logEventUseCase());
        }

        /**
         * A new tracker per call over the cached log use case; BonusActivity and the penalty and
         * chat-bot screens each get their own.
         */
        dalrodex.today.analyticsV2.domain.event.BackButtonTracker backButtonTracker() {
            return new dalrodex.today.analyticsV2.domain.event.BackButtonTracker(logEventUseCase());
        }

        /**
         * Builds its BackButtonTracker inline, the same construction backButtonTracker() uses; the
         * analytics and its tracker both log through the one cached use case.
         */
        app.analytics3.LoginAnalytics loginAnalytics() {
            return new app.analytics3.LoginAnalytics(logEventUseCase(),
                    new dalrodex.today.analyticsV2.domain.event.BackButtonTracker(logEventUseCase()));
        }

        /**
         * Built once, with the parser's dependencies resolved first. configRepository() and
         * driverSession() both create Retrofit services, so the first call here also builds the
         * OkHttp client and Retrofit. The same ErrorDispatcher instance goes to the parser and to
         * the tracker.
         */
        synchronized app.deeplinks.AnalyticsTracker deeplinkHandler() {
            if (analyticsTracker == null) {
                analyticsTracker = new app.deeplinks.AnalyticsTracker(deeplinkNavigator(),
                        new app.deeplinks.DeeplinkParser(configRepository(), sessionIdStore(), driverSession(),
                                getErrorDispatcher(), new support.GetSupportWebViewParamsUseCase(configRepository(), sessionIdStore()),
                                true),
                        getErrorDispatcher());
            }
            return analyticsTracker;
        }

        /**
         * A new router per call over the cached MeltaTec repository; deeplinkHandler() is its only
         * caller and caches what it builds, so after a successful first build this is not called
         * again.
         */
        app.deeplinks.DeeplinkNavigator deeplinkNavigator() {
            return new app.deeplink.DeeplinkRouter(meltaTecRepository());
        }

        /** No module turns Hilt's fragment getContext fix off. */
        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        @Override
        public app.deeplinks.AnalyticsTracker provideDependencies() {
            return deeplinkHandler();
        }

        /**
         * Typed as the DriverSession interface while holding an OrderRepositoryImpl.
         */
        private app.order.repository.DriverSession driverSession;

        /** The rider's order, polled from the server; one per process, its flows shared by the screens. */
        synchronized app.order.repository.DriverSession driverSession() {
            // The first call resolves a Retrofit service, the "order" data store and a new
            // LastLocationRepositoryImpl over "last_location"; the map, status, menu, refuel and
            // booking code all read this one instance.
            if (driverSession == null) {
                driverSession = new app.order.repository.OrderRepositoryImpl(retrofitService(app.order.service.PromoCodeService.class),
                        dataStore("order"), lastLocationRepository());
            }
            return driverSession;
        }

        /**
         * One TopSnackBar for the process, built with a new SnackbarHelper; every activity and
         * fragment below that takes a snackbar gets this instance.
         */
        synchronized dalrodex.today.core.ui.legacy.TopSnackBar topSnackBar() {
            if (topSnackBar == null) {
                topSnackBar = new dalrodex.today.core.ui.legacy.TopSnackBar(new app.designsystem.SnackbarHelper());
            }
            return topSnackBar;
        }

        synchronized app.notification.NotificationRepository notificationRepository() {
            // Built once from the notification DAO, the "notifications" data store and
            // applicationScope, which nothing in this class cancels, rather than from a screen's
            // scope.
            if (notificationRepository == null) {
                notificationRepository = new app.notification.NotificationsRepositoryImpl(database().notificationDao(),
                        dataStore("notifications"), applicationScope);
            }
            return notificationRepository;
        }

        synchronized evrolor.EvroLorRepository evroLorRepository() {
            // Cached with the application scope; the push-status worker factory, MainActivity and
            // SplashViewModel all reach this one instance.
            if (evroLorRepository == null) {
                evroLorRepository = new evrolor.EvroLorRepositoryImpl(retrofitService(evrolor.push.PushApi.class), applicationScope);
            }
            return evroLorRepository;
        }

        /**
         * A new repository per call over the shared "session_state" store; the push service,
         * splash and main menu each make one, and all of them sit on that store.
         */
        app.notificationcount.repository.NotificationCountRepository notificationCountRepository() {
            return new app.notificationcount.repository.NotificationCountRepositoryImpl(dataStore("session_state"));
        }

        /**
         * A new repository per call, over a Retrofit service and the shared "selfie" store; the
         * selfie overlay, the two-button camera fragment and SolleToViewModel each get their own.
         */
        app.selfie.data.SelfieRepository selfieRepository() {
            return new app.selfie.data.SelfieRepositoryImpl(retrofitService(app.tariff.api.TariffApi.class), dataStore("selfie"));
        }

        /**
         * A new repository per call with its own Gson. FinishOrderLoaderViewModel calls this
         * twice, so its get and remove use cases hold two repository objects over the same DAO and
         * the same "car_location" store.
         */
        carlocation.CarLocationRepository carLocationRepository() {
            return new carlocation.CarLocationRepositoryImpl(retrofitService(carlocation.CarLocationApi.class),
                    database().carLocationDao(), new com.google.gson.Gson(), dataStore("car_location"));
        }

        /**
         * Built once on the Gson Retrofit rather than the JSON one, with the IO dispatcher, three
         * DAOs from the one database, a new Gson and the shared error dispatcher.
         */
        synchronized app.finishorder.FinishOrderRepository finishOrderRepository() {
            if (finishOrderRepository == null) {
                finishOrderRepository = new app.finishorder.FinishOrderRepositoryImpl(gsonRetrofit().create(app.api.order.OrderFinishApi.class),
                        Dispatchers.getIO(), database().orderCheckDao(), new com.google.gson.Gson(), database().carLocationDao(),
                        database().lastCarOrderDao(), getErrorDispatcher());
            }
            return finishOrderRepository;
        }

        private c10.CarActionRepository carActionRepository;

        /**
         * Cached, so the finish-order view-models and CarOperationViewModel send car commands
         * through one repository.
         */
        synchronized c10.CarActionRepository carActionRepository() {
            if (carActionRepository == null) {
                carActionRepository = new c10.CarActionRepositoryImpl(retrofitService(caraction.network.CarCommandService.class));
            }
            return carActionRepository;
        }

        private app.stories.repository.StoriesRepository storiesRepository;

        /** One for the process: it keeps the fetched stories and the seen ones until they are sent. */
        synchronized app.stories.repository.StoriesRepository storiesRepository() {
            // Cached; the timer, useful and discounts screens reach it through
            // GetStoryByCodeUseCase and StoriesViewModel gets it directly.
            if (storiesRepository == null) {
                storiesRepository = new app.stories.repository.StoriesRepositoryImpl(retrofitService(app.stories.StoriesApi.class));
            }
            return storiesRepository;
        }

        /** The server's APIs: Retrofit services on the app's network stack (app/api4/NetworkModule). */
        <T> T retrofitService(Class<T> api) {
            return retrofit().create(api);
        }

        /**
         * Built once from NetworkModule with a new debug-settings repository over the shared
         * "debug_settings" store, the cached OkHttp client, and a converter made from
         * NetworkModule's Json for application/json bodies.
         */
        synchronized retrofit2.Retrofit retrofit() {
            if (retrofit == null) {
                retrofit = app.api4.NetworkModule.INSTANCE.retrofit(debugSettingsRepository(), okHttpClient(),
                        app.retrofit.converter.ConverterExtensionsKt.asConverterFactory(app.api4.NetworkModule.INSTANCE.getJson(),
                                okhttp3.MediaType.get("application/json")));
            }
            return retrofit;
        }

        /**
         * Shared by retrofit(), gsonRetrofit() and the Retrofit driveApi() derives from it, so
         * they use one client and its connection pool; the photo-upload Retrofit uses a client of
         * its own.
         */
        private okhttp3.OkHttpClient okHttpClient;

        synchronized okhttp3.OkHttpClient okHttpClient() {
            // The client gets the cached device provider, a new SessionIdManager over the common
            // store and the cached error dispatcher; photoUploaderRepository() builds a second
            // client with null in the last place.
            if (okHttpClient == null) {
                okHttpClient = app.api4.NetworkModule.INSTANCE.okHttpClient(getDeviceInfo(), new SessionIdManager(commonDataStore()),
                        getErrorDispatcher());
            }
            return okHttpClient;
        }

        /**
         * A new repository per call over the shared "messaging" store; the push service, splash,
         * SMS step and chat-bot screen each make one.
         */
        messaging.MessagingTokenRepository messagingTokenRepository() {
            return new messaging.MessagingTokenRepositoryImpl(dataStore("messaging"));
        }

        /**
         * A new repository per call; only SplashViewModel takes it.
         */
        app.forceupdate.ForceUpdateRepository forceUpdateRepository() {
            return new app.forceupdate.ForceUpdateRepositoryImpl(retrofitService(app.forceupdate.ForceUpdateService.class));
        }

        /**
         * Binds LocationProvider to FusedLocationSource once; maps, sheets, the booking card and
         * many view-models all receive this instance.
         */
        synchronized location.LocationProvider locationProvider() {
            if (locationProvider == null) locationProvider = new app.location.FusedLocationSource(context);
            return locationProvider;
        }

        /**
         * Sign-in and registration singletons, each null until its accessor first runs.
         */
        private authorization.repository.AuthorizationRepository authorizationRepository;
        private signup.SignUpTokenRepository signUpTokenRepository;
        private app.registration3.RegistrationRepository registrationRepository;

        /** One for the process: the sign-in screens share its chosen country and last phone. */
        synchronized authorization.repository.AuthorizationRepository authorizationRepository() {
            // Cached, so the intro, countries, phone and SMS view-models and the screens that read
            // the same repository share one object.
            if (authorizationRepository == null) {
                authorizationRepository = new authorization.repository.AuthorizationRepositoryImpl(
                        retrofitService(auth.network.AuthorizationApi.class));
            }
            return authorizationRepository;
        }

        /**
         * Built once over the "signup_token" store; LogInUseCase, the registration repository and
         * the authorization intro screen share it.
         */
        synchronized signup.SignUpTokenRepository signUpTokenRepository() {
            if (signUpTokenRepository == null) signUpTokenRepository = new signup.SignUpTokenRepositoryImpl(dataStore("signup_token"));
            return signUpTokenRepository;
        }

        /** The registration's answers are Gson models: its API goes through a Gson Retrofit on the same client. */
        synchronized app.registration3.RegistrationRepository registrationRepository() {
            // The first call resolves signUpTokenRepository(), sessionIdStore() and
            // newRegistrationFlowRepository(), all cached, so this repository sits on the same
            // flow holder as the registration view-models' use cases.
            if (registrationRepository == null) {
                registrationRepository = new app.registration3.RegistrationRepositoryImpl(
                        gsonRetrofit().create(app.signup.SignupApi.class),
                        Dispatchers.getIO(), signUpTokenRepository(), sessionIdStore(), newRegistrationFlowRepository());
            }
            return registrationRepository;
        }

        private retrofit2.Retrofit gsonRetrofit;

        /** The APIs whose answers are Gson models: a Gson Retrofit on the same client. */
        synchronized retrofit2.Retrofit gsonRetrofit() {
            // Same NetworkModule factory and the same cached OkHttp client as retrofit(); only the
            // converter differs, so both Retrofit instances send requests through one client.
            if (gsonRetrofit == null) {
                gsonRetrofit = app.api4.NetworkModule.INSTANCE.retrofit(debugSettingsRepository(), okHttpClient(),
                        retrofit2.converter.gson.GsonConverterFactory.create());
            }
            return gsonRetrofit;
        }

        private favoritelocation.repository.FavoriteLocationRepository favoriteLocationRepository;
        private fixtariffemitter.MelleVioAddressEmitter melleVioAddressEmitter;

        /**
         * Cached; the favourite-location, fix-address and favourite-location map view-models share
         * it.
         */
        synchronized favoritelocation.repository.FavoriteLocationRepository favoriteLocationRepository() {
            if (favoriteLocationRepository == null) {
                favoriteLocationRepository = new favoritelocation.repository.FavoriteLocationRepositoryImpl(
                        retrofitService(api.FavoriteLocationApi.class));
            }
            return favoriteLocationRepository;
        }

        /** The fix-tariff address chosen on the address sheet, handed back to the screen that opened it. */
        synchronized fixtariffemitter.MelleVioAddressEmitter melleVioAddressEmitter() {
            if (melleVioAddressEmitter == null) melleVioAddressEmitter = new fixtariffemitter.MelleVioAddressEmitter();
            return melleVioAddressEmitter;
        }

        private app.promocode.repository.PromoCodeRepository promoCodeRepository;
        private app.usercoordinates.PostWifiDataRepository postWifiDataRepository;

        /** One for the process: the screens listen to its updates after a code is applied. */
        synchronized app.promocode.repository.PromoCodeRepository promoCodeRepository() {
            // Cached; payment, checkout, discount, referral and tariff view-models all receive the
            // one instance.
            if (promoCodeRepository == null) {
                promoCodeRepository = new app.promocode.repository.PromoCodeRepositoryImpl(retrofitService(promocode2.PromoCodeApi.class));
            }
            return promoCodeRepository;
        }

        /**
         * A new repository per call; only NotificationsViewModel takes it.
         */
        app.messages.MessagesRepository messagesRepository() {
            return new app.messages.MessagesRepositoryImpl(retrofitService(messages.network.MessagesService.class));
        }

        /**
         * Typed as BenefitsApi while holding a SyrovelRepositoryImpl.
         */
        private app.benefits.BenefitsApi benefitsApi;

        /** One for the process: the bonus screens listen to its change events. */
        synchronized app.benefits.BenefitsApi benefitsApi() {
            // Built once with a new InspectionImageDaoImpl around the cached database; many
            // payment, loyalty and checkout view-models share the result.
            if (benefitsApi == null) {
                benefitsApi = new app.benefits.SyrovelRepositoryImpl(retrofitService(syrovel.api.SyrovelService.class),
                        new database.InspectionImageDaoImpl(database()));
            }
            return benefitsApi;
        }

        /**
         * A new repository per call over the shared "offer" store.
         */
        offer.OfferRepository offerRepository() {
            return new offer.OfferRepositoryImpl(dataStore("offer"));
        }

        /** The car tariff API whose answers are Gson models as ApiResult (the partner-rent info screen's tariff). */
        network.DriveApi driveApi() {
            // newBuilder() copies gsonRetrofit's settings, adds ResultCallAdapterFactory and
            // builds a separate Retrofit, so the shared gsonRetrofit stays unchanged. This
            // Retrofit is rebuilt on every call and not kept; ExternalRentInfoViewModel's
            // CarTariffUseCase is its only caller.
            return gsonRetrofit().newBuilder().addCallAdapterFactory(network.ResultCallAdapterFactory.create()).build()
                    .create(network.DriveApi.class);
        }

        /**
         * A new repository per call over the SPay Retrofit service.
         */
        spayment.SPayRepository sPayRepository() {
            return new spayment.SPayRepositoryImpl(retrofitService(spayment.SPayApi.class));
        }

        private radar.RadarEnabledRepository radarEnabledRepository;

        /** The radar's on/off state lives for the process. */
        synchronized radar.RadarEnabledRepository radarEnabledRepository() {
            // Cached; the map controller, the booking checks, the car-operation view-model and the
            // radar view-models all read one RadarEnabledRepositoryImpl.
            if (radarEnabledRepository == null) radarEnabledRepository = new radar.RadarEnabledRepositoryImpl();
            return radarEnabledRepository;
        }

        private coordinates.CoordinatesStore coordinatesStore;

        /** The radar pin's point: the radar map writes it, the radar sheet reads it. */
        synchronized coordinates.CoordinatesStore coordinatesStore() {
            // Cached, so RadarContentViewModel and RadarViewModel, although built in separate
            // ViewModelC instances, receive the same store.
            if (coordinatesStore == null) coordinatesStore = new coordinates.CoordinatesStore();
            return coordinatesStore;
        }

        private geojson.GeoJsonStore geoJsonStore;

        /** The radar's area: the radar map draws it. */
        synchronized geojson.GeoJsonStore geoJsonStore() {
            // RadarViewModel receives this store itself, while RadarContentViewModel receives only
            // its radar GeoJSON emitter, taken from the same cached store.
            if (geoJsonStore == null) geoJsonStore = new geojson.GeoJsonStore();
            return geoJsonStore;
        }

        /**
         * A new wrapper per call, but all of them, including the ones MainActivity and
         * DebugSettingsViewModel build inline, sit on the one "debug_settings" store.
         */
        app.config.DebugSettingsRepositoryImpl debugSettingsRepository() {
            return new app.config.DebugSettingsRepositoryImpl(dataStore("debug_settings"));
        }

        /**
         * A new use case per call over the cached sign-up token repository and session store, plus
         * a new device-registration chain.
         */
        app.auth.domain.LogInUseCase logInUseCase() {
            return new app.auth.domain.LogInUseCase(signUpTokenRepository(), registerDeviceUseCase(), sessionIdStore());
        }

        /**
         * A new repository per call over "user", the store that userIdRepository() and
         * hashedUserIdRepository() also wrap.
         */
        app.user.data.UserRepository userRepository() {
            return new app.user.data.UserRepositoryImpl(dataStore("user"));
        }

        /**
         * A new wrapper per call on the shared "user" store; used by logging, meta creation, car
         * fetching, booking and many view-models.
         */
        userid.UserIdRepository userIdRepository() {
            return new userid.UserIdRepositoryImpl(dataStore("user"));
        }

        /**
         * A new repository per call over the shared "last_location" store and the application
         * scope; driverSession() and the analytics meta creator each hold their own.
         */
        app.api4.LastLocationRepository lastLocationRepository() {
            return new app.core.repository.LastLocationRepositoryImpl(dataStore("last_location"), applicationScope);
        }

        /**
         * A new wrapper per call over the shared "user" store; only SplashViewModel takes it.
         */
        hasheduserid.HashedUserIdRepository hashedUserIdRepository() {
            return new hasheduserid.HashedUserIdRepositoryImpl(dataStore("user"));
        }

        /**
         * A new use case per call over the cached config repository and session store, with the
         * application scope.
         */
        app.config3.UpdateAllConfigsUseCase updateAllConfigsUseCase() {
            return new app.config3.UpdateAllConfigsUseCase(configRepository(), sessionIdStore(), applicationScope);
        }

        /**
         * A new chain per call: a device-registration repository (a Retrofit service, the flag
         * true and the cached FCM token source), the cached device provider and a new
         * advertising-id client.
         */
        messaging.RegisterDeviceUseCase registerDeviceUseCase() {
            return new messaging.RegisterDeviceUseCaseImpl(
                    new devices.DeviceRegistrationRepositoryImpl(retrofitService(api.device.DeviceApi.class), true, getSettingsStore()),
                    getDeviceInfo(), new app.advertisingid.gms.GmsAdvertisingIdClient(context));
        }

        /**
         * One flow holder for the registration: the save, get and reset use cases built elsewhere
         * in this class all act on this instance.
         */
        synchronized app.registration3.NewRegistrationFlowRepository newRegistrationFlowRepository() {
            if (newRegistrationFlowRepository == null) {
                newRegistrationFlowRepository = new app.registration3.NewRegistrationFlowRepositoryImpl();
            }
            return newRegistrationFlowRepository;
        }

        /**
         * Built once; the deeplink parser, the splash, tariff, payment and registration code and
         * many other view-models read config through this single repository.
         */
        synchronized repository.ConfigRepository configRepository() {
            if (configRepository == null) configRepository = new repository.ConfigRepositoryImpl(retrofitService(api.ConfigService.class));
            return configRepository;
        }

        /**
         * The log use case is resolved before the lambda is made, so each returned tracker holds
         * the cached instance; the lambda forwards event name, screen name and payload unchanged
         * to its invoke method.
         */
        analytics6.AnalyticsTracker eventTracker() {
            app.analytics6.LogEventUseCase log = logEventUseCase();
            return (eventName, screenName, payload) -> log.invoke(eventName, screenName, payload);
        }

        /**
         * A new repository per call; restore, main menu and Syrovel loyalty view-models each get
         * their own.
         */
        app.profile.repository.UserProfileRepository userProfileRepository() {
            return new app.profile.repository.UserProfileRepositoryImpl(retrofitService(network.profile.UserProfileService.class));
        }

        /**
         * A new ErrorMapper with its own Gson on every call.
         */
        app.errormapping.ErrorMapper errorMapper() {
            return new app.errormapping.ErrorMapper(new com.google.gson.Gson());
        }

        /**
         * Built once with the analytics DAO, WorkManager and the application scope.
         * WorkManager.getInstance(context) requires WorkManager to be initialised, so the first
         * call here must come after that.
         */
        synchronized analytics7.RegistrationPresenter registrationPresenter() {
            if (registrationPresenter == null) {
                registrationPresenter = new analytics7.AnalyticsRepositoryImpl(database().analyticLogsDao(),
                        androidx.work.WorkManager.getInstance(context), applicationScope);
            }
            return registrationPresenter;
        }

        /** The main screen's map: MainActivity pads the camera that MapFragment's controllers move. */
        private app.geo.MapViewHolder mapViewHolder;
        private map.controls.CameraPaddingController cameraPaddingController;
        private analytics3.BookingAnalytics bookingAnalytics;

        /**
         * Binds MapViewHolder to carsharing.map.MapViewHolder once; MapFragment and
         * FixCheckoutViewModel share it.
         */
        synchronized app.geo.MapViewHolder mapViewHolder() {
            if (mapViewHolder == null) mapViewHolder = new carsharing.map.MapViewHolder();
            return mapViewHolder;
        }

        /** One for the car-photo screens: the car the list picks stays on the details screen's events. */
        synchronized analytics3.BookingAnalytics bookingAnalytics() {
            if (bookingAnalytics == null) bookingAnalytics = new analytics3.BookingAnalytics(logEventUseCase());
            return bookingAnalytics;
        }

        /**
         * Cached, so the controller MainActivity receives is the one mapControllerGroup() puts
         * into MapFragment's group.
         */
        synchronized map.controls.CameraPaddingController cameraPaddingController() {
            if (cameraPaddingController == null) cameraPaddingController = new map.controls.CameraPaddingController();
            return cameraPaddingController;
        }

        /**
         * A new group per call, but its four controllers are all cached, so the group MapFragment
         * gets and FixCheckoutViewModel's camera-state, zoom and isochrone controllers are the
         * same objects.
         */
        map.controls.MapControllerGroup mapControllerGroup() {
            return new map.controls.MapControllerGroup(cameraStateProvider(), zoomToPointController(), isochroneMapController(),
                    cameraPaddingController());
        }

        private ralvedex.RalveDexRepository ralveDexRepository;

        /** One list of the map's cars for the process: the map keeps its markers from it. */
        synchronized ralvedex.RalveDexRepository ralveDexRepository() {
            // Cached; MapFragment, fetchCarsUseCase() and CarFiltersViewModel all use this
            // instance.
            if (ralveDexRepository == null) {
                ralveDexRepository = new ralvedex.RalveDexRepositoryImpl(retrofitService(app.ralvedex.RalveDexApi.class));
            }
            return ralveDexRepository;
        }

        private filter.repository.FiltersRepository filtersRepository;

        /** One store of the chosen filters for the process: the filters screen writes it, the map reads it. */
        synchronized filter.repository.FiltersRepository filtersRepository() {
            // Cached; MapFragment, fetchCarsUseCase(), CarFiltersViewModel and
            // RadarContentViewModel share it.
            if (filtersRepository == null) {
                filtersRepository = new filter.repository.FiltersRepositoryImpl(retrofitService(filter.service.FiltersService.class));
            }
            return filtersRepository;
        }

        /** The map's car request: the chosen filters, else the models of the categories near the map's centre. */
        app.map.cars.FetchCarsUseCase fetchCarsUseCase() {
            return new app.map.cars.FetchCarsUseCase(ralveDexRepository(), filtersRepository(), sessionIdStore(), configRepository(),
                    mapCenterHolder(), userIdRepository(), lastLocationRepository());
        }

        /**
         * A new repository per call; the AldeNex and driving-details view-models each get their
         * own.
         */
        aldenex.AldeNexRepository aldeNexRepository() {
            return new aldenex.AldeNexRepositoryImpl(retrofitService(api.AldeNexService.class));
        }

        /**
         * A new repository per call; the main menu, radar and booking checks each get their own.
         */
        app.cyvirio.CyviRioRepository cyviRioRepository() {
            return new app.cyvirio.CyviRioRepositoryImpl(retrofitService(app.cyvirio.CyviRioApi.class));
        }

        private paymentmethod.repository.PaymentMethodsRepository paymentMethodsRepository;

        /** One for the process: its change signal (a priority set, a card added) reloads every list of cards. */
        synchronized paymentmethod.repository.PaymentMethodsRepository paymentMethodsRepository() {
            // Built once; payment, bonus, checkout, penalty, installment and debt view-models all
            // take this one repository.
            if (paymentMethodsRepository == null) {
                paymentMethodsRepository = new paymentmethod.repository.PaymentMethodsRepositoryImpl(
                        retrofitService(app.payment.api.PaymentMethodsApi.class));
            }
            return paymentMethodsRepository;
        }

        /** The penalties' answers are Gson models (both penalty versions). */
        penalty.installment.PenaltiesRepository penaltiesRepository() {
            // A new repository per call on the Gson Retrofit with a new PenaltyMapper, so
            // view-models that call it twice hold two repositories.
            return new penalty.installment.PenaltiesRepositoryImpl(gsonRetrofit().create(penalty.installment.PenaltiesApi.class),
                    new penalty.installment.PenaltyMapper());
        }

        private app.fines.FinesRepository finesRepository;

        /** One for the process: the list and the detail screen share its pages. */
        synchronized app.fines.FinesRepository finesRepository() {
            // Built once on the Gson Retrofit; the penalty list, detail and feedback view-models
            // receive the same instance.
            if (finesRepository == null) {
                finesRepository = new app.fines.FinesRepositoryImpl(gsonRetrofit().create(app.fines.FinesApi.class),
                        new app.fines.FineMapper());
            }
            return finesRepository;
        }

        /**
         * A new use case per call over the cached config repository, a new debug-settings wrapper
         * and the cached session store.
         */
        app.config3.ConfigFeaturesAvailabilityUseCase configFeaturesAvailabilityUseCase() {
            return new app.config3.ConfigFeaturesAvailabilityUseCase(configRepository(), debugSettingsRepository(), sessionIdStore());
        }

        /**
         * A new resolver per call, with new DesignColors over the application context and new
         * DesignFonts; tariffPackagesRepository() keeps the one it received at its first build.
         */
        app.designsystem.ColorResolver colorResolver() {
            return new app.designsystem.ColorResolver(new dalrodex.today.core.ui.legacy.DesignColors(context),
                    new app.designsystem.DesignFonts());
        }

        /**
         * Typed as CarApi while holding an InsuranceRepositoryImpl.
         */
        private app.car.api.CarApi insuranceRepository;

        synchronized app.car.api.CarApi insuranceRepository() {
            // Built once; the tariff package repository and the insurance, checkout, tariff and
            // booking view-models share it.
            if (insuranceRepository == null) {
                insuranceRepository = new app.car.api.InsuranceRepositoryImpl(retrofitService(insurance.InsuranceApi.class));
            }
            return insuranceRepository;
        }

        /**
         * A new use case per call, which builds two repositories of its own: a Fenvelix repository
         * and a RadarRepositoryImpl, each on a new Retrofit service. Config, driver session, radar
         * state and MeltaTec are cached; debug settings, CyviRio and user-id are new wrappers; the
         * last argument is true.
         */
        bookcar.BookCarWithChecksUseCase bookCarWithChecksUseCase() {
            return new bookcar.BookCarWithChecksUseCase(
                    new fenvelix.repository.FenvelixRepositoryImpl(retrofitService(fenvelix.api.UserApi.class)), configRepository(),
                    debugSettingsRepository(), cyviRioRepository(), driverSession(),
                    new radar.RadarRepositoryImpl(retrofitService(app.radar.api.RadarApi.class)),
                    radarEnabledRepository(), userIdRepository(), meltaTecRepository(), true);
        }

        private norrelio.MeltaTecRepository meltaTecRepository;

        /**
         * Cached; the deeplink router, the booking checks, the car-plate search and the MeltaTec
         * and tariff view-models all use it.
         */
        synchronized norrelio.MeltaTecRepository meltaTecRepository() {
            if (meltaTecRepository == null) {
                meltaTecRepository = new norrelio.MeltaTecRepositoryImpl(retrofitService(norrelio.CarApi.class));
            }
            return meltaTecRepository;
        }

        private tariff.repository.TariffPackagesRepository tariffPackagesRepository;

        /**
         * The first call also resolves a new ColorResolver and the cached insurance repository;
         * both are kept inside this one repository from then on.
         */
        synchronized tariff.repository.TariffPackagesRepository tariffPackagesRepository() {
            if (tariffPackagesRepository == null) {
                tariffPackagesRepository = new tariff.repository.TariffPackagesRepositoryImpl(retrofitService(tariff.network.TariffService.class),
                        colorResolver(), insuranceRepository());
            }
            return tariffPackagesRepository;
        }

        private loyalty.repository.LoyaltyRepository loyaltyRepository;

        /** One for the process: the screens listen to its loyalty updates. */
        synchronized loyalty.repository.LoyaltyRepository loyaltyRepository() {
            // Cached; the payment, tariff, loyalty and loyalty-profile view-models share it.
            if (loyaltyRepository == null) {
                loyaltyRepository = new loyalty.repository.LoyaltyRepositoryImpl(retrofitService(loyalty.datasource.LoyaltyDataSource.class));
            }
            return loyaltyRepository;
        }

        private app.fileupload2.FileUploadService fileUploadService;

        /** One for the process: the upload service and the receipt review share its bucket states. */
        synchronized app.fileupload2.FileUploadService fileUploadService() {
            // Built once by FileUploadModule from the config repository, a new
            // UploadRequestFactory, the IO dispatcher and a FileUploadRepository on the upload
            // Retrofit service.
            if (fileUploadService == null) {
                fileUploadService = inspection.fileupload.di.FileUploadModule.INSTANCE.provideInspectionFileUploader(configRepository(),
                        new app.fileupload.UploadRequestFactory(), Dispatchers.getIO(),
                        new upload.FileUploadRepository(retrofitService(app.network3.UploadApi.class)));
            }
            return fileUploadService;
        }

        /**
         * The four upload use cases each wrap the one cached FileUploadService, the same one
         * PostFeedbackViewModel and the receipt review view-model use, so all of them act on one
         * service object.
         */
        @Override
        public void injectFileForegroundService(dalrodex.today.fileservice.FileForegroundService service) {
            service.uploadUseCase = new app.fileupload.GetFileUploadDataUseCase(fileUploadService(), sessionIdStore());
            service.uploadQueue = new app.fileupload.UploadStateUseCase(fileUploadService());
            service.progressNotifier = new app.fileupload.UpdateUploadStateUseCase(fileUploadService());
            service.uploadDataSource = new app.fileupload.GetBucketStateUseCase(fileUploadService());
            // A new S3Uploader per injection, given only the application context.
            service.transferUtilityProvider = new app.s3.S3Uploader(context);
        }

        private app.finishorder.OrderStore orderStore;

        /** The rent the old inspection steps read (one store, so the activity's writes reach the steps). */
        synchronized app.finishorder.OrderStore orderStore() {
            // Obtained from DataModule on the first call and kept here.
            if (orderStore == null) {
                orderStore = di.DataModule.INSTANCE.provideService();
            }
            return orderStore;
        }

        /**
         * A new accessor per call; InspectionActivity and the five inspection view-models each get
         * their own, all over the one cached OrderStore.
         */
        inspection.usecase.InspectionStatusAccessor inspectionStatusAccessor() {
            return new inspection.usecase.InspectionStatusAccessor(orderStore());
        }

        /**
         * A new repository per call over the inspection Retrofit service.
         */
        inspection.repository.InspectionRepository inspectionRepository() {
            return new inspection.repository.InspectionRepositoryImpl(retrofitService(network.api.InspectionApi.class));
        }

        /**
         * A new repository per call over the inspection image DAO of the one Room database.
         */
        inspection.InspectionImageRepository inspectionImageRepository() {
            return new app.finishorder.InspectionImageRepositoryImpl(database().inspectionImageDao());
        }

        /**
         * Built on the first photoUploaderRepository() call and kept; the repository built around
         * it is not kept.
         */
        private retrofit2.Retrofit photoUploadRetrofit;

        /**
         * The photo uploads drop a photo on retrofit's HttpException 429: their client has no exception interceptor.
         * Their answers are BaseResponse, read by Gson.
         */
        synchronized app.finishorder.PhotoUploaderRepository photoUploaderRepository() {
            // The client comes straight from NetworkModule rather than okHttpClient(), so it is a
            // separate client with its own connection pool; the device provider and the common
            // store behind its SessionIdManager are still the shared ones.
            if (photoUploadRetrofit == null) {
                photoUploadRetrofit = app.api4.NetworkModule.INSTANCE.retrofit(debugSettingsRepository(),
                        app.api4.NetworkModule.INSTANCE.okHttpClient(getDeviceInfo(), new SessionIdManager(commonDataStore()), null),
                        retrofit2.converter.gson.GsonConverterFactory.create());
            }
            // A new PhotoUploaderRepositoryImpl on every call, each with a new PhotoUploadApi
            // proxy from the kept Retrofit.
            return new app.finishorder.PhotoUploaderRepositoryImpl(photoUploadRetrofit.create(app.api.order.PhotoUploadApi.class), Dispatchers.getIO());
        }

        /**
         * The delete and pending-list use cases each get their own InspectionImageRepositoryImpl,
         * but both are over the inspection image DAO of the one database.
         */
        @Override
        public void injectDamagePhotosUploader(dalrodex.today.inspection.data.foregroundservice.DamagePhotosUploaderForegroundService service) {
            service.imageRepository = new inspection.usecase.DeleteInspectionUseCase(inspectionImageRepository());
            service.errorReporter = getErrorDispatcher();
            // Damage photos go through UploadOrderImagesUseCase; the selfie service below uses
            // UploadOrderImageUseCase, each on its own new photo uploader repository.
            service.damageUploadApi = new inspection.usecase.UploadOrderImagesUseCase(photoUploaderRepository());
            service.pendingImageStore = new inspection.usecase.GetInspectionItemsUseCase(inspectionImageRepository());
        }

        /**
         * Differs from the damage service in two places: the pending list comes from
         * GetAllInspectionItemsUseCase, and the service also receives a SelfieCameraErrorTracker
         * as uploadSettings.
         */
        @Override
        public void injectSelfieUploader(dalrodex.today.inspection.data.foregroundservice.SelfieUploaderForegroundService service) {
            service.imageRepository = new inspection.usecase.DeleteInspectionUseCase(inspectionImageRepository());
            service.errorReporter = getErrorDispatcher();
            service.selfieUploadApi = new inspection.usecase.UploadOrderImageUseCase(photoUploaderRepository());
            service.pendingImageStore = new inspection.usecase.GetAllInspectionItemsUseCase(inspectionImageRepository());
            service.uploadSettings = new app.analytics3.SelfieCameraErrorTracker(analyticsV2Tracker());
        }

        private app.zones.repository.ZonesRepository zonesRepository;

        /** One for the process: the map screens observe its pins and zones. */
        synchronized app.zones.repository.ZonesRepository zonesRepository() {
            if (zonesRepository == null) zonesRepository = new app.zones.repository.ZonesRepositoryImpl(retrofitService(service.ZonesService.class));
            return zonesRepository;
        }

        /** The map SDK's context: the application initialises the SDK before any screen asks. */
        carsharing.map.MapController mapController() {
            return new carsharing.map.MapController(context, CoroutineScopeKt.MainScope(), ru.alneria.sdk.DGis.INSTANCE.context(),
                    radarEnabledRepository(), locationProvider(), colorResolver());
        }

        /**
         * A new repository per call; only SearchByPhotoViewModel takes it.
         */
        search.photo.SearchByPhotoRepository searchByPhotoRepository() {
            return new search.photo.SearchByPhotoRepositoryImpl(retrofitService(app.photos.api.ApiService.class));
        }

        /**
         * A new repository per call over the geo search service; only LocationAddressViewModel
         * takes it.
         */
        app.address.AddressRepository addressRepository() {
            return new app.address.AddressRepositoryImpl(retrofitService(data.geo.GeoSearchApi.class));
        }

        /**
         * A new repository per call over the shared "refuel" store; the refuel, web-view and
         * receipt view-models each get their own.
         */
        refuel.repository.RefuelRepository refuelRepository() {
            return new refuel.repository.RefuelRepositoryImpl(retrofitService(refuelapi.RefuelService.class), dataStore("refuel"));
        }

        /**
         * A new tracker per call, each over a new analyticsV2Tracker().
         */
        obsadex.RefuelTracker refuelTracker() {
            return new obsadex.RefuelTracker(analyticsV2Tracker());
        }

        /**
         * A new tracker per call with its own V2 tracker and CarUiMapper.
         */
        dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker screenErrorTracker() {
            return new dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker(analyticsV2Tracker(), new app.booking.mapper.CarUiMapper());
        }

        /** The map's camera, zoom and isochrone controllers: MapFragment binds them, the fix checkout drives them. */
        private map.controls.CameraStateProvider cameraStateProvider;
        private map.controls.ZoomToPointController zoomToPointController;
        private map.controls.IsochroneMapController isochroneMapController;
        /**
         * Also cached: MainActivity and FixCheckoutViewModel receive the same FeatureStore.
         */
        private features.FeatureStore featureStore;

        synchronized map.controls.CameraStateProvider cameraStateProvider() {
            if (cameraStateProvider == null) cameraStateProvider = new map.controls.CameraStateProvider();
            return cameraStateProvider;
        }

        synchronized map.controls.ZoomToPointController zoomToPointController() {
            if (zoomToPointController == null) zoomToPointController = new map.controls.ZoomToPointController();
            return zoomToPointController;
        }

        synchronized map.controls.IsochroneMapController isochroneMapController() {
            if (isochroneMapController == null) isochroneMapController = new map.controls.IsochroneMapController();
            return isochroneMapController;
        }

        synchronized features.FeatureStore featureStore() {
            if (featureStore == null) featureStore = new features.FeatureStore();
            return featureStore;
        }

        /**
         * A new repository per call on the Gson Retrofit, not kept; FixCheckoutViewModel and
         * MelleVioCardInfoViewModel each call it twice and so hold two repositories.
         */
        mellevio.MelleVioCardInfoRepositoryImpl melleVioCardInfoRepository() {
            return new mellevio.MelleVioCardInfoRepositoryImpl(gsonRetrofit().create(app.mellevio.MelleVioApi.class));
        }

        private app.api4.MapCenterHolder mapCenterHolder;

        /**
         * Binds MapCenterHolder to map.state.CenterHolder once; MapFragment, fetchCarsUseCase(),
         * the filters, radar and WeldaRel view-models share it.
         */
        synchronized app.api4.MapCenterHolder mapCenterHolder() {
            if (mapCenterHolder == null) mapCenterHolder = new map.state.CenterHolder();
            return mapCenterHolder;
        }

        private map.FavoriteLocationViewModel markerImageManager;
        private carsharing.map.MarkersListManager markersListManager;

        /** The map's marker images, fetched once for the process. */
        synchronized map.FavoriteLocationViewModel markerImageManager() {
            // Built once with the map SDK context, the application context and the application
            // scope; markersListManager() and MapFragment both receive this instance.
            if (markerImageManager == null) {
                markerImageManager = new map.FavoriteLocationViewModel(ru.alneria.sdk.DGis.INSTANCE.context(), context, applicationScope);
            }
            return markerImageManager;
        }

        synchronized carsharing.map.MarkersListManager markersListManager() {
            // Built once with the cached marker image manager, the cached config and a new session
            // use case; MapFragment receives it.
            if (markersListManager == null) {
                markersListManager = new carsharing.map.MarkersListManager(context, markerImageManager(), configRepository(), sessionIdUseCase());
            }
            return markersListManager;
        }

        /** One for the process: its metadata storage holds the payload that the positioning flows set. */
        synchronized app.usercoordinates.PostWifiDataRepository postWifiDataRepository() {
            // The metadata storage is a final field initialised during SingletonC's construction,
            // before any accessor can run, so it is never null here even though it is declared
            // below this method.
            if (postWifiDataRepository == null) {
                postWifiDataRepository = new app.usercoordinates.PostWifiDataRepositoryImpl(
                        retrofitService(usercoordinates.network.WifiDataService.class), new app.usercoordinates.WifiDataMapper(),
                        userCoordinatesMetadataStorage);
            }
            return postWifiDataRepository;
        }

        /** Shared by the Wi-Fi poster and the rent events that fill it. */
        private final app.usercoordinates.UserCoordinatesMetadataStorage userCoordinatesMetadataStorage =
                new app.usercoordinates.UserCoordinatesMetadataStorage();

        /**
         * A new repository per call, all sharing the one metadata storage; CarBookedViewModel,
         * FinishOrderLoaderViewModel and InspectionViewModel each get their own.
         */
        app.usercoordinates.CollectUserDataRepository collectUserDataRepository() {
            return new app.usercoordinates.CollectUserDataRepositoryImpl(context, userCoordinatesMetadataStorage);
        }

        /** The push service's component: it hands the service its message handler. */
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
                @Override
                public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
                    return this;
                }

                @Override
                public dagger.hilt.android.components.ServiceComponent build() {
                    return new ServiceC(SingletonC.this);
                }
            };
        }

        /**
         * The SavedStateHandleHolder passed in is ignored; each build() makes a new
         * ActivityRetainedC with its own lifecycle and pin provider.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    return new ActivityRetainedC(SingletonC.this);
                }
            };
        }
    }

    /**
     * Service component with no state besides its parent; everything it injects comes from
     * SingletonC.
     */
    private static final class ServiceC implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent,
            dalrodex.today.push.domain.PushService_GeneratedInjector {
        private final SingletonC singletonC;

        ServiceC(SingletonC singletonC) {
            this.singletonC = singletonC;
        }

        /**
         * Builds a new BasePushService per injection. The notification repository and the
         * application scope are shared; the session use case, the remote data source over the Gson
         * Retrofit, and the notification-count, messaging-token, device-registration, user and
         * user-id objects are new wrappers over shared stores and services.
         */
        @Override
        public void injectPushService(dalrodex.today.push.domain.PushService service) {
            SingletonC app = singletonC;
            service.messageHandler = new app.push.BasePushService(app.context, app.sessionIdUseCase(),
                    new app.push2.RemoteDataSourceImpl(app.gsonRetrofit().create(app.push2.RemoteApi.class), Dispatchers.getIO()),
                    app.notificationCountRepository(), app.messagingTokenRepository(), app.notificationRepository(),
                    app.registerDeviceUseCase(), app.userRepository(), app.userIdRepository(), app.applicationScope);
        }
    }

    /**
     * One per activity-retained scope, which Hilt's component managers keep across the activity's
     * configuration changes. It gives each new ActivityC the same parents and builds the
     * view-model components.
     */
    private static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private final SingletonC singletonC;
        /**
         * Created with the component; this class only returns it and never clears it itself.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        ActivityRetainedC(SingletonC singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        /**
         * The builder keeps the activity passed to activity(); calling build() without it leaves
         * ActivityC's activity null, and cameraController() is the only code that reads that
         * field.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC(singletonC, ActivityRetainedC.this, activity);
                }
            };
        }

        /**
         * The pin of the force-finish screen that attached last (a new one each time one attaches, before its view-models
         * are made): its map's view-model sets it, its sheet's view-model reads it; another screen never sees it.
         */
        app.address.state.PinCoordinatesProvider pinCoordinatesProvider = new app.address.state.PinCoordinatesProvider();

        /**
         * A new builder per call, so each view-model component gets its own SavedStateHandle; the
         * ViewModelLifecycle passed in is dropped.
         */
        ViewModelComponentBuilder viewModelComponentBuilder() {
            return new ViewModelComponentBuilder() {
                private SavedStateHandle savedStateHandle;

                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    savedStateHandle = handle;
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    // pinCoordinatesProvider is read when build() runs, not when the builder was
                    // made, so a replacement made by injectWeldaRelFragment reaches every
                    // ViewModelC built after it, while components built earlier keep the old
                    // provider.
                    return new ViewModelC(singletonC, savedStateHandle, pinCoordinatesProvider);
                }
            };
        }
    }

    /**
     * Activity-scoped component: it injects the activities it lists, hands out FragmentC, and
     * gives Hilt's default factories the view-model keys and builder. Dependencies come from
     * SingletonC; the activity is used only by the camera.
     */
    private static final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            SplashActivityInjector, dalrodex.today.auth.presentation.SignInActivityGeneratedInjector,
            dalrodex.today.registration.presentation.main.NewRegistrationActivityComponent,
            dalrodex.today.activities.start.RestoreActivityInjector, dalrodex.today.activities.start.StatusActivityInjector,
            MainActivityInjector, dalrodex.today.debt.DebtActivityInjector,
            dalrodex.today.bonus.presentation.BonusActivityEntryPoint,
            dalrodex.today.activities.map.other.CarOperationActivityInjector,
            dalrodex.today.activities.other.PeldeDexActivityInjector,
            dalrodex.today.favoritelocations.presentation.FavoriteLocationsInjector,
            dalrodex.today.penalty.presentation.PenaltyActivityInjector,
            dalrodex.today.sberacquiring.presentation.FailSberOperationActivityInjector,
            dalrodex.today.refuel.presentation.RefuelActivityInjector,
            dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraInjector,
            dalrodex.today.activities.start.RegistrationHelpActivityInjector,
            dalrodex.today.selfie.presentation.SelfieWithPassportActivityInjector,
            dalrodex.today.externalrentinfo.ExternalRentInfoInjector,
            dalrodex.today.inspection.presentation.InspectionActivityInjector {
        private final SingletonC singletonC;
        private final ActivityRetainedC activityRetainedC;
        private final Activity activity;

        ActivityC(SingletonC singletonC, ActivityRetainedC activityRetainedC, Activity activity) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activity = activity;
        }

        // Pairs a key map rebuilt by ViewModelC.keys() on each call with a new view-model builder
        // from the retained component, so view-models made through it share that component's pin
        // provider.
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    ViewModelC.keys(), activityRetainedC.viewModelComponentBuilder());
        }

        /** hiltViewModel() of a destination in a screen's own NavHost (its back stack entry owns the view-model). */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            return ViewModelC.keys();
        }

        // Each call returns a new builder from the retained component.
        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            return activityRetainedC.viewModelComponentBuilder();
        }

        // Login analytics is new; the event tracker, deeplink handler and snackbar are the cached
        // instances.
        @Override
        public void injectActivity(SplashActivity splashActivity) {
            SplashActivityFieldInjector.setLoginAnalytics(splashActivity, singletonC.loginAnalytics());
            SplashActivityFieldInjector.setEventTracker(splashActivity, singletonC.getAnalyticsInitializer());
            SplashActivityFieldInjector.setDeeplinkRouter(splashActivity, singletonC.deeplinkHandler());
            SplashActivityFieldInjector.setSnackBar(splashActivity, singletonC.topSnackBar());
        }

        @Override
        public void injectSignInActivity(dalrodex.today.auth.presentation.SignInActivity signInActivity) {
        }

        // The presenter is the cached registration presenter, the same instance MainActivity
        // receives as its analytics repository.
        @Override
        public void inject(dalrodex.today.registration.presentation.main.NewRegistrationActivity activity) {
            dalrodex.today.registration.presentation.main.NewRegistrationActivityFieldInjector.injectPresenter(activity,
                    singletonC.registrationPresenter());
        }

        @Override
        public void injectRestoreActivity(dalrodex.today.activities.start.RestoreActivity activity) {
        }

        @Override
        public void injectStatusActivity(dalrodex.today.activities.start.StatusActivity activity) {
        }

        // The WifiScanReceiver is new per injection but posts through the cached Wi-Fi repository
        // with the application scope. The other fields are cached singletons, so MainActivity and
        // its fragments use the same error dispatcher, deeplink handler, feature store and camera
        // padding controller.
        @Override
        public void inject(MainActivity activity) {
            MainActivityFieldSetters.setWifiScanReceiver(activity,
                    new positioning.WifiScanReceiver(singletonC.postWifiDataRepository(), singletonC.applicationScope));
            MainActivityFieldSetters.setErrorDispatcher(activity, singletonC.getErrorDispatcher());
            MainActivityFieldSetters.setDeeplinkRouter(activity, singletonC.deeplinkHandler());
            MainActivityFieldSetters.setEvroLorRepository(activity, singletonC.evroLorRepository());
            // A new SessionManager built exactly as getSessionManager() builds one, over the
            // single SessionIdStore.
            MainActivityFieldSetters.setLogoutUseCase(activity, new session.SessionManager(singletonC.sessionIdStore()));
            MainActivityFieldSetters.setFeatureStore(activity, singletonC.featureStore());
            MainActivityFieldSetters.setAnalyticsRepository(activity, singletonC.registrationPresenter());
            MainActivityFieldSetters.setNotificationRepository(activity, singletonC.notificationRepository());
            MainActivityFieldSetters.setCameraPaddingController(activity, singletonC.cameraPaddingController());
            // The debug-settings wrapper is built inline rather than by debugSettingsRepository();
            // both wrap the same "debug_settings" store.
            MainActivityFieldSetters.setSupercascoEnabledUseCase(activity, new dravelor.SupercascoEnabledUseCase(singletonC.configRepository(),
                    new app.config.DebugSettingsRepositoryImpl(singletonC.dataStore("debug_settings")), true));
        }

        // The screen analytics gets a new V2 tracker and a new back-button tracker; DebtInfo is
        // new over the application context.
        @Override
        public void inject(dalrodex.today.debt.DebtActivity activity) {
            dalrodex.today.debt.DebtActivityFieldInjector.injectAnalyticsTracker(activity, singletonC.deeplinkHandler());
            dalrodex.today.debt.DebtActivityFieldInjector.injectAnalytics(activity, new screen.analytics.Analytics(
                    singletonC.analyticsV2Tracker(),
                    new dalrodex.today.analyticsV2.domain.event.BackButtonTracker(singletonC.logEventUseCase())));
            dalrodex.today.debt.DebtActivityFieldInjector.injectDebtInfo(activity, new app.designsystem.DebtInfo(singletonC.context));
        }

        // The presenter and the flow analytics each get their own V2 tracker and back-button
        // tracker, all logging through the cached log use case.
        @Override
        public void injectBonusActivity(dalrodex.today.bonus.presentation.BonusActivity activity) {
            dalrodex.today.bonus.presentation.BonusActivityFieldInjector.injectBonusPresenter(activity,
                    new screen.analytics.BonusPresenter(singletonC.analyticsV2Tracker(), singletonC.backButtonTracker()));
            dalrodex.today.bonus.presentation.BonusActivityFieldInjector.injectFlowAnalytics(activity,
                    new app.analytics3.CardBindAnalytics(singletonC.analyticsV2Tracker(), singletonC.backButtonTracker()));
            dalrodex.today.bonus.presentation.BonusActivityFieldInjector.injectDeeplinkHandler(activity, singletonC.deeplinkHandler());
        }

        @Override
        public void inject(dalrodex.today.activities.map.other.CarOperationActivity activity) {
        }

        // Both fields resolve orderStore(), so the accessor and the state setter given to the
        // activity hold one OrderStore.
        @Override
        public void injectActivity(dalrodex.today.inspection.presentation.InspectionActivity activity) {
            dalrodex.today.inspection.presentation.InspectionActivityFieldInjector.injectState(activity,
                    singletonC.inspectionStatusAccessor());
            dalrodex.today.inspection.presentation.InspectionActivityFieldInjector.injectPresenter(activity,
                    new inspection.usecase.SetInspectionStateUseCase(singletonC.orderStore()));
        }

        // The navigator is the cached deeplink handler and the snackbar the cached TopSnackBar.
        @Override
        public void inject(dalrodex.today.favoritelocations.presentation.FavoriteLocationsActivity activity) {
            activity.setNavigator(singletonC.deeplinkHandler());
            activity.setSnackBar(singletonC.topSnackBar());
        }

        // New card-bind analytics with its own trackers; the router is the cached deeplink
        // handler.
        @Override
        public void inject(dalrodex.today.penalty.presentation.PenaltyActivity activity) {
            activity.setAnalytics(new app.analytics3.CardBindAnalytics(singletonC.analyticsV2Tracker(), singletonC.backButtonTracker()));
            activity.setDeepLinkRouter(singletonC.deeplinkHandler());
        }

        // The presenter wraps a new V2 tracker.
        @Override
        public void injectFailSberOperationActivity(dalrodex.today.sberacquiring.presentation.FailSberOperationActivity activity) {
            activity.setPresenter(new screen.analytics.FlowPresenter(singletonC.analyticsV2Tracker()));
        }

        @Override
        public void injectActivity(dalrodex.today.refuel.presentation.RefuelActivity activity) {
        }

        /** The camera on CameraX, its preview view made in this activity's context (the graph's camera module). */
        app.camera2.CameraController cameraController() {
            // One PreviewView is made first and used twice, for createPreview and as the
            // controller's view, so the preview use case and the view the controller holds are the
            // same object.
            androidx.camera.view.PreviewView previewView = app.camera2.CameraFactory.INSTANCE.createPreviewView(activity);
            // A new controller per call, built with this component's activity; the selector,
            // provider future, analysis, capture and QR parser come from the two factory objects.
            return new app.camera2.CameraControllerImpl(activity, app.camera2.CameraFactory.INSTANCE.createCameraSelector(),
                    app.camera2.CameraFactory.INSTANCE.getCameraProviderFuture(activity),
                    app.camera2.CameraFactory.INSTANCE.createPreview(previewView), app.camera2.CameraFactory.INSTANCE.createImageAnalysis(),
                    app.camera2.CameraFactory.INSTANCE.createImageCapture(), previewView, app.camera2.QrParserFactory.INSTANCE.getQrParser());
        }

        @Override
        public void injectActivity(dalrodex.today.selfie.presentation.SelfieWithPassportActivity activity) {
        }

        @Override
        public void inject(dalrodex.today.externalrentinfo.ExternalRentInfoActivity activity) {
        }

        // The snackbar is the cached one; the camera controller is new and bound to this
        // component's activity.
        @Override
        public void injectActivity(dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraActivity activity) {
            dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraFieldInjector.injectSnackBar(activity, singletonC.topSnackBar());
            dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraFieldInjector.injectCameraController(activity, cameraController());
        }

        // One ChatBotRepositoryImpl is made first and shared by the history, photo and text use
        // cases set below, so the three act on one repository object.
        @Override
        public void inject(dalrodex.today.activities.other.PeldeDexActivity activity) {
            app.chatbot.repository.ChatBotRepositoryImpl chat = new app.chatbot.repository.ChatBotRepositoryImpl(
                    singletonC.retrofitService(chat.api.MessageApi.class));
            // BlockingGetSessionIdUseCase wraps the cached SessionIdStore.
            dalrodex.today.activities.other.PeldeDexActivityFieldInjector.setSessionIdUseCase(activity,
                    new app.legacy.BlockingGetSessionIdUseCase(singletonC.sessionIdStore()));
            dalrodex.today.activities.other.PeldeDexActivityFieldInjector.setSidebarTracker(activity,
                    new dalrodex.today.analyticsV2.domain.tracker.sidebar.ChatbotScreenTracker(singletonC.analyticsV2Tracker(),
                            singletonC.backButtonTracker()));
            dalrodex.today.activities.other.PeldeDexActivityFieldInjector.setErrorMapper(activity, singletonC.errorMapper());
            dalrodex.today.activities.other.PeldeDexActivityFieldInjector.setMessagingTokenRepository(activity, singletonC.messagingTokenRepository());
            dalrodex.today.activities.other.PeldeDexActivityFieldInjector.setHistoryUseCase(activity, new chatbot.GetChatBotHistoryUseCase(chat));
            dalrodex.today.activities.other.PeldeDexActivityFieldInjector.setSendPhotoUseCase(activity, new chatbot.SendChatBotPhotoUseCase(chat));
            dalrodex.today.activities.other.PeldeDexActivityFieldInjector.setSendTextUseCase(activity, new chatbot.SendChatBotTextUseCase(chat));
        }

        /** The registration help: its session decides between the feedback form and a mail. */
        @Override
        public void injectRegistrationHelpActivity(dalrodex.today.activities.start.RegistrationHelpActivity activity) {
            dalrodex.today.activities.start.RegistrationHelpFieldSetter.setSession(activity,
                    new app.legacy.BlockingGetSessionIdUseCase(singletonC.sessionIdStore()));
        }

        // The fragment passed in is ignored; each build() makes a new FragmentC over this
        // ActivityC.
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC(ActivityC.this);
                }
            };
        }
    }

    /**
     * Fragment-scoped component holding only its ActivityC; each inject method takes dependencies
     * from the activity's SingletonC, and the registration steps reuse the NewRegistrationFragment
     * injection for their base fields.
     */
    private static final class FragmentC implements FragmentComponent, GeneratedComponent,
            ForceUpdateFragmentInjector, dalrodex.today.feature.malfunction.MalfunctionFragmentInjector,
            dalrodex.today.debugsettings.presentation.DebugSettingsInjector,
            dalrodex.today.feature.locationaccess.LocationAccessBottomSheetInjector,
            dalrodex.today.activities.map.MapFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint,
            dalrodex.today.auth.presentation.intro.AuthorizationIntroFragmentInjector,
            dalrodex.today.auth.presentation.country.CountriesFragmentInjector,
            injection.AuthorizationPhoneFragmentInjector, injection.AuthorizationSmsFragmentInjector,
            dalrodex.today.registration.presentation.main.NewRegistrationFragmentInjector,
            statusinject.RegistrationStatusInjector, timerinject.MelleVio,
            dalrodex.today.feature.webview.WebViewFragmentInjector,
            dalrodex.today.inspection.presentation.fragment.finish.FinishOrderSheetInjector,
            dalrodex.today.inspection.presentation.fragment.finish.FinishOrderLoaderInjector,
            dalrodex.today.fragments.map.StatusFragmentEntryPoint,
            dalrodex.today.feature.zalvalor.ui.ZalvaLorFragmentComponent,
            dalrodex.today.feature.notifications.NotificationsFragmentComponent,
            dalrodex.today.feature.useful.UsefulFragmentInjector, dalrodex.today.feature.stories.StoriesFragmentComponent,
            dalrodex.today.feature.elnolia.ElnoLiaInjector,
            dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementSheetComponent,
            dalrodex.today.feature.fenvelix.test.FenvelixWebViewInjector, dalrodex.today.feature.fenvelix.failed.FenvelixFailedFragmentInjector,
            dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenSheetInjector, dalrodex.today.feature.fenvelix.exit.FenvelixExitSheetComponent,
            dalrodex.today.feature.insurance.InsurancesListFragmentInjector,
            dalrodex.today.feature.insurance.ChangeInsuranceStateBottomSheetFragmentInjector,
            dalrodex.today.feature.insurance.v2.InsuranceBottomSheetInjector,
            dalrodex.today.feature.insurance.SubmitInsuranceBottomSheetInjector,
            dalrodex.today.feature.insurance.v2.InsuranceFragmentInjector,
            dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheetComponent,
            dalrodex.today.feature.support.SupportFragmentInjector,
            dalrodex.today.feature.syrovel.SyrovelLoyaltyBottomSheetComponent,
            dalrodex.today.feature.aldenex.AldeNexFragment_GeneratedInjector, dalrodex.today.feature.cyvirio.CyviRioBottomSheetInjector,
            dalrodex.today.loyalty.presentation.profile.LoyaltyProfileFragmentInjector,
            dalrodex.today.feature.loyalty.LoyaltyBottomSheetInjector,
            dalrodex.today.meltatec.presentation.preview.OpenOtherAppBottomSheetInjector,
            dalrodex.today.feature.faq.FaqFragment_GeneratedInjector,
            dalrodex.today.feature.favoritelocations.FavoriteLocationFragment_GeneratedInjector,
            dalrodex.today.feature.promocodeinput.PromoCodeInputFragmentInjector,
            dalrodex.today.feature.velrario.VelraRioBottomSheetInjector,
            spasiboinject.GarlaVikInfoInjector,
            dalrodex.today.feature.valnovia.ValnoViaFragmentComponent,
            dalrodex.today.feature.informer.InformerFragmentInjector,
            feedback.PostFeedbackBottomSheetInjector, support.SupportBottomSheetInjector,
            dalrodex.today.weldarel.WeldaRelFragmentInjector,
            injection.CascoWillWorkLaterBottomSheetInjector,
            tariff.fixaddress.ui.ChooseFixAddressComponent, photos.CbrComponent, regdocs.DocsListComponent,
            regcamera.CameraComponent, regpreview.PreviewComponent, app.favorites.CitizenshipComponent,
             dalrodex.today.registration.presentation.email.RegistrationEmailFragmentInjector,
            dalrodex.today.feature.selfie.SolleToFragmentInjector,
            dalrodex.today.feature.selfie.SelfieWarningFragmentInjector,
            dalrodex.today.feature.selfie.TakeSelfieFragmentInjector,
            dalrodex.today.feature.feedback.FeedbackFragment_GeneratedInjector, di.ChooseFavoriteLocationAddressComponent,
            dalrodex.today.penalty.presentation.main.PenaltyFragmentInjector,
            dalrodex.today.penalty.presentation.detail.PenaltyDetailFragmentInjector,
            dalrodex.today.penalty.presentation.feedback.PenaltyFeedbackFragmentInjector,
            dalrodex.today.feature.promocode.PromoCodeBottomSheetInjector,
            dalrodex.today.discounts.DiscountsFragmentInjector,
            dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheetComponent,
            dalrodex.today.feature.paymentmethod.screen.PaymentMethodsFragmentComponent,
            dalrodex.today.feature.paymentmethod.screen.AddCardResultFragmentComponent,
            dalrodex.today.registration.presentation.offer.OfferUpdatedFragmentInjector, payments.AddPaymentMethodInjector,
            dalrodex.today.feature.tariff.fix.MelleVioBottomSheetInjector,
            dalrodex.today.feature.tariff.perminute.PerMinuteTariffBottomSheetInjector,
            dalrodex.today.feature.tariff.pack.PackageTariffBottomSheetInjector,
            dalrodex.today.favoritelocations.presentation.map.MapFragmentComponent,
            dalrodex.today.actualdocuments.ActualDocumentsFragmentInjector, selfie.InsuranceUiState,
            dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoInjector,
            dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragmentInjector,
            dalrodex.today.refuel.presentation.info.ErrorFragmentInjector,
            dalrodex.today.refuel.presentation.info.RefuelCarInfoFragmentInjector,
            dalrodex.today.refuel.presentation.info.RefuelElectricCarInfoFragmentInjector,
            dalrodex.today.refuel.presentation.info.RefuelUserExpenseFragmentInjector, dalrodex.today.zones.ZonesFragmentInjector,
            carplatesearch.SearchCarPlateBottomSheetFragment_GeneratedInjector,
            dalrodex.today.feature.searchbyphoto.SearchByPhotoFragmentInjector,
            dalrodex.today.feature.searchbyphoto.details.SearchByPhotoDetailsFragmentInjector,
            dalrodex.today.feature.radar.RadarContentInjector, dalrodex.today.radar.RadarFragmentInjector,
            dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewFragmentComponent,
            spasibosettings.GarlaVikSettingsDialogFragment_GeneratedInjector,
            dalrodex.today.feature.reputation.ReputationInjector, dalrodex.today.feature.b2b.B2bFragmentInjector,
            dalrodex.today.garlavik.presentation.addedcard.AddCardSuccessFragmentInjector,
            carbooking.CarBookedInjector, dalrodex.today.feature.filters.FiltersFragmentInjector,
            injection.CascoCardInfoBottomSheetInjector, altevel.AlteVelPerMinuteComponent,
            altevel.AlteVelPerPackageAndTravelComponent, penalty.InstallmentPlanBottomSheetInjector,
            dalrodex.today.bluetooth.BluetoothFragmentInjector,
            dalrodex.today.selfie.presentation.SelfieOverlayFragmentInjector, app.camera.wiring.CameraFragmentCallback,
            injection.CarBookSuccessDialogInjector,
            injectors.DefectAddFragmentInjector, injectors.DefectGalleryFragmentInjector, injectors.DefectImageFragmentInjector,
            injectors.DefectListFragmentInjector, injectors.DefectSeeFragmentInjector, injectors.DoorsAreOpenFragmentInjector,
            injectors.EquipmentFragmentInjector, injectors.HeatingFragmentInjector {
        private final ActivityC activityC;

        FragmentC(ActivityC activityC) {
            this.activityC = activityC;
        }

        @Override
        public void injectReputationFragment(dalrodex.today.feature.reputation.ReputationFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.feature.b2b.B2bFragment fragment) {
        }

        @Override
        public void injectBluetoothFragment(dalrodex.today.bluetooth.BluetoothFragment fragment) {
        }

        // A new selfie repository and the application scope, not a fragment-bound scope.
        @Override
        public void injectFragment(dalrodex.today.selfie.presentation.SelfieOverlayFragment fragment) {
            dalrodex.today.selfie.presentation.SelfieOverlayFragmentFieldInjector.setSelfieRepository(fragment, activityC.singletonC.selfieRepository());
            dalrodex.today.selfie.presentation.SelfieOverlayFragmentFieldInjector.setCoroutineScope(fragment,
                    activityC.singletonC.applicationScope);
        }

        // New CarAnalytics per injection over the cached log use case.
        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.DefectAddFragment fragment) {
            fragment.presenter = new app.analytics3.CarAnalytics(activityC.singletonC.logEventUseCase());
        }

        // New CarAnalytics plus the cached TopSnackBar.
        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.DefectGalleryFragment fragment) {
            fragment.presenter = new app.analytics3.CarAnalytics(activityC.singletonC.logEventUseCase());
            fragment.snackBar = activityC.singletonC.topSnackBar();
        }

        // A new FileRemover over the application context.
        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.DefectImageFragment fragment) {
            fragment.removeHandler = new app.helpers.FileRemover(activityC.singletonC.context);
        }

        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.DefectListFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.DefectSeeFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.DoorsAreOpenFragment fragment) {
        }

        // Two trackers: CarAnalytics on the log use case and CarDoorsOpenScreenTracker on a new V2
        // tracker.
        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.EquipmentFragment fragment) {
            fragment.tracker = new app.analytics3.CarAnalytics(activityC.singletonC.logEventUseCase());
            fragment.helper = new app.analytics3.CarDoorsOpenScreenTracker(activityC.singletonC.analyticsV2Tracker());
        }

        // The same two tracker types as EquipmentFragment, placed into fields named tracker and
        // analytics.
        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.HeatingFragment fragment) {
            fragment.tracker = new app.analytics3.CarAnalytics(activityC.singletonC.logEventUseCase());
            fragment.analytics = new app.analytics3.CarDoorsOpenScreenTracker(activityC.singletonC.analyticsV2Tracker());
        }

        // A new SelfieCameraErrorTracker and a new selfie repository per attach.
        @Override
        public void attachCameraFragment(dalrodex.today.camera.CameraWithTwoButtonsFragment fragment) {
            fragment.errorTracker = new app.analytics3.SelfieCameraErrorTracker(activityC.singletonC.analyticsV2Tracker());
            fragment.selfieRepository = activityC.singletonC.selfieRepository();
        }

        // The cached TopSnackBar.
        @Override
        public void inject(dalrodex.today.penalty.view.InstallmentPlanBottomSheet fragment) {
            fragment.snackBar = activityC.singletonC.topSnackBar();
        }

        // Delegates to the activity's factory, so fragment view-models are built by the same
        // retained component's builder.
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityC.getHiltInternalFactoryFactory();
        }

        // Each setter is filled from SingletonC: the cached sign-up token, authorization, flow,
        // config and location objects, plus new login analytics, user-id wrapper and
        // device-registration use case.
        @Override
        public void inject(dalrodex.today.auth.presentation.intro.AuthorizationIntroFragment fragment) {
            SingletonC app = activityC.singletonC;
            fragment.setFeatureFlags(app.signUpTokenRepository());
            // BlockingSetSessionIdUseCase wraps the cached SessionIdStore.
            fragment.setCountryRepository(new app.legacy.BlockingSetSessionIdUseCase(app.sessionIdStore()));
            fragment.setPhoneRepository(app.loginAnalytics());
            fragment.setPhoneValidator(app.getErrorDispatcher());
            // SaveFlowModelUseCase wraps the cached flow repository, the same one the get and
            // reset flow use cases in the registration view-models wrap.
            fragment.setPhoneFormatter(new registration.usecase.SaveFlowModelUseCase(app.newRegistrationFlowRepository()));
            fragment.setAuthStorage(app.authorizationRepository());
            fragment.setConsentProvider(app.registerDeviceUseCase());
            fragment.setDeviceInfo(app.configRepository());
            fragment.setNavigator(app.locationProvider());
            fragment.setAnalytics(app.userIdRepository());
        }

        @Override
        public void inject(dalrodex.today.auth.presentation.country.CountriesFragment fragment) {
        }

        @Override
        public void injectAuthorizationPhoneFragment(dalrodex.today.auth.presentation.phone.AuthorizationPhoneFragment fragment) {
        }

        // New login analytics as the SMS coordinator.
        @Override
        public void injectAuthorizationSmsFragment(dalrodex.today.auth.presentation.sms.AuthorizationSmsFragment fragment) {
            fragment.setSmsCoordinator(activityC.singletonC.loginAnalytics());
        }

        /** The registration steps' base fields; each step's injector fills them as Hilt's does for a subclass. */
        @Override
        public void inject(dalrodex.today.registration.presentation.main.NewRegistrationFragment fragment) {
            // Both fields are new per injection: the session use case wraps the cached store and
            // the support use case reads the cached config and session store.
            SingletonC app = activityC.singletonC;
            dalrodex.today.registration.presentation.main.NewRegistrationFragmentFieldInjector.injectSessionIdUseCase(fragment,
                    app.sessionIdUseCase());
            dalrodex.today.registration.presentation.main.NewRegistrationFragmentFieldInjector.injectGetSupportWebViewParamsUseCase(
                    fragment, new support.GetSupportWebViewParamsUseCase(app.configRepository(), app.sessionIdStore()));
        }

        // The cast selects the NewRegistrationFragment overload, so the base fields are set first
        // and then the step's own analytics. Without the cast, the call would resolve to this same
        // overload and recurse.
        @Override
        public void inject(dalrodex.today.registration.presentation.cbr.CbrFragment fragment) {
            inject((dalrodex.today.registration.presentation.main.NewRegistrationFragment) fragment);
            fragment.setAnalytics(new app.analytics3.DocumentsScreenAnalytics(activityC.singletonC.logEventUseCase()));
        }

        // Base fields through the cast overload, then a DocsRequeryAnalytics on a new V2 tracker.
        @Override
        public void inject(dalrodex.today.registration.presentation.additional.docs.FennoZaListFragment fragment) {
            inject((dalrodex.today.registration.presentation.main.NewRegistrationFragment) fragment);
            fragment.setDocsPresenter(new app.analytics3.DocsRequeryAnalytics(activityC.singletonC.analyticsV2Tracker()));
        }

        // Same pattern: base fields first, then a DocsRequeryAnalytics of its own.
        @Override
        public void inject(dalrodex.today.registration.presentation.additional.camera.AdditionalCameraFragment fragment) {
            inject((dalrodex.today.registration.presentation.main.NewRegistrationFragment) fragment);
            fragment.setPresenter(new app.analytics3.DocsRequeryAnalytics(activityC.singletonC.analyticsV2Tracker()));
        }

        // Same pattern as the camera step, with its own DocsRequeryAnalytics.
        @Override
        public void inject(dalrodex.today.registration.presentation.additional.preview.AdditionalPreviewFragment fragment) {
            inject((dalrodex.today.registration.presentation.main.NewRegistrationFragment) fragment);
            fragment.setPresenter(new app.analytics3.DocsRequeryAnalytics(activityC.singletonC.analyticsV2Tracker()));
        }

        @Override
        public void inject(dalrodex.today.registration.presentation.email.RegistrationEmailFragment fragment) {
            fragment.snackBar = activityC.singletonC.topSnackBar();
        }

        // Base fields first, then ResidenceAnalytics over the cached log use case.
        @Override
        public void inject(dalrodex.today.registration.presentation.citizenship.CitizenshipListFragment fragment) {
            inject((dalrodex.today.registration.presentation.main.NewRegistrationFragment) fragment);
            fragment.setPresenter(new app.analytics3.ResidenceAnalytics(activityC.singletonC.logEventUseCase()));
        }

        // The cached TopSnackBar through the field injector.
        @Override
        public void inject(dalrodex.today.registration.presentation.offer.OfferUpdatedFragment fragment) {
            dalrodex.today.registration.presentation.offer.OfferUpdatedFragmentFieldInjector.injectSnackBar(fragment,
                    activityC.singletonC.topSnackBar());
        }

        // New analytics on a new V2 tracker, the cached SPay gateway and a blocking session use
        // case over the cached store.
        @Override
        public void injectFragment(dalrodex.today.fragments.registration.card.AddPaymentMethodFragment fragment) {
            SingletonC app = activityC.singletonC;
            fragment.setAnalytics(new analytics.Analytics(app.analyticsV2Tracker()));
            fragment.setSberPayManager(app.getSpayGateway());
            fragment.setUseCase(new app.legacy.BlockingGetSessionIdUseCase(app.sessionIdStore()));
        }

        // Base fields first, then four flow fields; three wrap the cached log use case or a new V2
        // tracker, and the loyalty setter receives the cached config repository.
        @Override
        public void injectRegistrationStatusFragment(dalrodex.today.registration.presentation.result.RegistrationStatusFragment fragment) {
            SingletonC app = activityC.singletonC;
            inject((dalrodex.today.registration.presentation.main.NewRegistrationFragment) fragment);
            fragment.setFlowAnalytics(new flowanalytics.DataRepositoryImpl(app.logEventUseCase()));
            fragment.setRejectionTracker(new app.analytics3.AccessDeniedAnalytics(app.logEventUseCase()));
            fragment.setPromoCodeHandler(new app.analytics3.PromocodeSuccessTracker(app.analyticsV2Tracker()));
            fragment.setLoyaltyRepository(app.configRepository());
        }

        @Override
        public void inject(dalrodex.today.feature.selfie.TakeSelfieFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.feature.selfie.SelfieWarningFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.feature.selfie.SolleToFragment fragment) {
        }

        @Override
        public void injectFragment(dalrodex.today.feature.feedback.FeedbackFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.favoritelocations.presentation.address.ChooseFavoriteLocationAddressFragment fragment) {
        }

        // PenaltyFragment and PenaltyDetailFragment both receive the one process-wide snackbar.
        @Override
        public void inject(dalrodex.today.penalty.presentation.main.PenaltyFragment fragment) {
            fragment.setSnackBar(activityC.singletonC.topSnackBar());
        }

        @Override
        public void inject(dalrodex.today.penalty.presentation.detail.PenaltyDetailFragment fragment) {
            fragment.setSnackBar(activityC.singletonC.topSnackBar());
        }

        @Override
        public void inject(dalrodex.today.penalty.presentation.feedback.PenaltyFeedbackFragment fragment) {
        }

        @Override
        public void injectSheet(dalrodex.today.feature.promocode.PromoCodeBottomSheet sheet) {
        }

        // The cached deeplink handler as analytics tracker.
        @Override
        public void inject(dalrodex.today.discounts.DiscountsFragment fragment) {
            dalrodex.today.discounts.DiscountsFragmentFieldInjector.injectAnalyticsTracker(fragment,
                    activityC.singletonC.deeplinkHandler());
        }

        // The cached SPay gateway.
        @Override
        public void injectPaymentMethodsFragment(dalrodex.today.feature.paymentmethod.screen.PaymentMethodsFragment fragment) {
            dalrodex.today.feature.paymentmethod.screen.PaymentMethodsFragmentMembers.injectAndroidInjector(fragment,
                    activityC.singletonC.getSpayGateway());
        }

        @Override
        public void injectAddCardResultFragment(dalrodex.today.feature.paymentmethod.screen.AddCardResultFragment fragment) {
        }

        // The cached SPay gateway, the same one PaymentMethodsFragment receives.
        @Override
        public void injectChoosePaymentMethodBottomSheet(dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheet sheet) {
            sheet.setComponentFactory(activityC.singletonC.getSpayGateway());
        }

        // The cached deeplink handler as URL handler.
        @Override
        public void inject(dalrodex.today.feature.zalvalor.ui.ZalvaLorFragment fragment) {
            dalrodex.today.feature.zalvalor.ui.ZalvaLorFragmentInjector.setUrlHandler(fragment, activityC.singletonC.deeplinkHandler());
        }

        // The cached deeplink handler and snackbar.
        @Override
        public void injectWebViewFragment(dalrodex.today.feature.webview.WebViewFragment fragment) {
            fragment.setNavigator(activityC.singletonC.deeplinkHandler());
            fragment.setSnackBar(activityC.singletonC.topSnackBar());
        }

        @Override
        public void injectNotificationsFragment(dalrodex.today.feature.notifications.NotificationsFragment fragment) {
        }

        // The cached deeplink handler as presenter.
        @Override
        public void injectUsefulFragment(dalrodex.today.feature.useful.UsefulFragment fragment) {
            dalrodex.today.feature.useful.UsefulFragmentFieldSetters.setPresenter(fragment, activityC.singletonC.deeplinkHandler());
        }

        // The cached deeplink handler as link router.
        @Override
        public void inject(dalrodex.today.feature.stories.StoriesFragment fragment) {
            dalrodex.today.feature.stories.StoriesFragmentInjector.setLinkRouter(fragment, activityC.singletonC.deeplinkHandler());
        }

        @Override
        public void inject(dalrodex.today.feature.fenvelix.test.FenvelixWebViewFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.feature.fenvelix.failed.FenvelixFailedFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenBottomSheetFragment fragment) {
        }

        @Override
        public void injectExitSheet(dalrodex.today.feature.fenvelix.exit.FenvelixExitBottomSheetFragment sheet) {
        }

        @Override
        public void injectAgreementSheet(dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementBottomSheetFragment sheet) {
        }

        @Override
        public void injectElnoLiaBottomSheet(dalrodex.today.feature.elnolia.ElnoLiaBottomSheet sheet) {
        }

        // The cached TopSnackBar.
        @Override
        public void injectInsurancesListFragment(dalrodex.today.feature.insurance.InsurancesListFragment fragment) {
            fragment.setTopSnackBar(activityC.singletonC.topSnackBar());
        }

        @Override
        public void injectInsuranceBottomSheet(dalrodex.today.feature.insurance.v2.InsuranceBottomSheet sheet) {
        }

        // The cached TopSnackBar.
        @Override
        public void injectChangeInsuranceStateBottomSheetFragment(
                dalrodex.today.feature.insurance.ChangeInsuranceStateBottomSheetFragment fragment) {
            fragment.setSnackBar(activityC.singletonC.topSnackBar());
        }

        @Override
        public void injectInsuranceFragment(dalrodex.today.feature.insurance.v2.InsuranceFragment fragment) {
        }

        @Override
        public void injectSubmitInsuranceBottomSheet(dalrodex.today.feature.insurance.SubmitInsuranceBottomSheet sheet) {
        }

        @Override
        public void injectSupportFragment(dalrodex.today.feature.support.SupportFragment supportFragment) {
        }

        // Two public fields: a support-phone use case on the cached config and a SupportTracker on
        // the cached log use case.
        @Override
        public void injectFragment(dalrodex.today.help.presentation.SupportBottomSheetFragment sheet) {
            sheet.viewModel = new supportphone.GetSupportPhoneUseCase(activityC.singletonC.configRepository());
            sheet.tracker = new dalrodex.today.analyticsV2.domain.tracker.sidebar.SupportTracker(
                    activityC.singletonC.logEventUseCase());
        }

        // The cached deeplink handler.
        @Override
        public void inject(dalrodex.today.postfeedback.presentation.PostFeedbackBottomSheetFragment sheet) {
            sheet.analyticsTracker = activityC.singletonC.deeplinkHandler();
        }

        @Override
        public void inject(dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet sheet) {
        }

        // The cached deeplink handler as its dependency.
        @Override
        public void injectFragment(dalrodex.today.feature.aldenex.AldeNexFragment fragment) {
            dalrodex.today.feature.aldenex.AldeNexFragmentInjector.injectDependency(fragment, activityC.singletonC.deeplinkHandler());
        }

        @Override
        public void injectSheet(dalrodex.today.feature.cyvirio.CyviRioRidesBlockedBottomSheetDialog sheet) {
        }

        @Override
        public void inject(dalrodex.today.feature.syrovel.SyrovelLoyaltyBottomSheet sheet) {
        }

        // The cached deeplink handler through the members injector.
        @Override
        public void injectSheet(dalrodex.today.feature.loyalty.LoyaltyBottomSheet sheet) {
            dalrodex.today.feature.loyalty.LoyaltyBottomSheetMembersInjector.injectSheetDependency(sheet,
                    activityC.singletonC.deeplinkHandler());
        }

        // The cached deeplink handler and a new LoyaltyProgramTracker on a new V2 tracker.
        @Override
        public void inject(dalrodex.today.loyalty.presentation.profile.LoyaltyProfileFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.loyalty.presentation.profile.LoyaltyProfileFieldSetter.injectLinkRouter(fragment, app.deeplinkHandler());
            dalrodex.today.loyalty.presentation.profile.LoyaltyProfileFieldSetter.injectSidebarTracker(fragment,
                    new dalrodex.today.analyticsV2.domain.tracker.sidebar.LoyaltyProgramTracker(app.analyticsV2Tracker()));
        }

        @Override
        public void injectOpenOtherAppSheet(dalrodex.today.meltatec.presentation.preview.OpenOtherAppToBuildRouteToCarBottomSheet sheet) {
            sheet.setResources(activityC.singletonC.locationProvider());
        }

        // A new FaqDependency over the cached log use case.
        @Override
        public void injectFragment(dalrodex.today.feature.faq.FaqFragment fragment) {
            dalrodex.today.feature.faq.FaqFragmentInjector.injectDependency(fragment,
                    new app.faq.analytics.FaqDependency(activityC.singletonC.logEventUseCase()));
        }

        // The cached deeplink handler as navigator.
        @Override
        public void injectFragment(dalrodex.today.feature.favoritelocations.FavoriteLocationFragment fragment) {
            fragment.setNavigator(activityC.singletonC.deeplinkHandler());
        }

        @Override
        public void injectFragment(dalrodex.today.feature.promocodeinput.PromoCodeInputFragment fragment) {
        }

        @Override
        public void injectValnoViaFragment(dalrodex.today.feature.valnovia.ValnoViaFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.feature.searchbyphoto.SearchByPhotoFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.feature.searchbyphoto.details.SearchByPhotoDetailsFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.feature.informer.InformerFragment fragment) {
        }

        @Override
        public void injectCascoCardInfoBottomSheet(dalrodex.today.casco.presentation.CascoCardInfoBottomSheet sheet) {
        }

        // Both AlteVel fragments go through AlteVelSheetFields.inject with the cached config and
        // snackbar and a new insurance adapter over a new ColorResolver.
        @Override
        public void injectAlteVelPerMinuteFragment(dalrodex.today.tariffs.altevel.AlteVelPerMinuteFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.tariffs.altevel.AlteVelSheetFields.inject(fragment, app.configRepository(),
                    new app.tariff.ui.InsurancesTariffForActiveOrderAdapter(app.colorResolver()), app.topSnackBar());
        }

        // Same arguments as the per-minute fragment above.
        @Override
        public void injectAlteVelPerPackageAndTravelFragment(dalrodex.today.tariffs.altevel.AlteVelPerPackageAndTravelFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.tariffs.altevel.AlteVelSheetFields.inject(fragment, app.configRepository(),
                    new app.tariff.ui.InsurancesTariffForActiveOrderAdapter(app.colorResolver()), app.topSnackBar());
        }

        // CarBookedAnalytics wraps a new CarAnalytics over the cached log use case.
        @Override
        public void injectCarBookSuccessDialog(dalrodex.today.fragments.dialogs.CarBookSuccessDialog dialog) {
            dialog.analytics = new app.analytics3.CarBookedAnalytics(
                    new app.analytics3.CarAnalytics(activityC.singletonC.logEventUseCase()));
        }

        // A new DebtInfo over the application context as the URL builder.
        @Override
        public void injectCascoWillWorkLaterBottomSheet(dalrodex.today.casco.presentation.CascoWillWorkLaterBottomSheet sheet) {
            sheet.setUrlBuilder(new app.designsystem.DebtInfo(activityC.singletonC.context));
        }

        // New FixTariffAnalytics over the cached log use case.
        @Override
        public void injectChooseFixAddressFragment(dalrodex.today.tariffs.mellevio.presentation.address.ChooseFixAddressFragment fragment) {
            fragment.setAnalytics(new tariff.fixaddress.analytics.FixTariffAnalytics(activityC.singletonC.logEventUseCase()));
        }

        // Base fields first, then the cached deeplink handler and new timer analytics.
        @Override
        public void injectTimerVerificationFragment(dalrodex.today.registration.presentation.timer.TimerVerificationFragment fragment) {
            SingletonC app = activityC.singletonC;
            inject((dalrodex.today.registration.presentation.main.NewRegistrationFragment) fragment);
            fragment.setNavigator(app.deeplinkHandler());
            fragment.setAnalytics(new app.analytics3.DocsCheckTimerAnalytics(app.logEventUseCase()));
        }

        // The fix, per-minute and package tariff sheets each attach the cached deeplink handler
        // through their own setter.
        @Override
        public void injectMelleVioBottomSheet(dalrodex.today.feature.tariff.fix.MelleVioBottomSheet sheet) {
            dalrodex.today.feature.tariff.fix.MelleVioSheetSetter.attachSheetState(sheet, activityC.singletonC.deeplinkHandler());
        }

        @Override
        public void injectPerMinuteTariffBottomSheet(dalrodex.today.feature.tariff.perminute.PerMinuteTariffBottomSheet sheet) {
            dalrodex.today.feature.tariff.perminute.PerMinuteTariffSheetSetter.attachSheetState(sheet, activityC.singletonC.deeplinkHandler());
        }

        @Override
        public void injectPackageTariffBottomSheet(dalrodex.today.feature.tariff.pack.PackageTariffBottomSheet sheet) {
            dalrodex.today.feature.tariff.pack.PackageTariffSheetSetter.attachSheetState(sheet, activityC.singletonC.deeplinkHandler());
        }

        // Sets a new map controller (with its own MainScope), then replaces the retained
        // component's pin provider.
        @Override
        public void injectWeldaRelFragment(dalrodex.today.weldarel.WeldaRelFragment fragment) {
            dalrodex.today.weldarel.WeldaRelFieldSetters.setPresenter(fragment, activityC.singletonC.mapController());
            // The field belongs to the retained component, not to a view-model component;
            // ViewModelC copies it in its constructor, so a WeldaRel view-model built before this
            // line keeps the earlier provider.
            activityC.activityRetainedC.pinCoordinatesProvider = new app.address.state.PinCoordinatesProvider();
        }

        // A new map controller, the cached snackbar and location provider, and a new last-location
        // wrapper.
        @Override
        public void injectMapFragment(dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapFragmentInjector.injectMapController(fragment,
                    app.mapController());
            dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapFragmentInjector.injectTopSnackBar(fragment,
                    app.topSnackBar());
            dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapFragmentInjector.injectLocationProvider(fragment,
                    app.locationProvider());
            dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapFragmentInjector.injectLastLocationRepository(fragment,
                    app.lastLocationRepository());
        }

        @Override
        public void injectActualDocumentsFragment(dalrodex.today.actualdocuments.ActualDocumentsFragment fragment) {
        }

        // The order API and the order state holder both come from driverSession(), so the tariff
        // status use case and the holder set directly are the same cached session.
        @Override
        public void injectStatusFragment(dalrodex.today.fragments.map.StatusFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.fragments.map.StatusFragmentInjector.injectStatusActions(fragment,
                    new app.analytics3.CarAnalytics(app.logEventUseCase()));
            // TariffCardMapper gets a new DebtInfo and a new ColorResolver.
            dalrodex.today.fragments.map.StatusFragmentInjector.injectMelleVioFormatter(fragment,
                    new dalrodex.today.tariffs.mellevio.presentation.card.TariffCardMapper(
                            new app.designsystem.DebtInfo(app.context), app.colorResolver()));
            dalrodex.today.fragments.map.StatusFragmentInjector.injectScopedTaskRunner(fragment,
                    new app.syderex.GetSydeRexAvailableForLegacyUseCase(app.debugSettingsRepository(), app.configRepository(), true));
            dalrodex.today.fragments.map.StatusFragmentInjector.injectOrderApi(fragment,
                    new dalrodex.today.fragments.map.GetTariffStatusUseCase(app.driverSession(),
                            new dalrodex.today.fragments.map.OrderDetailsMapper()));
            dalrodex.today.fragments.map.StatusFragmentInjector.injectOrderStateHolder(fragment, app.driverSession());
        }

        // The cancel tracker builds a last-order chain inline (OrdersRepositoryImpl on the last
        // car order DAO inside GetLastOrderCarUseCase) and also receives the application scope.
        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.finish.FinishOrderBottomSheet sheet) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.inspection.presentation.fragment.finish.FinishOrderSheetFieldInjector.setCancelScreenTracker(sheet,
                    new inspection.BookingCancelScreenAnalyticsTracker(app.logEventUseCase(), app.applicationScope,
                            new app.booking.mapper.CarUiMapper(),
                            new app.orders.domain.GetLastOrderCarUseCase(new orders.OrdersRepositoryImpl(app.database().lastCarOrderDao()))));
            dalrodex.today.inspection.presentation.fragment.finish.FinishOrderSheetFieldInjector.setOrderActions(sheet,
                    new orders.OrderActions(app.logEventUseCase()));
            dalrodex.today.inspection.presentation.fragment.finish.FinishOrderSheetFieldInjector.setSnackBar(sheet, app.topSnackBar());
            dalrodex.today.inspection.presentation.fragment.finish.FinishOrderSheetFieldInjector.setOrderTracker(sheet,
                    new app.analytics3.TorraBexAnalytics(app.logEventUseCase()));
            dalrodex.today.inspection.presentation.fragment.finish.FinishOrderSheetFieldInjector.setDebtInfo(sheet,
                    new app.designsystem.DebtInfo(app.context));
        }

        // A new ActionOverlayTracker on a new V2 tracker.
        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.finish.FinishOrderLoaderDialogFragment dialog) {
            dalrodex.today.inspection.presentation.fragment.finish.FinishOrderLoaderFieldInjector.setLoaderDependency(dialog,
                    new inspection.ActionOverlayTracker(activityC.singletonC.analyticsV2Tracker()));
        }

        /** The filters screen takes nothing by field: its view-models are built below. */
        @Override
        public void inject(dalrodex.today.feature.filters.FiltersFragment fragment) {
        }

        // The map callbacks get a GetTariffStatusUseCase on the cached driver session; the other
        // fields are new analytics, the cached location provider and a new support-params use
        // case.
        @Override
        public void injectCarBookedFragment(dalrodex.today.fragments.map.cards.CarBookedFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.fragments.map.cards.CarCardFieldInjector.injectTracker(fragment,
                    new app.analytics3.CarAnalytics(app.logEventUseCase()));
            dalrodex.today.fragments.map.cards.CarCardFieldInjector.injectMapCallbacks(fragment,
                    new dalrodex.today.fragments.map.GetTariffStatusUseCase(app.driverSession(),
                            new dalrodex.today.fragments.map.OrderDetailsMapper()));
            fragment.setPresenter(new app.analytics3.BookedCarCardAnalytics(app.logEventUseCase()));
            fragment.setTracker(app.locationProvider());
            fragment.setHelper(new support.GetSupportWebViewParamsUseCase(app.configRepository(), app.sessionIdStore()));
        }

        // New CarAnalytics over the cached log use case.
        @Override
        public void inject(dalrodex.today.inspection.presentation.fragment.selfie.SelfieRequestBottomSheetFragment fragment) {
            fragment.setViewModel(new app.analytics3.CarAnalytics(activityC.singletonC.logEventUseCase()));
        }

        // Two fields wrap the cached log use case; the drawables come from a new DebtInfo.
        @Override
        public void injectFragment(dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoFieldSetter.injectRouter(fragment,
                    new tariffcard.TariffCardInfoPrimaryDependency(app.logEventUseCase()));
            dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoFieldSetter.injectFixAnalyticsTracker(fragment,
                    new fixanalytics.FixAnalyticsTracker(app.logEventUseCase()));
            dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoFieldSetter.injectDrawables(fragment,
                    new app.designsystem.DebtInfo(app.context));
        }

        // A support-phone use case, a new Gson and a ScreenEventTracker over a new refuel tracker.
        @Override
        public void inject(dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFieldInjector.injectSupportPhoneUseCase(fragment,
                    new supportphone.GetSupportPhoneUseCase(app.configRepository()));
            dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFieldInjector.injectGson(fragment, new com.google.gson.Gson());
            dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFieldInjector.injectScreenTracker(fragment,
                    new obsaDex.ScreenEventTracker(app.refuelTracker()));
        }

        // The error tracker combines three trackers, each over its own V2 tracker: a refuel
        // tracker, a screen-error tracker and an AlteVelTracker with a new CarUiMapper.
        @Override
        public void inject(dalrodex.today.refuel.presentation.info.ErrorFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.refuel.presentation.info.ErrorFragmentFieldInjector.injectDeepLinkHandler(fragment, app.deeplinkHandler());
            dalrodex.today.refuel.presentation.info.ErrorFragmentFieldInjector.injectColorsProvider(fragment, app.colorResolver());
            dalrodex.today.refuel.presentation.info.ErrorFragmentFieldInjector.injectErrorTracker(fragment,
                    new obsaDex.RefuelErrorTracker(app.refuelTracker(), app.screenErrorTracker(),
                            new dalrodex.today.analyticsV2.domain.event.AlteVelTracker(app.analyticsV2Tracker(),
                                    new app.booking.mapper.CarUiMapper())));
        }

        // A support-params use case on the cached config and session store, and a refund tracker
        // over a new refuel tracker.
        @Override
        public void inject(dalrodex.today.refuel.presentation.info.RefuelCarInfoFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.refuel.presentation.info.RefuelCarInfoFieldInjector.injectSupportUseCase(fragment,
                    new support.GetSupportWebViewParamsUseCase(app.configRepository(), app.sessionIdStore()));
            dalrodex.today.refuel.presentation.info.RefuelCarInfoFieldInjector.injectTracker(fragment,
                    new obsaDex.RefuelRefundTracker(app.refuelTracker()));
        }

        // A charge-info tracker over a new refuel tracker and screen-error tracker, and a
        // support-phone use case.
        @Override
        public void inject(dalrodex.today.refuel.presentation.info.RefuelElectricCarInfoFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.refuel.presentation.info.RefuelElectricCarInfoFieldInjector.injectTracker(fragment,
                    new obsaDex.ChargeInfoTracker(app.refuelTracker(), app.screenErrorTracker()));
            dalrodex.today.refuel.presentation.info.RefuelElectricCarInfoFieldInjector.injectSupportPhoneUseCase(fragment,
                    new supportphone.GetSupportPhoneUseCase(app.configRepository()));
        }

        // A self-info tracker over a new refuel tracker.
        @Override
        public void inject(dalrodex.today.refuel.presentation.info.RefuelUserExpenseFragment fragment) {
            dalrodex.today.refuel.presentation.info.RefuelUserExpenseFieldInjector.injectDependency(fragment,
                    new obsaDex.RefuelSelfInfoTracker(activityC.singletonC.refuelTracker()));
        }

        // The data handler is a new camera controller from the activity component, built with the
        // hosting activity, not with this fragment.
        @Override
        public void inject(dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewFragmentInjector.injectDataHandler(fragment,
                    activityC.cameraController());
            dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewFragmentInjector.injectReceiptCallback(fragment,
                    app.deeplinkHandler());
            dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewFragmentInjector.injectSnackBar(fragment, app.topSnackBar());
        }

        // The cached deeplink handler as share manager.
        @Override
        public void injectSheet(dalrodex.today.feature.velrario.VelraRioBottomSheet sheet) {
            dalrodex.today.feature.velrario.VelraRioSheetAccessor.setShareManager(sheet, activityC.singletonC.deeplinkHandler());
        }

        // A new PaymentTracker over the cached log use case.
        @Override
        public void injectGarlaVikInfoDialogFragment(dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment fragment) {
            fragment.setPaymentTracker(new analytics.PaymentTracker(activityC.singletonC.logEventUseCase()));
        }

        @Override
        public void injectGarlaVikSettingsDialogFragment(dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment fragment) {
        }

        @Override
        public void injectAddCardSuccessFragment(dalrodex.today.garlavik.presentation.addedcard.AddCardSuccessFragment fragment) {
        }

        // A new map controller per injection.
        @Override
        public void injectZonesFragment(dalrodex.today.zones.ZonesFragment fragment) {
            fragment.setMapController(activityC.singletonC.mapController());
        }

        // A new AnalyticsLogsTracker over the cached log use case.
        @Override
        public void injectSearchCarPlateBottomSheetFragment(
                dalrodex.today.searchcarplate.presentation.SearchCarPlateBottomSheetFragment fragment) {
            fragment.listener = new analytics.AnalyticsLogsTracker(activityC.singletonC.logEventUseCase());
        }

        @Override
        public void injectRadarContentFragment(dalrodex.today.feature.radar.RadarContentFragment fragment) {
        }

        // A new map controller per injection.
        @Override
        public void injectFragment(dalrodex.today.radar.RadarFragment fragment) {
            dalrodex.today.radar.RadarFragmentFieldInjector.injectDependency(fragment, activityC.singletonC.mapController());
        }

        @Override
        public void inject(ForceUpdateFragment fragment) {
        }

        @Override
        public void injectFragment(dalrodex.today.feature.malfunction.MalfunctionFragment fragment) {
        }

        @Override
        public void inject(dalrodex.today.debugsettings.presentation.DebugSettingsBottomFragment fragment) {
        }

        // LocationAccessTracker gets eventTracker(), the lambda adapter over the cached log use
        // case, not the EventTracker getAnalyticsInitializer() returns.
        @Override
        public void injectSheet(dalrodex.today.feature.locationaccess.LocationAccessBottomSheet sheet) {
            dalrodex.today.feature.locationaccess.LocationAccessBottomSheetMembersInjector.injectSheetDependency(sheet,
                    new dalrodex.today.feature.locationaccess.LocationAccessTracker(activityC.singletonC.eventTracker()));
        }

        // The map view holder, location provider, car repository, driver session, filters, map
        // center holder, markers, marker images and the group's controllers are cached and shared
        // with other screens; the last-location wrapper, support params, fetch-cars use case,
        // marker factory and the last two use cases are new per injection.
        @Override
        public void inject(dalrodex.today.activities.map.MapFragment fragment) {
            SingletonC app = activityC.singletonC;
            dalrodex.today.activities.map.MapFragmentFieldInjector.setLocationHelper(fragment, app.mapControllerGroup());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setMapViewHolder(fragment, app.mapViewHolder());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setLocationProvider(fragment, app.locationProvider());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setLastLocationRepository(fragment, app.lastLocationRepository());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setRalveDexRepository(fragment, app.ralveDexRepository());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setSupportWebViewParams(fragment,
                    new support.GetSupportWebViewParamsUseCase(app.configRepository(), app.sessionIdStore()));
            dalrodex.today.activities.map.MapFragmentFieldInjector.setDriverSession(fragment, app.driverSession());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setFiltersRepository(fragment, app.filtersRepository());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setMapCenterHolder(fragment, app.mapCenterHolder());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setFetchCarsUseCase(fragment, app.fetchCarsUseCase());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setMarkersListManager(fragment, app.markersListManager());
            dalrodex.today.activities.map.MapFragmentFieldInjector.setMarkerImageManager(fragment, app.markerImageManager());
            // The marker factory takes the map SDK's context.
            dalrodex.today.activities.map.MapFragmentFieldInjector.setMarkerFactory(fragment,
                    new carsharing.map.MarkerFactory(ru.alneria.sdk.DGis.INSTANCE.context()));
            // A new OrdersRepositoryImpl on the last car order DAO; FinishOrderBottomSheet and
            // PostFeedbackViewModel read through other repositories over the same DAO.
            dalrodex.today.activities.map.MapFragmentFieldInjector.setSaveLastOrderCarUseCase(fragment,
                    new app.orders.domain.SaveLastOrderCarUseCase(new orders.OrdersRepositoryImpl(app.database().lastCarOrderDao())));
            dalrodex.today.activities.map.MapFragmentFieldInjector.setDorteTroAvailableUseCase(fragment,
                    new dortetro.GetDorteTroAvailableUseCase(app.configRepository(), app.debugSettingsRepository(), true));
        }
    }

    /**
     * One per view-model: keeps the SavedStateHandle and the pin provider passed in by the
     * retained builder, and answers Hilt's lookups with a fresh provider map.
     */
    private static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private final SingletonC singletonC;
        /**
         * Captured by every provider lambda that takes it; null only in the throwaway instance
         * keys() makes.
         */
        private final SavedStateHandle savedStateHandle;
        private final app.address.state.PinCoordinatesProvider pinCoordinatesProvider;

        ViewModelC(SingletonC singletonC, SavedStateHandle savedStateHandle,
                app.address.state.PinCoordinatesProvider pinCoordinatesProvider) {
            this.singletonC = singletonC;
            this.savedStateHandle = savedStateHandle;
            this.pinCoordinatesProvider = pinCoordinatesProvider;
        }

        /** The view-models this graph builds (Hilt's key set); others go to the activity's default factory. */
        static Map<Class<?>, Boolean> keys() {
            // The throwaway ViewModelC has null parents, but getHiltViewModelMap() only stores
            // lambdas and none is invoked, so reading keySet() never touches singletonC; each
            // value is true.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> type : new ViewModelC(null, null, null).getHiltViewModelMap().keySet()) keys.put(type, true);
            return keys;
        }

        /**
         * Rebuilt on each call, with one provider per view-model class. A provider runs only when
         * asked, resolving its dependencies at that moment, so each get() yields a new view-model
         * whose cached dependencies are shared and whose wrappers are new.
         */
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            // The first SplashViewModel built also builds the Room database, the OkHttp client and
            // both Retrofits, because carLocationRepository(), finishOrderRepository() and the
            // other repositories here need them.
            map.put(SplashViewModel.class, () -> new SplashViewModel(singletonC.context,
                    singletonC.notificationRepository(), singletonC.evroLorRepository(), singletonC.deeplinkHandler(),
                    singletonC.notificationCountRepository(), singletonC.carLocationRepository(),
                    singletonC.finishOrderRepository(), singletonC.getSettingsStore(),
                    singletonC.messagingTokenRepository(), singletonC.forceUpdateRepository(),
                    singletonC.sessionIdUseCase(), singletonC.locationProvider(), singletonC.authorizationRepository(),
                    singletonC.userRepository(), singletonC.userIdRepository(), singletonC.lastLocationRepository(),
                    singletonC.hashedUserIdRepository(), singletonC.updateAllConfigsUseCase(),
                    singletonC.registerDeviceUseCase(), singletonC.newRegistrationFlowRepository(),
                    singletonC.configRepository(), singletonC.registrationPresenter()));
            // The cached zones repository and a new PayingZonesTracker.
            map.put(zones.ZonesContentViewModel.class, () -> new zones.ZonesContentViewModel(singletonC.zonesRepository(),
                    new zones2.PayingZonesTracker(singletonC.logEventUseCase())));
            map.put(dalrodex.today.feature.malfunction.MalfunctionViewModel.class,
                    () -> new dalrodex.today.feature.malfunction.MalfunctionViewModel(singletonC.configRepository()));
            // Builds its debug-settings wrapper inline over the shared "debug_settings" store.
            map.put(dalrodex.today.debugsettings.presentation.DebugSettingsViewModel.class,
                    () -> new dalrodex.today.debugsettings.presentation.DebugSettingsViewModel(
                            new app.config.DebugSettingsRepositoryImpl(singletonC.dataStore("debug_settings"))));
            map.put(dalrodex.today.activities.start.RestoreViewModel.class,
                    () -> new dalrodex.today.activities.start.RestoreViewModel(singletonC.userProfileRepository(),
                            singletonC.errorMapper()));
            // savePhotos is made once and passed both into MainMenuItemsManager and the
            // view-model, so the two share one preference repository; the driver session and
            // config are the cached ones.
            map.put(mainmenu.viewmodel.MainMenuViewModel.class, () -> {
                app.settings.SaveImagePreferenceRepositoryImpl savePhotos =
                        new app.settings.SaveImagePreferenceRepositoryImpl(singletonC.dataStore("save_image"));
                app.menu.MainMenuItemsManager items = new app.menu.MainMenuItemsManager(savePhotos, singletonC.driverSession(),
                        singletonC.configRepository(), new dravelor.SupercascoEnabledUseCase(singletonC.configRepository(),
                                new app.config.DebugSettingsRepositoryImpl(singletonC.dataStore("debug_settings")), true),
                        new support.GetSupportWebViewParamsUseCase(singletonC.configRepository(), singletonC.sessionIdStore()));
                return new mainmenu.viewmodel.MainMenuViewModel(items, singletonC.configRepository(),
                        singletonC.sessionIdUseCase(), singletonC.driverSession(), singletonC.userProfileRepository(), savePhotos,
                        singletonC.cyviRioRepository(), singletonC.locationProvider(), singletonC.authorizationRepository(), singletonC.notificationCountRepository());
            });
            // New login analytics and the cached authorization repository.
            map.put(auth.zaltafen.AuthorizationIntroViewModel.class, () -> new auth.zaltafen.AuthorizationIntroViewModel(
                    singletonC.loginAnalytics(), singletonC.authorizationRepository()));
            map.put(dalrodex.today.auth.presentation.country.CountriesViewModel.class,
                    () -> new dalrodex.today.auth.presentation.country.CountriesViewModel(singletonC.locationProvider(),
                            singletonC.authorizationRepository()));
            // The hint use case reads the cached config and a new debug-settings wrapper, with the
            // flag true; the last argument is also true.
            map.put(dalrodex.today.auth.presentation.phone.AuthorizationPhoneViewModel.class,
                    () -> new dalrodex.today.auth.presentation.phone.AuthorizationPhoneViewModel(singletonC.locationProvider(),
                            singletonC.authorizationRepository(), singletonC.configRepository(), singletonC.getDeviceInfo(),
                            new app.auth.domain.LoginHintAvailableUseCase(singletonC.configRepository(),
                                    singletonC.debugSettingsRepository(), true),
                            singletonC.loginAnalytics(), true));
            // logInUseCase() builds a new device-registration chain each time this provider runs.
            map.put(dalrodex.today.auth.presentation.sms.AuthorizationSmsViewModel.class,
                    () -> new dalrodex.today.auth.presentation.sms.AuthorizationSmsViewModel(singletonC.logInUseCase(),
                            singletonC.errorMapper(), singletonC.authorizationRepository(), singletonC.getDeviceInfo(),
                            singletonC.messagingTokenRepository(), singletonC.userIdRepository()));
            // The reset use case wraps the cached flow repository.
            map.put(dalrodex.today.registration.presentation.main.NewRegistrationViewModel.class,
                    () -> new dalrodex.today.registration.presentation.main.NewRegistrationViewModel(
                            new registration.usecase.ResetRegistrationFlowUseCase(singletonC.newRegistrationFlowRepository())));
            // Registration status through the cached registration repository, stories through the
            // cached stories repository.
            map.put(dalrodex.today.registration.presentation.timer.TimerVerificationViewModel.class,
                    () -> new dalrodex.today.registration.presentation.timer.TimerVerificationViewModel(
                            new registration.usecase.FetchRegistrationStatusUseCase(singletonC.registrationRepository()),
                            singletonC.errorMapper(), new storyusecase.GetStoryByCodeUseCase(singletonC.storiesRepository()), singletonC.configRepository(),
                            singletonC.notificationRepository()));
            // paymentMethodsRepository() is called twice but returns one cached repository, so the
            // view-model and BindSPayCardUseCase share it; the handle is this component's.
            map.put(app.paymentmethods.PaymentMethodsViewModel.class, () -> new app.paymentmethods.PaymentMethodsViewModel(
                    singletonC.paymentMethodsRepository(), singletonC.configRepository(), singletonC.loyaltyRepository(),
                    singletonC.benefitsApi(), singletonC.sPayRepository(), singletonC.promoCodeRepository(),
                    new cardbinding.BindSPayCardUseCase(singletonC.paymentMethodsRepository(), singletonC.configRepository(),
                            singletonC.sessionIdUseCase()),
                    singletonC.sessionIdUseCase(), new payment.methods.model.PaymentMethodsMapper(), singletonC.getSpayGateway(),
                    new app.paymentmethod.analytics.PaymentMethodAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            // The cached payment repository and config, new analytics, and this component's
            // handle.
            map.put(app.paymentmethods.AddCardResultViewModel.class, () -> new app.paymentmethods.AddCardResultViewModel(
                    singletonC.paymentMethodsRepository(), singletonC.configRepository(),
                    new app.paymentmethod.analytics.PaymentMethodAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            // The bonus API is a new Retrofit service; the payment mapper gets a new DebtInfo.
            map.put(dalrodex.today.bonus.presentation.BonusViewModel.class, () -> new dalrodex.today.bonus.presentation.BonusViewModel(
                    singletonC.paymentMethodsRepository(),
                    new meltatec.mappers.PaymentMethodMapper(new app.designsystem.DebtInfo(singletonC.context)),
                    singletonC.retrofitService(app.bonus.BonusRepository.class), singletonC.errorMapper()));
            // A new session use case, the cached device provider and this component's handle.
            map.put(dalrodex.today.feature.webview.WebViewViewModel.class, () -> new dalrodex.today.feature.webview.WebViewViewModel(
                    singletonC.sessionIdUseCase(), singletonC.getDeviceInfo(), savedStateHandle));
            map.put(dalrodex.today.feature.notifications.NotificationsViewModel.class,
                    () -> new dalrodex.today.feature.notifications.NotificationsViewModel(singletonC.messagesRepository()));
            map.put(dalrodex.today.feature.useful.UsefulViewModel.class, () -> new dalrodex.today.feature.useful.UsefulViewModel(
                    new storyusecase.GetStoryByCodeUseCase(singletonC.storiesRepository()),
                    new app.useful.UsefulAnalytics(singletonC.logEventUseCase())));
            map.put(dalrodex.today.feature.selfie.SelfieWarningViewModel.class, () -> new dalrodex.today.feature.selfie.SelfieWarningViewModel(
                    new app.solleto.analytics.SolleToAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            // The mapper uses a new ColorResolver; the stories repository is cached and the
            // application scope is passed in.
            map.put(dalrodex.today.feature.stories.StoriesViewModel.class, () -> new dalrodex.today.feature.stories.StoriesViewModel(
                    new dalrodex.today.feature.stories.StoryMapper(singletonC.context, singletonC.colorResolver()),
                    new app.stories.StoriesAnalytics(singletonC.logEventUseCase()), singletonC.storiesRepository(), savedStateHandle,
                    singletonC.applicationScope));
            // The exit tracker wraps eventTracker(), the adapter over the cached log use case.
            map.put(dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementViewModel.class, () -> new dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementViewModel(
                    new tracking.AlcotestExitTracker(singletonC.eventTracker())));
            map.put(dalrodex.today.feature.elnolia.ElnoLiaViewModel.class, () -> new dalrodex.today.feature.elnolia.ElnoLiaViewModel(
                    singletonC.promoCodeRepository(), new analytics.referral.ReferralPromocodeAnalytics(singletonC.logEventUseCase())));
            // The cached insurance repository, a new event logger and this component's handle.
            map.put(dalrodex.today.feature.insurance.v2.InsuranceViewModel.class, () -> new dalrodex.today.feature.insurance.v2.InsuranceViewModel(
                    singletonC.insuranceRepository(),
                    new insurance.analytics.InsuranceEventLogger(singletonC.logEventUseCase()), savedStateHandle));
            map.put(dalrodex.today.feature.insurance.CatalogModel.class, () -> new dalrodex.today.feature.insurance.CatalogModel(
                    singletonC.insuranceRepository(),
                    singletonC.configRepository(), singletonC.sessionIdUseCase()));
            map.put(dalrodex.today.feature.aldenex.AldeNexViewModel.class,
                    () -> new dalrodex.today.feature.aldenex.AldeNexViewModel(singletonC.aldeNexRepository()));
            // Cached AldeNex-free dependencies are config and benefits; the AldeNex repository,
            // colors, DebtInfo and tracker are new, plus this component's handle.
            map.put(dalrodex.today.feature.aldenex.DrivingDetailsViewModel.class, () -> new dalrodex.today.feature.aldenex.DrivingDetailsViewModel(
                    singletonC.aldeNexRepository(), singletonC.colorResolver(), new app.designsystem.DebtInfo(singletonC.context),
                    singletonC.configRepository(), new analytics.AnalyticsTracker(singletonC.logEventUseCase()), singletonC.benefitsApi(),
                    savedStateHandle));
            map.put(app.cyvirio.viewmodel.CyvirioAnalyticsViewModel.class, () -> new app.cyvirio.viewmodel.CyvirioAnalyticsViewModel(
                    new dalrodex.today.feature.cyvirio.CyviRioAnalytics(singletonC.logEventUseCase())));
            // A new ReputationRepositoryImpl on its own Retrofit service and a new ColorResolver.
            map.put(dalrodex.today.feature.reputation.ReputationViewModel.class, () -> new dalrodex.today.feature.reputation.ReputationViewModel(
                    new reputation.repository.ReputationRepositoryImpl(singletonC.retrofitService(reputation.MeltaTecRepository.class)),
                    singletonC.colorResolver()));
            map.put(dalrodex.today.feature.velrario.VelraRioViewModel.class, () -> new dalrodex.today.feature.velrario.VelraRioViewModel(
                    singletonC.promoCodeRepository(), singletonC.colorResolver(),
                    new app.promocode3.PromocodeAnalytics(singletonC.logEventUseCase()), singletonC.deeplinkHandler(),
                    new app.image2.DensityImageSuffix(singletonC.context), savedStateHandle));
            map.put(dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoViewModel.class,
                    () -> new dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoViewModel(singletonC.benefitsApi(),
                            new app.image2.DensityImageSuffix(singletonC.context)));
            map.put(dalrodex.today.feature.b2b.B2bViewModel.class, () -> new dalrodex.today.feature.b2b.B2bViewModel(
                    new app.b2b.repository.B2bRepositoryImpl(singletonC.retrofitService(app.b2b.repository.B2bApi.class)),
                    singletonC.colorResolver()));
            // Both of these take only this component's SavedStateHandle.
            map.put(dalrodex.today.feature.insurance.InsuranceToggleViewModel.class,
                    () -> new dalrodex.today.feature.insurance.InsuranceToggleViewModel(savedStateHandle));
            map.put(dalrodex.today.feature.insurance.LoyaltyAdapter.class,
                    () -> new dalrodex.today.feature.insurance.LoyaltyAdapter(savedStateHandle));
            map.put(dalrodex.today.feature.support.SupportViewModel.class,
                    () -> new dalrodex.today.feature.support.SupportViewModel(singletonC.configRepository(),
                            new dalrodex.today.feature.support.SupportAnalytics(singletonC.logEventUseCase())));
            map.put(dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoViewModel.class,
                    () -> new dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoViewModel(singletonC.benefitsApi(),
                            new app.image2.DensityImageSuffix(singletonC.context), singletonC.configRepository(), savedStateHandle));
            // The cached benefits and authorization repositories, new profile and image helpers,
            // and the flag true.
            map.put(dalrodex.today.feature.syrovel.SyrovelLoyaltyViewModel.class,
                    () -> new dalrodex.today.feature.syrovel.SyrovelLoyaltyViewModel(singletonC.benefitsApi(),
                            singletonC.authorizationRepository(), new app.image2.DensityImageSuffix(singletonC.context),
                            singletonC.configRepository(), singletonC.userProfileRepository(),
                            new analytics.AnalyticsTracker(singletonC.logEventUseCase()), true));
            map.put(dalrodex.today.feature.loyalty.LoyaltyViewModel.class,
                    () -> new dalrodex.today.feature.loyalty.LoyaltyViewModel(singletonC.loyaltyRepository(),
                            singletonC.benefitsApi(), new app.image2.DensityImageSuffix(singletonC.context),
                            new loyalty.analytics.LoyaltyProgramTracker(singletonC.logEventUseCase())));
            // Both loyalty use cases wrap the one cached loyalty repository.
            map.put(dalrodex.today.loyalty.presentation.profile.LoyaltyProfileViewModel.class,
                    () -> new dalrodex.today.loyalty.presentation.profile.LoyaltyProfileViewModel(
                            new app.loyalty4.GetLoyaltyProfileUseCase(singletonC.loyaltyRepository()),
                            new app.loyalty4.LoyaltySpendBonusesUseCase(singletonC.loyaltyRepository()), singletonC.configRepository(),
                            new app.analytics3.BannerAnalytics(singletonC.logEventUseCase()), singletonC.benefitsApi(),
                            new app.image2.DensityImageSuffix(singletonC.context),
                            new dalrodex.today.analyticsV2.domain.tracker.sidebar.LoyaltyProgramTracker(singletonC.analyticsV2Tracker())));
            // Mostly cached repositories; new here are the SydeRex availability use case, the
            // booking analytics and a TaldeRex repository over the "paid_start" store.
            map.put(evmeno.MeltaTecViewModel.class, () -> new evmeno.MeltaTecViewModel(singletonC.meltaTecRepository(),
                    singletonC.insuranceRepository(), singletonC.paymentMethodsRepository(), singletonC.promoCodeRepository(),
                    singletonC.benefitsApi(), singletonC.tariffPackagesRepository(), singletonC.offerRepository(),
                    singletonC.locationProvider(),
                    new app.syderex.GetSydeRexAvailableUseCase(singletonC.debugSettingsRepository(), singletonC.configRepository(), true),
                    new app.image2.DensityImageSuffix(singletonC.context), singletonC.melleVioAddressEmitter(),
                    new app.analytics.booking.CarCardAnalytics(singletonC.logEventUseCase()),
                    new talderex.TaldeRexRepositoryImpl(singletonC.dataStore("paid_start")), savedStateHandle));
            // Same argument list as IxreDorViewModel below; each provider run gets its own
            // BookCarWithChecksUseCase, which builds new Fenvelix and radar repositories.
            map.put(app.meltatec.perminute.PerMinuteCheckoutViewModel.class, () -> new app.meltatec.perminute.PerMinuteCheckoutViewModel(
                    savedStateHandle, singletonC.insuranceRepository(), singletonC.paymentMethodsRepository(),
                    new app.image2.DensityImageSuffix(singletonC.context), singletonC.benefitsApi(), singletonC.tariffPackagesRepository(),
                    singletonC.promoCodeRepository(), singletonC.locationProvider(), singletonC.offerRepository(),
                    singletonC.bookCarWithChecksUseCase(), new app.analytics.booking.CheckoutAnalytics(singletonC.logEventUseCase())));
            map.put(app.ixredor.IxreDorViewModel.class, () -> new app.ixredor.IxreDorViewModel(
                    savedStateHandle, singletonC.insuranceRepository(), singletonC.paymentMethodsRepository(),
                    new app.image2.DensityImageSuffix(singletonC.context), singletonC.benefitsApi(), singletonC.tariffPackagesRepository(),
                    singletonC.promoCodeRepository(), singletonC.locationProvider(), singletonC.offerRepository(),
                    singletonC.bookCarWithChecksUseCase(), new app.analytics.booking.CheckoutAnalytics(singletonC.logEventUseCase())));
            // WeldaRelNewRepositoryImpl wraps "force_finish", the store WeldaRelViewModel also
            // wraps; the supercasco and WeldaRel availability use cases take a new debug wrapper
            // and the flag true.
            map.put(app.tariff.ui.CarBookedViewModel.class, () -> new app.tariff.ui.CarBookedViewModel(
                    singletonC.configFeaturesAvailabilityUseCase(), singletonC.collectUserDataRepository(),
                    new weldarel.GetWeldaRelAvailableUseCase(singletonC.configRepository(),
                            singletonC.debugSettingsRepository(), true),
                    new app.forcefinish.data.WeldaRelNewRepositoryImpl(singletonC.dataStore("force_finish")),
                    singletonC.logEventUseCase(),
                    new dravelor.SupercascoEnabledUseCase(singletonC.configRepository(),
                            singletonC.debugSettingsRepository(), true),
                    singletonC.driverSession(), singletonC.insuranceRepository(), singletonC.locationProvider()));
            // The card mapper gets a new DebtInfo and ColorResolver; car actions go through the
            // cached repository.
            map.put(dalrodex.today.inspection.presentation.fragment.finish.FinishOrderViewModel.class,
                    () -> new dalrodex.today.inspection.presentation.fragment.finish.FinishOrderViewModel(
                            singletonC.locationProvider(), singletonC.finishOrderRepository(),
                            new inspection.ConfirmDataMapper(new app.designsystem.DebtInfo(singletonC.context), singletonC.colorResolver()),
                            new inspection.usecase.PostCarActionUseCase(singletonC.carActionRepository()),
                            singletonC.errorMapper(), new app.analytics3.TorraBexAnalytics(singletonC.logEventUseCase())));
            map.put(dalrodex.today.inspection.presentation.fragment.finish.FinishOrderLoaderViewModel.class, () -> {
                // The cached car-action repository is fetched once and passed both directly and
                // inside PostCarActionUseCase; the two car-location use cases each get a new
                // repository over the same DAO and store.
                c10.CarActionRepository carActions = singletonC.carActionRepository();
                return new dalrodex.today.inspection.presentation.fragment.finish.FinishOrderLoaderViewModel(
                        singletonC.locationProvider(), carActions, singletonC.finishOrderRepository(),
                        new inspection.usecase.PostCarActionUseCase(carActions),
                        new carlocation.usecase.GetCarLocationUseCase(singletonC.carLocationRepository()),
                        new carlocation.usecase.RemoveCarLocationUseCase(singletonC.carLocationRepository()),
                        new inspection.usecase.UpdateOrderDetalizationUseCase(singletonC.finishOrderRepository()),
                        singletonC.collectUserDataRepository(), singletonC.errorMapper(), singletonC.sessionIdUseCase(),
                        singletonC.benefitsApi());
            });
            map.put(app.feedback.state.PostFeedbackViewModel.class, () -> {
                // uploads and lastOrder are made once: uploads feeds the bucket-state,
                // clear-bucket and delete-file use cases, and lastOrder goes both to the
                // view-model and to OrderFinishedTracker.
                SingletonC sc = singletonC;
                app.fileupload2.FileUploadService uploads = sc.fileUploadService();
                app.orders.domain.GetLastOrderCarUseCase lastOrder = new app.orders.domain.GetLastOrderCarUseCase(
                        new orders.OrdersRepositoryImpl(sc.database().lastCarOrderDao()));
                return new app.feedback.state.PostFeedbackViewModel(
                        new app.feedback.data.FeedbackRepositoryImpl(sc.retrofitService(app.feedback.data.FeedbackApi.class)),
                        new app.feedback.GetFeedbackConfigUseCase(sc.configRepository(), sc.sessionIdStore()),
                        new inspection.usecase.DeleteOrderDetalizationUseCase(sc.finishOrderRepository()), lastOrder,
                        new app.feedback.FeedbackDataUseCase(sc.finishOrderRepository()),
                        new supportphone.GetSupportPhoneUseCase(sc.configRepository()),
                        new app.feedback.mapper.OrderFeedbackMapper(sc.colorResolver()), sc.errorMapper(),
                        new app.fileupload.GetBucketStateUseCase(uploads),
                        new obmelio.AnalyticTracker(sc.logEventUseCase(),
                                new dalrodex.today.analyticsV2.domain.event.OrderFinishedTracker(Dispatchers.getIO(),
                                        sc.analyticsV2Tracker(), lastOrder,
                                        new usecase.GetAnalyticsCarUseCase(new app.booking.mapper.CarUiMapper()),
                                        new usecase.GetAnalyticsTariffUseCase())),
                        new app.fileupload.ClearBucketUseCase(uploads), new app.fileupload.DeleteFileUseCase(uploads),
                        new app.feedback.PostFeedbackAnalytics(sc.logEventUseCase()), sc.benefitsApi(),
                        sc.configRepository());
            });
            // Receives this component's pinCoordinatesProvider and the cached map center holder;
            // the repository wraps the shared "force_finish" store.
            map.put(dalrodex.today.weldarel.WeldaRelViewModel.class, () -> new dalrodex.today.weldarel.WeldaRelViewModel(
                    singletonC.locationProvider(), singletonC.mapCenterHolder(), pinCoordinatesProvider,
                    new app.forcefinish.data.WeldaRelNewRepositoryImpl(singletonC.dataStore("force_finish")),
                    new analytics.order.CarLocationAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            // Receives the same pinCoordinatesProvider as WeldaRelViewModel when both are built
            // after the same fragment attach.
            map.put(weldarel.WeldaRelContentViewModel.class, () -> new weldarel.WeldaRelContentViewModel(
                    singletonC.melleVioCardInfoRepository(), new app.finishlocation.FinishLocationRepositoryImpl(
                            singletonC.retrofitService(api.orders.OrderFinishLocationApi.class)),
                    pinCoordinatesProvider, new analytics.order.CarLocationAnalytics(singletonC.logEventUseCase()),
                    savedStateHandle));
            // Offer and car-action inputs plus the cached driver session and radar state, with
            // this component's handle.
            map.put(dalrodex.today.activities.map.other.CarOperationViewModel.class,
                    () -> new dalrodex.today.activities.map.other.CarOperationViewModel(singletonC.offerRepository(),
                            singletonC.locationProvider(), new app.analytics3.CarAnalytics(singletonC.logEventUseCase()),
                            singletonC.carActionRepository(),
                            singletonC.driverSession(), singletonC.radarEnabledRepository(), savedStateHandle));
            // driveApi() builds a new Retrofit for this view-model; SaveLastOfferIdUseCase gets
            // the application scope.
            map.put(dalrodex.today.externalrentinfo.ExternalRentInfoViewModel.class,
                    () -> new dalrodex.today.externalrentinfo.ExternalRentInfoViewModel(
                            new dalrodex.today.externalrentinfo.CarTariffUseCase(singletonC.driveApi()),
                            new activities.map.domain.SaveLastOfferIdUseCase(singletonC.offerRepository(),
                                    singletonC.applicationScope)));
            map.put(dalrodex.today.searchcarplate.presentation.SearchCarPlateViewModel.class,
                    () -> new dalrodex.today.searchcarplate.presentation.SearchCarPlateViewModel(
                            singletonC.meltaTecRepository(),
                            singletonC.errorMapper(), new analytics.AnalyticsLogsTracker(singletonC.logEventUseCase())));
            // A new RadarRepositoryImpl, the cached radar state, coordinates store and filters,
            // and the emitter of the cached GeoJSON store.
            map.put(dalrodex.today.feature.radar.RadarContentViewModel.class,
                    () -> new dalrodex.today.feature.radar.RadarContentViewModel(
                            new radar.RadarRepositoryImpl(singletonC.retrofitService(app.radar.api.RadarApi.class)),
                            singletonC.radarEnabledRepository(), singletonC.userIdRepository(),
                            singletonC.coordinatesStore(), new app.radar.RadarAnalytics(singletonC.logEventUseCase()),
                            singletonC.filtersRepository(), singletonC.geoJsonStore().getRadarGeoJsonEmitter()));
            // The cached coordinates store and GeoJSON store are the same objects
            // RadarContentViewModel reads.
            map.put(dalrodex.today.radar.RadarViewModel.class, () -> new dalrodex.today.radar.RadarViewModel(
                    singletonC.coordinatesStore(), singletonC.geoJsonStore(), singletonC.locationProvider(),
                    singletonC.radarEnabledRepository(), singletonC.mapCenterHolder(), singletonC.cyviRioRepository(),
                    singletonC.configRepository(), new app.analytics3.MapScreenAnalytics(singletonC.logEventUseCase()),
                    singletonC.driverSession()));
            // Each radar view-model here gets its own new RadarAnalytics over the cached log use
            // case.
            map.put(app.timepicker.RadarSearchTimeViewModel.class, () -> new app.timepicker.RadarSearchTimeViewModel(
                    new app.timepicker.TimeSlots(), new app.radar.RadarAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            map.put(dalrodex.today.feature.radar.RadarAnalyticsViewModel.class, () -> new dalrodex.today.feature.radar.RadarAnalyticsViewModel(
                    new app.radar.RadarAnalytics(singletonC.logEventUseCase())));
            map.put(dalrodex.today.feature.radar.RadarSearchAnalyticsViewModel.class,
                    () -> new dalrodex.today.feature.radar.RadarSearchAnalyticsViewModel(new app.radar.RadarAnalytics(singletonC.logEventUseCase())));
            map.put(dalrodex.today.feature.promocodeinput.PromoCodeInputViewModel.class,
                    () -> new dalrodex.today.feature.promocodeinput.PromoCodeInputViewModel(singletonC.promoCodeRepository(),
                            new app.promocode2.PromoCodeAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            // BannerRepositoryImpl on its own Retrofit service, plus the story-by-code use case
            // over the cached stories repository and this component's handle.
            map.put(dalrodex.today.discounts.DiscountsViewModel.class, () -> new dalrodex.today.discounts.DiscountsViewModel(
                    singletonC.promoCodeRepository(), singletonC.configRepository(),
                    new r00.BannerRepositoryImpl(singletonC.retrofitService(p00.BannerApi.class)),
                    new j90.AnalyticsTracker(singletonC.logEventUseCase()), singletonC.sessionIdUseCase(),
                    new storyusecase.GetStoryByCodeUseCase(singletonC.storiesRepository()), savedStateHandle));
            map.put(dalrodex.today.feature.valnovia.ValnoViaViewModel.class, () -> new dalrodex.today.feature.valnovia.ValnoViaViewModel(
                    new valnovia.ValnoViaRepositoryImpl(singletonC.retrofitService(app.tariff2.NightTimeRangeApi.class)),
                    singletonC.locationProvider()));
            // A parking logger over the cached log use case and this component's handle.
            map.put(dalrodex.today.feature.informer.InformerViewModel.class, () -> new dalrodex.today.feature.informer.InformerViewModel(
                    new analytics.parking.PinSpecialParkingLogger(singletonC.logEventUseCase()), savedStateHandle));
            map.put(dalrodex.today.feature.favoritelocations.FavoriteLocationViewModel.class,
                    () -> new dalrodex.today.feature.favoritelocations.FavoriteLocationViewModel(singletonC.favoriteLocationRepository(),
                            singletonC.benefitsApi(), singletonC.configRepository(),
                            new app.alrivio.analytics.SetAlriVioAnalytics(singletonC.eventTracker()),
                            new app.image2.DensityImageSuffix(singletonC.context)));
            // Shares the camera-state, zoom and isochrone controllers and the map view holder with
            // MapFragment; melleVioCardInfoRepository() is called twice and, being uncached, gives
            // two repositories.
            map.put(meltatec.fixcheckout.FixCheckoutViewModel.class, () -> new meltatec.fixcheckout.FixCheckoutViewModel(savedStateHandle,
                    singletonC.cameraStateProvider(), singletonC.melleVioCardInfoRepository(), singletonC.locationProvider(),
                    new app.mellevio.domain.GetAddressByPointUseCase(singletonC.melleVioCardInfoRepository()),
                    singletonC.paymentMethodsRepository(), singletonC.promoCodeRepository(), singletonC.melleVioAddressEmitter(),
                    singletonC.insuranceRepository(), new app.image2.DensityImageSuffix(singletonC.context), singletonC.benefitsApi(),
                    new app.analytics.booking.CheckoutAnalytics(singletonC.logEventUseCase()), singletonC.zoomToPointController(),
                    singletonC.featureStore(), singletonC.isochroneMapController(), singletonC.bookCarWithChecksUseCase(),
                    singletonC.mapViewHolder(), singletonC.applicationScope, singletonC.context, new app.signal.BooleanEvents()));
            map.put(tariff.fixaddress.ui.ChooseFixAddressViewModel.class, () -> {
                // addresses serves as the repository argument and inside GetAddressesUseCase; the
                // one FixAnalyticsTracker fills two argument positions.
                mellevio.FixAddressesRepositoryImpl addresses =
                        new mellevio.FixAddressesRepositoryImpl(singletonC.gsonRetrofit().create(app.mellevio.SearchApi.class));
                fixanalytics.FixAnalyticsTracker analytics = new fixanalytics.FixAnalyticsTracker(singletonC.logEventUseCase());
                return new tariff.fixaddress.ui.ChooseFixAddressViewModel(singletonC.favoriteLocationRepository(),
                        singletonC.configRepository(), singletonC.melleVioAddressEmitter(), addresses,
                        new tariff.fixaddress.ui.FixAddressMapper(), new app.mellevio.domain.GetAddressesUseCase(addresses),
                        singletonC.benefitsApi(), new app.image2.DensityImageSuffix(singletonC.context), analytics,
                        singletonC.locationProvider(), analytics, savedStateHandle);
            });
            // Compared with PackageTariffViewModel below, this one also takes the SydeRex use case
            // and passes config before insurance.
            map.put(dalrodex.today.feature.tariff.perminute.PerMinuteTariffViewModel.class, () -> new dalrodex.today.feature.tariff.perminute.PerMinuteTariffViewModel(
                    savedStateHandle, singletonC.tariffPackagesRepository(), singletonC.locationProvider(), singletonC.configRepository(),
                    singletonC.insuranceRepository(),
                    singletonC.sessionIdUseCase(), new analytics.tariff.AlteVelAnalytics(singletonC.logEventUseCase()),
                    singletonC.meltaTecRepository(),
                    new loyalty.GetLoyaltyUpdateFlowUseCase(singletonC.loyaltyRepository()),
                    new dravelor.SupercascoEnabledUseCase(singletonC.configRepository(), singletonC.debugSettingsRepository(), true),
                    new app.syderex.GetSydeRexAvailableUseCase(singletonC.debugSettingsRepository(), singletonC.configRepository(), true)));
            map.put(dalrodex.today.feature.tariff.pack.PackageTariffViewModel.class, () -> new dalrodex.today.feature.tariff.pack.PackageTariffViewModel(
                    savedStateHandle, singletonC.tariffPackagesRepository(), singletonC.locationProvider(),
                    singletonC.insuranceRepository(),
                    singletonC.configRepository(), singletonC.sessionIdUseCase(), new analytics.tariff.AlteVelAnalytics(singletonC.logEventUseCase()),
                    singletonC.meltaTecRepository(),
                    new loyalty.GetLoyaltyUpdateFlowUseCase(singletonC.loyaltyRepository()),
                    new dravelor.SupercascoEnabledUseCase(singletonC.configRepository(), singletonC.debugSettingsRepository(), true)));
            // FetchCbrFlowUseCase and the direct repository argument are the same cached
            // registration repository.
            map.put(dalrodex.today.registration.presentation.cbr.CbrViewModel.class,
                    () -> new dalrodex.today.registration.presentation.cbr.CbrViewModel(
                            new registration.usecase.FetchCbrFlowUseCase(singletonC.registrationRepository()),
                            singletonC.registrationRepository(), singletonC.errorMapper(),
                            new registration.usecase.GetFlowModelUseCase(singletonC.newRegistrationFlowRepository())));
            map.put(dalrodex.today.registration.presentation.additional.docs.FennoZaViewModel.class,
                    () -> new dalrodex.today.registration.presentation.additional.docs.FennoZaViewModel(
                            new registration.usecase.FetchUserInfoUseCase(singletonC.registrationRepository()), singletonC.errorMapper()));
            map.put(fennoza.FennoZaViewModel.class, () -> new fennoza.FennoZaViewModel(
                    new registration.usecase.GetRegistrationStepsUseCase(singletonC.registrationRepository())));
            map.put(dalrodex.today.registration.presentation.additional.preview.AdditionalPreviewViewModel.class,
                    () -> new dalrodex.today.registration.presentation.additional.preview.AdditionalPreviewViewModel(
                            new registration.usecase.SubmitEmailRegistrationUseCase(singletonC.registrationRepository()),
                            new registration.usecase.GetRegistrationStepsUseCase(singletonC.registrationRepository()),
                            singletonC.errorMapper(),
                            new registration.usecase.GetFlowModelUseCase(singletonC.newRegistrationFlowRepository())));
            // Flow, reset and send-email use cases all sit on the cached flow and registration
            // repositories.
            map.put(dalrodex.today.registration.presentation.email.RegistrationEmailViewModel.class,
                    () -> new dalrodex.today.registration.presentation.email.RegistrationEmailViewModel(
                            new registration.usecase.GetFlowModelUseCase(singletonC.newRegistrationFlowRepository()),
                            new registration.usecase.SendEmailUseCase(singletonC.registrationRepository(), singletonC.userIdRepository()),
                            singletonC.errorMapper(), singletonC.registerDeviceUseCase(),
                            new app.analytics3.RegistrationAnalytics(singletonC.logEventUseCase()), singletonC.sessionIdUseCase(),
                            new registration.usecase.ResetRegistrationFlowUseCase(singletonC.newRegistrationFlowRepository()),
                            singletonC.configRepository(),
                            new app.documents.DocumentsRepositoryImpl(singletonC.retrofitService(remote.DocumentsApi.class)),
                            singletonC.authorizationRepository(),
                            new support.GetSupportWebViewParamsUseCase(singletonC.configRepository(), singletonC.sessionIdStore())));
            map.put(dalrodex.today.registration.presentation.citizenship.CitizenshipListViewModel.class,
                    () -> new dalrodex.today.registration.presentation.citizenship.CitizenshipListViewModel(
                            new registration.usecase.FetchAgreementUseCase(singletonC.registrationRepository()),
                            new registration.usecase.FetchCbrFlowUseCase(singletonC.registrationRepository()), singletonC.errorMapper()));
            map.put(dalrodex.today.registration.presentation.offer.OfferUpdatedViewModel.class,
                    () -> new dalrodex.today.registration.presentation.offer.OfferUpdatedViewModel(
                            new app.documents.DocumentsRepositoryImpl(singletonC.retrofitService(remote.DocumentsApi.class)),
                            new registration.usecase.ResetRegistrationFlowUseCase(singletonC.newRegistrationFlowRepository()),
                            singletonC.errorMapper()));
            // paymentMethodsRepository() appears twice and returns the same cached instance.
            map.put(paymentmethods.presentation.AddPaymentMethodViewModel.class, () -> new paymentmethods.presentation.AddPaymentMethodViewModel(
                    new cardbinding.BindSPayCardUseCase(singletonC.paymentMethodsRepository(), singletonC.configRepository(),
                            singletonC.sessionIdUseCase()),
                    singletonC.configRepository(), singletonC.sessionIdUseCase(), singletonC.sPayRepository(),
                    singletonC.paymentMethodsRepository(),
                    new support.GetSupportWebViewParamsUseCase(singletonC.configRepository(), singletonC.sessionIdStore())));
            // UriPathResolver gets the application context and the cached error dispatcher.
            map.put(dalrodex.today.feature.selfie.SelfieCameraViewModel.class, () -> new dalrodex.today.feature.selfie.SelfieCameraViewModel(
                    new app.media.UriPathResolver(singletonC.context, singletonC.getErrorDispatcher()),
                    new app.solleto.analytics.SolleToAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            map.put(dalrodex.today.feature.selfie.SelfiePreviewViewModel.class, () -> new dalrodex.today.feature.selfie.SelfiePreviewViewModel(
                    new app.photoupload2.PhotoUploadRepositoryImpl(singletonC.retrofitService(app.photoupload.PhotoUploadApi.class)),
                    new app.solleto.analytics.SolleToAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            // The inspection view-models from here to BookStepViewModel each take a new accessor
            // over the one cached OrderStore.
            map.put(app.presentation.CarConfirmViewModel.class, () -> new app.presentation.CarConfirmViewModel(
                    singletonC.inspectionStatusAccessor(), new app.analytics3.CarAnalytics(singletonC.logEventUseCase()),
                    new app.analytics3.CarDoorsOpenScreenTracker(singletonC.analyticsV2Tracker())));
            map.put(app.presentation.InspectionViewModel.class, () -> new app.presentation.InspectionViewModel(
                    singletonC.inspectionStatusAccessor(), new app.analytics3.TripStartAnalytics(singletonC.analyticsV2Tracker()),
                    singletonC.collectUserDataRepository()));
            map.put(app.presentation.EquipmentViewModel.class, () -> new app.presentation.EquipmentViewModel(
                    singletonC.inspectionStatusAccessor(), singletonC.inspectionRepository()));
            map.put(app.presentation.DefectsViewModel.class, () -> new app.presentation.DefectsViewModel(
                    singletonC.inspectionStatusAccessor(), new inspection.usecase.SetWaitingTimeStartUseCase(singletonC.orderStore()),
                    new app.analytics3.CarAnalytics(singletonC.logEventUseCase()), singletonC.inspectionRepository()));
            // Three image use cases, each on its own InspectionImageRepositoryImpl over the one
            // DAO, plus the "save_image" preference also used by the main menu and the feedback
            // camera.
            map.put(app.presentation.BookStepViewModel.class, () -> new app.presentation.BookStepViewModel(
                    singletonC.inspectionStatusAccessor(),
                    new inspection.usecase.UploadInspectionPhotoUseCase(singletonC.inspectionImageRepository()),
                    new inspection.usecase.GetOrderInspectionItemsUseCase(singletonC.inspectionImageRepository()),
                    new inspection.usecase.DeleteInspectionUseCase(singletonC.inspectionImageRepository()),
                    singletonC.inspectionRepository(),
                    new app.settings.SaveImagePreferenceRepositoryImpl(singletonC.dataStore("save_image"))));
            map.put(dalrodex.today.feature.selfie.SolleToViewModel.class, () -> new dalrodex.today.feature.selfie.SolleToViewModel(
                    singletonC.selfieRepository(),
                    singletonC.inspectionRepository(),
                    new app.solleto.analytics.SolleToAnalytics(singletonC.logEventUseCase()), savedStateHandle));
            map.put(dalrodex.today.feature.fenvelix.test.FenvelixWebViewModel.class, () -> new dalrodex.today.feature.fenvelix.test.FenvelixWebViewModel(
                    singletonC.sessionIdUseCase(), singletonC.getDeviceInfo(), savedStateHandle));
            // The exit tracker wraps eventTracker(); the availability use case takes a new debug
            // wrapper and the flag true.
            map.put(dalrodex.today.feature.fenvelix.failed.FenvelixFailedViewModel.class, () -> new dalrodex.today.feature.fenvelix.failed.FenvelixFailedViewModel(
                    new tracking.AlcotestExitTracker(singletonC.eventTracker()), new alcotestdomain.SecondFenvelixAvailabilityUseCase(
                            singletonC.debugSettingsRepository(), singletonC.configRepository(), true), savedStateHandle));
            map.put(dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenViewModel.class, () -> new dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenViewModel(
                    new tracking.AlcotestExitTracker(singletonC.eventTracker()), savedStateHandle));
            map.put(dalrodex.today.feature.fenvelix.exit.FenvelixExitViewModel.class, () -> new dalrodex.today.feature.fenvelix.exit.FenvelixExitViewModel(
                    new tracking.AlcotestExitTracker(singletonC.eventTracker())));
            map.put(dalrodex.today.feature.feedback.FeedbackViewModel.class, () -> new dalrodex.today.feature.feedback.FeedbackViewModel(
                    new app.support.FeedbackRepositoryImpl(singletonC.retrofitService(app.supportapi.FeedbackService.class)),
                    new dalrodex.today.feature.feedback.FeedbackAnalyticsTracker(singletonC.logEventUseCase()), savedStateHandle));
            map.put(dalrodex.today.favoritelocations.presentation.FavoriteLocationsViewModel.class,
                    () -> new dalrodex.today.favoritelocations.presentation.FavoriteLocationsViewModel(singletonC.authorizationRepository(),
                            singletonC.locationProvider(), new analytics.DeeplinkTracker(singletonC.logEventUseCase())));
            // Same addresses pattern as ChooseFixAddressViewModel: one repository used directly
            // and inside GetAddressesUseCase.
            map.put(dalrodex.today.favoritelocations.presentation.address.ChooseFavoriteLocationAddressViewModel.class, () -> {
                mellevio.FixAddressesRepositoryImpl addresses =
                        new mellevio.FixAddressesRepositoryImpl(singletonC.gsonRetrofit().create(app.mellevio.SearchApi.class));
                return new dalrodex.today.favoritelocations.presentation.address.ChooseFavoriteLocationAddressViewModel(addresses,
                        new tariff.fixaddress.ui.FixAddressMapper(), new app.mellevio.domain.GetAddressesUseCase(addresses),
                        singletonC.benefitsApi(), singletonC.configRepository(), singletonC.locationProvider(),
                        new fixanalytics.FixAnalyticsTracker(singletonC.logEventUseCase()), savedStateHandle);
            });
            map.put(dalrodex.today.feature.promocode.PromoCodeViewModel.class, () -> new dalrodex.today.feature.promocode.PromoCodeViewModel(
                    singletonC.promoCodeRepository(), new app.promocode.analytics.PromocodeAnalytics(singletonC.logEventUseCase()),
                    savedStateHandle));
            // penaltiesRepository() is uncached, so FetchAll and FetchCurrent get two
            // repositories; the fines repository is cached and shared with the detail and feedback
            // view-models.
            map.put(app.penalty2.PenaltyViewModel.class, () -> new app.penalty2.PenaltyViewModel(
                    new app.penalty.usecase.FetchAllUseCase(singletonC.penaltiesRepository()), singletonC.paymentMethodsRepository(),
                    new app.penalty.usecase.FetchCurrentUseCase(singletonC.penaltiesRepository()), singletonC.finesRepository(),
                    new app.penalty2.PenaltyGroupMapper(new fines.penalty.ui.PenaltyUiMapper(singletonC.colorResolver())),
                    singletonC.errorMapper(), new app.designsystem.DebtInfo(singletonC.context),
                    singletonC.configFeaturesAvailabilityUseCase()));
            // Two separate DebtInfo objects, one for the view-model and one inside
            // InstallmentMapper.
            map.put(app.flow.InstallmentPlanViewModel.class,
                    () -> new app.flow.InstallmentPlanViewModel(singletonC.paymentMethodsRepository(),
                            new app.designsystem.DebtInfo(singletonC.context), singletonC.errorMapper(),
                            new penalty.installment.InstallmentMapper(new app.designsystem.DebtInfo(singletonC.context)),
                            new penalty.installment.InstallmentRepositoryImpl(
                                    singletonC.gsonRetrofit().create(penalty.installment.InstallmentApi.class)),
                            savedStateHandle));
            map.put(dalrodex.today.penalty.presentation.detail.PenaltyDetailViewModel.class,
                    () -> new dalrodex.today.penalty.presentation.detail.PenaltyDetailViewModel(
                            new app.penalty.usecase.GetPenaltyByIdUseCase(singletonC.penaltiesRepository()),
                            new app.penalty.usecase.GetPenaltyByPenaltyIdUseCase(singletonC.penaltiesRepository()),
                            singletonC.paymentMethodsRepository(),
                            new fines.penalty.ui.PenaltyBlocksFactory(new app.designsystem.DebtInfo(singletonC.context)),
                            new fines.penalty.ui.PenaltyUiMapper(singletonC.colorResolver()), singletonC.errorMapper(),
                            new app.designsystem.DebtInfo(singletonC.context), singletonC.configFeaturesAvailabilityUseCase(),
                            singletonC.finesRepository()));
            map.put(dalrodex.today.penalty.presentation.feedback.PenaltyFeedbackViewModel.class,
                    () -> new dalrodex.today.penalty.presentation.feedback.PenaltyFeedbackViewModel(
                            new app.penalty.usecase.AppealPenaltyUseCase(singletonC.penaltiesRepository()),
                            new app.penalty.usecase.FetchAllUseCase(singletonC.penaltiesRepository()),
                            new app.penalty.usecase.AppealPenaltyTextUseCase(singletonC.finesRepository()),
                            singletonC.configFeaturesAvailabilityUseCase()));
            // Same argument list as PerMinuteTariffViewModel.
            map.put(dalrodex.today.feature.tariff.fix.MelleVioViewModel.class, () -> new dalrodex.today.feature.tariff.fix.MelleVioViewModel(
                    savedStateHandle, singletonC.tariffPackagesRepository(), singletonC.locationProvider(), singletonC.configRepository(),
                    singletonC.insuranceRepository(),
                    singletonC.sessionIdUseCase(), new analytics.tariff.AlteVelAnalytics(singletonC.logEventUseCase()),
                    singletonC.meltaTecRepository(),
                    new loyalty.GetLoyaltyUpdateFlowUseCase(singletonC.loyaltyRepository()),
                    new dravelor.SupercascoEnabledUseCase(singletonC.configRepository(), singletonC.debugSettingsRepository(), true),
                    new app.syderex.GetSydeRexAvailableUseCase(singletonC.debugSettingsRepository(), singletonC.configRepository(), true)));
            // Builds its MelleVio repository inline on the Gson Retrofit rather than through
            // melleVioCardInfoRepository().
            map.put(dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapViewModel.class,
                    () -> new dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapViewModel(
                            singletonC.favoriteLocationRepository(),
                            new app.mellevio.domain.GetAddressByPointUseCase(new mellevio.MelleVioCardInfoRepositoryImpl(
                                    singletonC.gsonRetrofit().create(app.mellevio.MelleVioApi.class))),
                            new dalrodex.today.tariffs.mellevio.presentation.card.TariffCardMapper(
                                    new app.designsystem.DebtInfo(singletonC.context), singletonC.colorResolver()),
                            singletonC.zonesRepository()));
            map.put(dalrodex.today.actualdocuments.ActualDocumentsViewModel.class,
                    () -> new dalrodex.today.actualdocuments.ActualDocumentsViewModel(
                            new app.documents.DocumentsRepositoryImpl(singletonC.retrofitService(remote.DocumentsApi.class))));
            map.put(dalrodex.today.refuel.presentation.RefuelViewModel.class, () -> new dalrodex.today.refuel.presentation.RefuelViewModel(
                    singletonC.refuelRepository(), new dalrodex.today.refuel.presentation.RefuelResponseMapper(), singletonC.errorMapper(),
                    singletonC.driverSession(), singletonC.configRepository(),
                    new support.GetSupportWebViewParamsUseCase(singletonC.configRepository(), singletonC.sessionIdStore())));
            map.put(dalrodex.today.refuel.presentation.proilwebview.ProilWebViewViewModel.class,
                    () -> new dalrodex.today.refuel.presentation.proilwebview.ProilWebViewViewModel(singletonC.refuelRepository(),
                            singletonC.errorMapper(), singletonC.driverSession(), singletonC.lastLocationRepository()));
            map.put(dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoViewModel.class, () -> {
                // debtInfo is made once and shared by TariffCardMapper and PaymentMethodMapper.
                app.designsystem.DebtInfo debtInfo = new app.designsystem.DebtInfo(singletonC.context);
                return new dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoViewModel(singletonC.paymentMethodsRepository(),
                        new app.mellevio.domain.GetAddressByPointUseCase(singletonC.melleVioCardInfoRepository()),
                        new app.mellevio.domain.MelleVioCardInfoUseCase(singletonC.melleVioCardInfoRepository()),
                        new dalrodex.today.tariffs.mellevio.presentation.card.TariffCardMapper(debtInfo, singletonC.colorResolver()),
                        new meltatec.mappers.PaymentMethodMapper(debtInfo), singletonC.locationProvider(),
                        singletonC.insuranceRepository(),
                        singletonC.tariffPackagesRepository(), new fixanalytics.FixAnalyticsTracker(singletonC.logEventUseCase()),
                        singletonC.lastLocationRepository(), singletonC.promoCodeRepository(),
                        new app.syderex.GetSydeRexAvailableUseCase(singletonC.debugSettingsRepository(), singletonC.configRepository(), true),
                        singletonC.userIdRepository(),
                        new fenvelix.repository.FenvelixRepositoryImpl(singletonC.retrofitService(fenvelix.api.UserApi.class)),
                        new alcotestdomain.SecondFenvelixAvailabilityUseCase(singletonC.debugSettingsRepository(),
                                singletonC.configRepository(), true));
            });
            map.put(dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraViewModel.class,
                    () -> new dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraViewModel(
                            new app.settings.SaveImagePreferenceRepositoryImpl(singletonC.dataStore("save_image"))));
            map.put(dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewViewModel.class, () -> {
                // refuel, continueTap and retakeTap are made once: refuel goes to eight trackers,
                // continueTap to four and retakeTap to two.
                obsadex.RefuelTracker refuel = singletonC.refuelTracker();
                dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker continueTap = singletonC.screenErrorTracker();
                dalrodex.today.analyticsV2.domain.event.CarScreenTracker retakeTap = new dalrodex.today.analyticsV2.domain.event.CarScreenTracker(
                        singletonC.analyticsV2Tracker(), new app.booking.mapper.CarUiMapper());
                // One upload service for both the bucket-state and the clear-bucket use cases.
                app.fileupload2.FileUploadService uploads = singletonC.fileUploadService();
                return new dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewViewModel(
                        new app.designsystem.DebtInfo(singletonC.context),
                        new dalrodex.today.refuel.domain.useCase.PutRefuelReceiptUseCase(singletonC.refuelRepository(),
                                singletonC.userRepository(), singletonC.lastLocationRepository(), singletonC.userIdRepository()),
                        new app.fileupload.GetBucketStateUseCase(uploads), new app.fileupload.ClearBucketUseCase(uploads),
                        singletonC.errorMapper(), new obsaDex.QrCodeScanTracker(refuel), new obsaDex.ReceiptPhotoTracker(refuel),
                        new obsaDex.QrCodeInfoTracker(refuel), new obsaDex.ReceiptUploadedPhotoTracker(refuel, continueTap, retakeTap),
                        new obsaDex.ReceiptInfoTracker(refuel), new obsaDex.ReceiptReadyPhotoTracker(refuel, continueTap, retakeTap),
                        new obsaDex.ReceiptAcceptedTracker(refuel, continueTap),
                        new obsaDex.RefuelErrorTracker(refuel, continueTap, new dalrodex.today.analyticsV2.domain.event.AlteVelTracker(
                                singletonC.analyticsV2Tracker(), new app.booking.mapper.CarUiMapper())),
                        singletonC.configFeaturesAvailabilityUseCase(),
                        new dalrodex.today.refuel.presentation.receipt.ReceiptActionMapper(), singletonC.driverSession(),
                        singletonC.deeplinkHandler());
            });
            map.put(dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsViewModel.class,
                    () -> new dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsViewModel(singletonC.benefitsApi(),
                            new screen.analytics.CalvaRoSettingsScreenTracker(singletonC.analyticsV2Tracker()),
                            new screen.analytics.CalvaRoInitSettingsScreenTracker(singletonC.analyticsV2Tracker())));
            map.put(dalrodex.today.garlavik.presentation.addedcard.AddCardCuccessViewModel.class,
                    () -> new dalrodex.today.garlavik.presentation.addedcard.AddCardCuccessViewModel(singletonC.configRepository(),
                            new ku.AnalyticTracker(singletonC.analyticsV2Tracker()), singletonC.paymentMethodsRepository(),
                            savedStateHandle));
            // The cached booking analytics, shared with the details view-model below.
            map.put(dalrodex.today.feature.searchbyphoto.SearchByPhotoViewModel.class,
                    () -> new dalrodex.today.feature.searchbyphoto.SearchByPhotoViewModel(singletonC.searchByPhotoRepository(),
                            singletonC.bookingAnalytics(), singletonC.meltaTecRepository(), savedStateHandle));
            map.put(dalrodex.today.feature.searchbyphoto.details.SearchByPhotoDetailsViewModel.class,
                    () -> new dalrodex.today.feature.searchbyphoto.details.SearchByPhotoDetailsViewModel(savedStateHandle,
                            singletonC.bookingAnalytics()));
            map.put(app.locationaddress.LocationAddressViewModel.class,
                    () -> new app.locationaddress.LocationAddressViewModel(singletonC.addressRepository(), singletonC.locationProvider(),
                            new app.analytics4.SetCarLocationLogger(singletonC.logEventUseCase()), savedStateHandle));
            map.put(dalrodex.today.zones.ZonesViewModel.class, () -> new dalrodex.today.zones.ZonesViewModel(singletonC.locationProvider(),
                    singletonC.zonesRepository()));
            map.put(app.miniapp.MiniAppViewModel.class, () -> new app.miniapp.MiniAppViewModel(singletonC.sessionIdStore(),
                    singletonC.getDeviceInfo(), singletonC.locationProvider()));
            // The debt API is a Retrofit service; payments use the cached repository.
            map.put(dalrodex.today.debt.DebtViewModel.class, () -> new dalrodex.today.debt.DebtViewModel(
                    singletonC.paymentMethodsRepository(), singletonC.retrofitService(debtrepository.DebtRepository.class),
                    singletonC.errorMapper()));
            map.put(dalrodex.today.feature.filters.FiltersViewModel.class, () -> new dalrodex.today.feature.filters.FiltersViewModel(
                    new analytics.filter.FilterAnalytics(singletonC.logEventUseCase())));
            // Cached filters, map center and car repository, the same ones MapFragment receives.
            map.put(dalrodex.today.feature.filters.CarFiltersViewModel.class,
                    () -> new dalrodex.today.feature.filters.CarFiltersViewModel(singletonC.filtersRepository(),
                            singletonC.configRepository(), singletonC.sessionIdStore(), singletonC.mapCenterHolder(),
                            singletonC.userIdRepository(), new app.image2.DensityImageSuffix(singletonC.context),
                            singletonC.ralveDexRepository(), new analytics.filter.FilterAnalytics(singletonC.logEventUseCase()),
                            savedStateHandle));
            map.put(altevel.AlteVelPerPackageAndTravelViewModel.class, () -> new altevel.AlteVelPerPackageAndTravelViewModel(
                    new dalrodex.today.fragments.map.GetTariffStatusUseCase(singletonC.driverSession(),
                            new dalrodex.today.fragments.map.OrderDetailsMapper()),
                    singletonC.configFeaturesAvailabilityUseCase()));
            // A new travel-package use case on its own Retrofit service, plus the cached driver
            // session.
            map.put(altevel.BaseAlteVelViewModel.class, () -> new altevel.BaseAlteVelViewModel(
                    new travelpackage.RenewTravelPackageUseCase(singletonC.retrofitService(travelpackage.TravelPackageService.class)),
                    singletonC.configRepository(), new app.designsystem.DebtInfo(singletonC.context), singletonC.sessionIdUseCase(),
                    singletonC.insuranceRepository(),
                    new dravelor.SupercascoEnabledUseCase(singletonC.configRepository(), singletonC.debugSettingsRepository(), true),
                    new app.syderex.GetSydeRexAvailableUseCase(singletonC.debugSettingsRepository(), singletonC.configRepository(), true),
                    singletonC.driverSession()));
            return map;
        }

        /**
         * No view-model here uses assisted injection, so the assisted map is the immutable empty
         * map.
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
