/*
 * Gathers the SDK's injected services in one object and turns a few token and tracking requests
 * into calls on them. trackAuthEvent records the ELK session id in the repository and sends an
 * AUTH event through the dispatcher's tracker. sendAuthToken starts a coroutine on the container's
 * secondary scope, and the last two methods forward to the flusher and the token updater. The only
 * state is the final fields set in the constructor, and the methods never call one another, so the
 * shown code needs no call order.
 */
package org.koin.generated.DefaultKy;

import kotlinx.coroutines.BuildersKt;

import sid.sdk.global.models.TypeAuthModel;

/**
 * Holds the services passed in at construction and forwards token and tracking calls to them. The
 * constructor only stores references.
 */
public final class AppTokenManager {
    /**
     * Each field is assigned once in the constructor, and the methods here read only elkContext,
     * eventFlowFactory, trackingOptions and tokenRepository.
     */
    public final SdkContext context;
    public final ConstantsApp constantsApp;
    public final Preferences preferences;
    public final ELKContext elkContext;
    public final Mapper mapper;
    public final NetworkClient networkClient;
    public final ApplicationInfo applicationInfo;
    public final MainIdentityService mainIdentityService;
    public final DeviceInfoProvider deviceInfoProvider;
    public final NavigationService navigationService;
    public final LocalizationService localizationService;
    public final ConfigurationService configurationService;
    public final StorageService storageService;
    public final Logger logger;
    public final AnalyticsService analyticsService;
    public final SessionService sessionService;
    public final AuthService authService;
    public final ProfileService profileService;
    public final TokenRepository tokenRepository;
    public final EventFlowFactory eventFlowFactory;
    public final NativeWebTrackingOptions trackingOptions;

    /**
     * Nothing is checked here. A null passed for a field that a method reads shows up as a
     * NullPointerException only when that method runs.
     */
    public AppTokenManager(SdkContext context, ConstantsApp constantsApp, Preferences preferences,
            ELKContext elkContext, Mapper mapper, NetworkClient networkClient, ApplicationInfo applicationInfo,
            MainIdentityService mainIdentityService, DeviceInfoProvider deviceInfoProvider,
            NavigationService navigationService, LocalizationService localizationService,
            ConfigurationService configurationService, StorageService storageService, Logger logger,
            AnalyticsService analyticsService, SessionService sessionService, AuthService authService,
            ProfileService profileService, TokenRepository tokenRepository, EventFlowFactory eventFlowFactory,
            NativeWebTrackingOptions trackingOptions) {
        this.context = context;
        this.constantsApp = constantsApp;
        this.preferences = preferences;
        this.elkContext = elkContext;
        this.mapper = mapper;
        this.networkClient = networkClient;
        this.applicationInfo = applicationInfo;
        this.mainIdentityService = mainIdentityService;
        this.deviceInfoProvider = deviceInfoProvider;
        this.navigationService = navigationService;
        this.localizationService = localizationService;
        this.configurationService = configurationService;
        this.storageService = storageService;
        this.logger = logger;
        this.analyticsService = analyticsService;
        this.sessionService = sessionService;
        this.authService = authService;
        this.profileService = profileService;
        this.tokenRepository = tokenRepository;
        this.eventFlowFactory = eventFlowFactory;
        this.trackingOptions = trackingOptions;
    }

    /**
     * Stores the session id in the repository before tracking, and the event carries that id
     * twice. The casts require SessionInfo, ElkRepository and SdkConfig behind these fields.
     */
    public final void trackAuthEvent() {
        ELKContext elkContext = this.elkContext;
        // Read once into a local so the repository and both id slots of the event get the same
        // value. A sessionInfo of another type throws ClassCastException here.
        String sessionId = ((SessionInfo) elkContext.sessionInfo).sessionId;
        ((ElkRepository) elkContext.repository).setSessionId(sessionId);
        EventDispatcher eventDispatcher = elkContext.eventDispatcher;
        // The event combines three fixed strings and a fixed platform label with the device model
        // and with the client id and app key from the dispatcher's SdkConfig.
        TrackEvent event = new TrackEvent("SID", "app", "AUTH", ((SdkConfig) eventDispatcher.sdkConfig).clientId,
                DeviceInfo.getDeviceModel(), "android_1.8.13", ((SdkConfig) eventDispatcher.sdkConfig).getAppKey(),
                sessionId, sessionId);
        eventDispatcher.tracker.track(event);
    }

    /**
     * Logs, then launches the send on the secondary scope and returns at once, so no result comes
     * back here. containerDependency must be a LazyDependencies.
     */
    public final void sendAuthToken(String type, TypeAuthModel typeAuthModel) {
        // Logged before the launch, so the entry is written even if the coroutine later fails.
        CommonLog.log("APP_TOKEN", "safeAppToken", false, 12);
        EventFlowFactory eventFlowFactory = this.eventFlowFactory;
        // The nulls and the 3 leave context and start mode at their defaults, so the coroutine
        // runs in the secondary scope's context and is scheduled at once.
        BuildersKt.launch$default(((LazyDependencies) eventFlowFactory.containerDependency).getSecondary(),
                null, null, new SendAuthTokenCoroutine(type, typeAuthModel, eventFlowFactory, null), 3, null);
    }

    /**
     * Forwards straight to the tracking options' flusher and, unlike the token methods, logs
     * nothing.
     */
    public final void flushTracker() {
        trackingOptions.flusher.flush();
    }

    /**
     * Logs the call, then hands it to the repository's updater; nothing is returned.
     */
    public final void updateAppToken() {
        CommonLog.log("APP_TOKEN", "updateAppTokenCallInformation", false, 12);
        tokenRepository.updater.update();
    }
}
