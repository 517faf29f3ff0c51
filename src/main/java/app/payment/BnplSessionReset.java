/*
 * Clears payment-session state spread across the injected stores and static caches when a session
 * is reset. resetSession runs one fixed sequence. It tells the BNPL feature handler the user
 * toggle is off and resets navigation for all loading phases. It clears the error store and wipes
 * the settings flags. It drops the static SDK, order-screen and presenter caches, zeroes the retry
 * count and raises resetDone. Only when isSet is true does it also put the pay strategy back to
 * the base strategy.
 */
package app.payment;

import spay.sdk.SdkComponent;
import spay.sdk.domain.model.PayStrategy;
import spay.sdk.view.BnplButtonCompositeView;

public final class BnplSessionReset {

    public final PaymentSessionHolder navigator;
    public final Params paymentRepository;
    public final FeatureFlags sessionManager;
    public final SettingsStore settingsStore;
    public final PaymentStateData paymentState;
    public final OrderScreenDependencies cardStore;
    public final PresenterContext configStore;

    public BnplSessionReset(
            PaymentSessionHolder navigator,
            Params paymentRepository,
            FeatureFlags sessionManager,
            SettingsStore settingsStore,
            PaymentStateData paymentState,
            OrderScreenDependencies cardStore,
            PresenterContext configStore,
            Interactor scope) {
        this.navigator = navigator;
        this.paymentRepository = paymentRepository;
        this.sessionManager = sessionManager;
        this.settingsStore = settingsStore;
        this.paymentState = paymentState;
        this.cardStore = cardStore;
        this.configStore = configStore;
    }

    /**
     * isSet decides only whether the pay strategy flow is reset to PayStrategy.BasePay; the rest
     * of the clearing happens either way.
     */
    public final void resetSession(boolean isSet) {
        FeatureFlags eventBus = this.sessionManager;
        FeatureFlag featureKey = FeatureFlag.BNPL;
        eventBus.getClass();
        // The handler is looked up in the flags' states map by the BNPL key; when no handler is
        // registered, the notification is skipped without error.
        FeatureHandler eventListener = (FeatureHandler) eventBus.states.get(featureKey);
        if (eventListener != null) {
            eventListener.onStateChanged(new UserToggleState(false));
        }
        PaymentSessionHolder paymentSessionHolder = this.navigator;
        LoadingPhase screenSet = LoadingPhase.ALL;

        // The navigator is used through its concrete PaymentState type, so the holder passed in
        // must be a PaymentState or this cast throws ClassCastException.
        PaymentState navigationService = (PaymentState) paymentSessionHolder;

        // Navigation state is reset for every step (LoadingPhase.ALL), not just the current one.
        navigationService.resetForStep(screenSet);

        OrderScreenStateHolder paymentStateServiceInstance = (OrderScreenStateHolder) this.paymentRepository;
        paymentStateServiceInstance.getClass();

        // Replaces the stored error with NoErrorState so an earlier failure is not carried into
        // the new session.
        paymentStateServiceInstance.update(new ErrorStore(NoErrorState.INSTANCE, null, false));

        // The BNPL handler is notified a second time, after the navigation and error resets have
        // run.
        FeatureFlags eventBus2 = this.sessionManager;
        eventBus2.getClass();
        FeatureHandler eventListener2 = (FeatureHandler) eventBus2.states.get(featureKey);
        if (eventListener2 != null) {
            eventListener2.onStateChanged(new UserToggleState(false));
        }

        SettingsStoreImpl settingsStoreImpl = (SettingsStoreImpl) this.settingsStore;
        settingsStoreImpl.getClass();
                // The shown, selected and confirmed settings flags all go back to false together.
                settingsStoreImpl.shown = false;
        settingsStoreImpl.selected = false;
        settingsStoreImpl.confirmed = false;
        SdkComponent component;
        // Only the SDK component lookup runs under SdkConfig.lock; the static session data, extra
        // and current component are cleared after the lock is released.
        synchronized (SdkConfig.lock) {
            component = SdkComponent.Companion.getInstance();
        }
        component.getClass();
        SdkConfig.sessionData = null;
        SdkConfig.sessionExtra = null;
        SdkComponent.current = null;
        PaymentState globalState = (PaymentState) this.navigator;
        globalState.getClass();
        // The retry count is zeroed before resetDone is set to true.
        globalState.retryCount = 0;
        ((PaymentState) this.navigator).resetDone.setValue(true);
        BnplButtonCompositeView.expanded = false;
        if (isSet) {
            PaymentSessionHolder paymentSessionHolder2 = this.navigator;
            PayStrategy.BasePay initialStatus = PayStrategy.BasePay.INSTANCE;

            PaymentState stateService = (PaymentState) paymentSessionHolder2;
            stateService.getClass();
            stateService.getPayStrategyFlow().setValue(initialStatus);
        }
        PaymentFlags.needsRefresh = true;
        PaymentFlags.needsReload = true;

        PaymentStateData uiStateValue = this.paymentState;
        // The message is set to an empty string rather than null, while pending is set to null.
        uiStateValue.pending = null;
        uiStateValue.message = "";
        OrderScreenDependencies dependencies = this.cardStore;
        dependencies.getClass();
        // Static caches on the order-screen dependencies and presenter context are cleared, and
        // loaded=false marks the presenter value as not yet fetched.
        OrderScreenDependencies.component = null;
        PresenterContext presenterContext = this.configStore;
        presenterContext.getClass();
        PresenterContext.cachedValue = null;
        PresenterContext.loaded = false;
    }
}
