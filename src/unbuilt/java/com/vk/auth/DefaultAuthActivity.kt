/*
 * Hosts a fragment-based authentication flow and returns its outcome to the caller through the
 * activity result. Callers attach typed Parcelable extras with the companion's Intent helpers, and
 * readIntentExtras reads them back into nullable fields. startAuthFlow then picks exactly one
 * router screen, or the OAuth AuthFlow, from whichever field is set first. The AuthFlowObserver
 * listener records success into authCompleted and authProfile, and finish() turns those flags into
 * RESULT_OK or RESULT_CANCELED plus error callbacks. A static currentInstance lets a parameterless
 * launch close the previous instance, and several protected open hooks let subclasses change
 * startup, theming and component creation.
 */
package com.vk.auth

import screens.AuthFragment
import screens.AuthNavigator
import screens.FieldTracker.TrackingField
import screens.TrackingFieldsFragment
import screens.EduAnalytics
import screens.AuthFlowHelper
import pairs.Pairs
import component.AuthComponent
import component.AuthComponent.AuthComponentBuilder
import component.AuthComponentLifecycle
import component.AuthFlowObserver
import component.InitialParams
import component.SignUpData
import component.TrackingSource
import oauth.AuthFlow
import oauth.OAuthData
import oauth.OAuthService
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import routing.AuthFragmentFactory
import routing.AuthIntentHelper
import routing.AuthRouter
import routing.DefaultAuthRouter
import routing.ExtendTokenData
import routing.SignUpHelper
import routing.TrackingElement
import routing.ValidatePhoneData
import device.DeviceHelper
import authdata.AuthRouterResult
import authdata.BanData
import authdata.DebugSettingsRepository
import authdata.PassportData
import authdata.ValidationData
import access.ValidateAccessData
import disposables.CompositeDisposable
import result.AuthResult
import resources.R
import email.EmailRequiredData
import email.EmailValidation.ValidateEmailData
import signup.AdditionalSignUpData
import profile.AuthProfile
import activityresult.ActivityResultHandler
import activityresult.ResultHandlerHost
import settings.AppSettings
import provider.ComponentProvider
import startup.ActivityInitializer
import tracking.TrackingFields
import presenter.TrackingFieldsPresenter

/**
 * Also acts as ResultHandlerHost, so registered handlers receive every onActivityResult call in
 * registration order. After that, signUpHelper and authFlow receive the same call.
 */
open class DefaultAuthActivity :
        AppCompatActivity(),
        ResultHandlerHost {
    /**
     * Each field from here to oldLoginFlow is overwritten on every readIntentExtras call, so a new
     * intent clears values that it does not carry.
     */
    private var additionalSignUpData: AdditionalSignUpData? = null
    private var passportData: PassportData? = null
    private var banData: BanData? = null
    private var oauthData: OAuthData? = null
    private var authFlow: AuthFlow? = null
    private var extendTokenData: ExtendTokenData? = null
    private var validatePhoneData: ValidatePhoneData? = null
    private var validateAccessData: ValidateAccessData? = null
    private var validateEmailData: ValidateEmailData? = null
    private var validationData: ValidationData? = null
    private var trackingFieldsData: ArrayList<TrackingElement>? = null
    private var emailRequiredData: EmailRequiredData? = null
    /**
     * An intent value of 0 is stored as null, so 0 can never be passed as a flag set to
     * openLoginConfirmation.
     */
    private var loginConfirmationData: Int? = null
    private var oldLoginFlow: Boolean = false

    private var authProfile: AuthProfile? = null
    /**
     * Set by the listener on success and restored from "isAuthCompleted" after recreation. Outside
     * validation, finish() reads it to choose the result code.
     */
    protected var authCompleted: Boolean = false
    /**
     * Only meaningful when validationData is set. In that case finish() uses it in place of
     * authCompleted to decide success.
     */
    private var validationCompleted: Boolean = false
    private var launchedFromLogin: Boolean = false

    private val resultHandlers: ArrayList<ActivityResultHandler> = arrayListOf()
    private val disposables: CompositeDisposable = CompositeDisposable()

    protected lateinit var authRouter: AuthRouter
    /**
     * Built at construction time with this activity. It is driven by the lifecycle calls below and
     * by the listener's sign-up and success events.
     */
    private val signUpHelper: SignUpHelper = SignUpHelper(this)
    protected lateinit var authComponent: AuthComponent

    private val authListener = object : AuthFlowObserver {
        override fun onSignUpDataReceived(userId: Long, signUpData: SignUpData) {
            signUpHelper.onSignUpData(userId, signUpData)
        }

        // This records the result but does not finish the activity. Finishing is left to other
        // paths, such as the open onAuthSuccess method or router completion.
        override fun onAuthSuccess(authResult: AuthResult) {
            authCompleted = true
            authProfile = authResult.profile

            if (authResult.authData.account.isEdu) {
                EduAnalytics.onEduAuth()
            }

            signUpHelper.onAuthSuccess(authResult)
        }

        // Only a validation launch closes the activity here. For other launches, router completion
        // leaves the activity open.
        override fun onAuthRouterFinished(result: AuthRouterResult) {
            if (validationData != null) {
                validationCompleted = true
                finish()
            }
        }
    }

    companion object {

        /**
         * Shared across instances. onCreate and onResume set it to the active instance, and
         * onDestroy clears it only if it still points at the activity being destroyed.
         */
        private var currentInstance: DefaultAuthActivity? = null

        /**
         * Each put helper writes under the same key that readIntentExtras reads. Renaming a key on
         * only one side makes the value arrive as null.
         */
        fun Intent.putAdditionalSignUpData(
                additionalSignUpData: AdditionalSignUpData
        ): Intent {
            putExtra("additionalSignUpData", additionalSignUpData)
            return this
        }

        fun Intent.putPassportData(
                passportData: PassportData
        ): Intent {
            putExtra("passportData", passportData)
            return this
        }

        fun Intent.putBanData(
                banData: BanData
        ): Intent {
            putExtra("banData", banData)
            return this
        }

        fun Intent.putOAuthData(
                oAuthData: OAuthData
        ): Intent {
            putExtra("oauthData", oAuthData)
            return this
        }

        fun Intent.putExtendTokenData(
                vkExtendTokenData: ExtendTokenData
        ): Intent {
            putExtra("extendTokenData", vkExtendTokenData)
            return this
        }

        fun Intent.putValidatePhoneData(
                validatePhoneData: ValidatePhoneData
        ): Intent {
            putExtra("validatePhoneData", validatePhoneData)
            return this
        }

        fun Intent.putValidateEmailData(
                validateEmailData: ValidateEmailData
        ): Intent {
            putExtra("validateEmailData", validateEmailData)
            return this
        }

        fun Intent.putValidationData(validationData: ValidationData): Intent {
            putExtra("validationData", validationData)
            return this
        }

        /**
         * putParcelableArrayListExtra requires an ArrayList, so the list is converted first.
         * readIntentExtras reads it back as trackingFieldsData.
         */
        fun Intent.putTrackingFields(trackingElements: List<TrackingElement>): Intent {
            putParcelableArrayListExtra(
                    "trackingFieldsData",
                    TrackingFields.toArrayList(trackingElements)
            )
            return this
        }

        fun Intent.putEmailRequiredData(
                emailRequiredData: EmailRequiredData
        ): Intent {
            putExtra("emailRequiredData", emailRequiredData)
            return this
        }
    }

    /**
     * This subclass hook is only consulted from resolveStartState when oauthData is set. Without
     * OAuth data the activity always proceeds.
     */
    protected open fun createStartState(intent: Intent?, source: StartSource): StartState {
        return StartState.ProceedState
    }

    /**
     * Called at the end of initComponent, because the default router needs an initialized
     * authComponent.
     */
    protected open fun createAuthRouter(): AuthRouter {
        return DefaultAuthRouter(this, authComponent)
    }

    /**
     * The fragment factory targets R.id.fragment_container. restoreState gives that id to the
     * content FrameLayout, and the fragment lookups in this class use the same id.
     */
    protected open fun createComponentBuilder(savedInstanceState: Bundle?): AuthComponentBuilder {
        val fragmentFactory = AuthFragmentFactory(
                activityContext = this,
                fragmentManager = supportFragmentManager,
                containerId = R.id.fragment_container
        )
        return AuthComponentBuilder(
                context = this,
                savedInstanceState = savedInstanceState
        ).setFragmentFactory(fragmentFactory)
    }

    protected open fun createComponent(
            baseBuilder: AuthComponentBuilder,
            savedState: Bundle?
    ): AuthComponent {
        return baseBuilder.build()
    }

    /**
     * Used as the theme only when there is no oauthData. OAuth launches pick a light or dark oauth
     * style instead.
     */
    open fun getThemeResId(): Int = AppSettings.instance().themeFor(AppSettings.mode())

    /**
     * Only phones are locked to portrait, and tablets keep their current orientation. onCreate
     * skips this call entirely for OAuth launches.
     */
    protected open fun setPortraitOrientation() {
        if (!DeviceHelper.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * The window resizes when the keyboard opens, and the keyboard starts hidden.
     */
    protected open fun configureSoftInput() {
        window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    override fun registerResultHandler(handler: ActivityResultHandler?) {
        if (handler != null) {
            resultHandlers.add(handler)
        }
    }

    override fun unregisterResultHandler(handler: ActivityResultHandler?) {
        if (handler != null) {
            resultHandlers.remove(handler)
        }
    }

    /**
     * Treats a launch as empty when none of the listed payloads is present. A phone validation
     * payload counts as empty unless isStandalone is false. For example, isStandalone == true
     * gives true here, while false makes the launch non-empty. validateAccessData,
     * trackingFieldsData and the login-request flag are not part of this check.
     */
    protected open fun isEmptyLaunch(): Boolean {
        return validationData == null && additionalSignUpData == null
                && passportData == null && banData == null
                && oauthData == null && extendTokenData == null
                && validatePhoneData?.isStandalone != false && validateEmailData == null
                && emailRequiredData == null && loginConfirmationData == null
    }

    /**
     * Returns null when the container holds no fragment, or one that is not an AuthFragment.
     */
    private fun findAuthPresenter(): TrackingFieldsPresenter? {
        return (supportFragmentManager.findFragmentById(R.id.fragment_container) as? AuthFragment)?.getPresenter()
    }

    /**
     * With no oauthData this returns ProceedState right away. Otherwise the service
     * OAuthService.VK without a "vk_start_arg" argument yields FinishState(killActivity = true),
     * and every other case proceeds. mergeStates lets that FinishState override the subclass
     * state. If this method proceeds, the subclass's createStartState result is used.
     */
    private fun resolveStartState(intent: Intent?, source: StartSource): StartState {
        val oauthData = oauthData ?: return StartState.ProceedState
        val newState = if (oauthData.service == OAuthService.VK && oauthData.arguments
                        ?.containsKey("vk_start_arg") != true
        ) {
            StartState.FinishState(killActivity = true)
        } else StartState.ProceedState
        return StartState.mergeStates(newState, createStartState(intent, source))
    }

    /**
     * Returns null when the container does not hold a TrackingFieldsFragment.
     */
    private fun getFragmentTrackingFields(): List<Pair<TrackingField, () -> String>>? {
        return (supportFragmentManager.findFragmentById(R.id.fragment_container) as? TrackingFieldsFragment)?.getTrackingFields()
    }

    /**
     * Tracking elements passed in the intent take precedence over the current fragment's fields.
     * Each supplier lambda returns the element's value as it was read from the intent.
     */
    fun getTrackingFields(): List<Pair<TrackingField, () -> String>>? =
            trackingFieldsData?.map { element ->
                Pairs.create(element.field) { element.value }
            } ?: getFragmentTrackingFields()

    /**
     * Must run before the theme is set and before isEmptyLaunch, because both depend on these
     * fields. A null intent leaves every payload null and loginConfirmationData null.
     */
    protected open fun readIntentExtras(intent: Intent?) {
        launchedFromLogin = AuthIntentHelper.isLoginRequested(intent?.extras)
        validationData = intent?.getParcelableExtra("validationData")
        additionalSignUpData = intent?.getParcelableExtra("additionalSignUpData")
        passportData = intent?.getParcelableExtra("passportData")
        banData = intent?.getParcelableExtra("banData")
        oauthData = intent?.getParcelableExtra("oauthData")
        extendTokenData = intent?.getParcelableExtra("extendTokenData")
        validateAccessData = intent?.getParcelableExtra("validateAccessData")
        validatePhoneData = intent?.getParcelableExtra("validatePhoneData")
        validateEmailData = intent?.getParcelableExtra("validateEmailData")
        trackingFieldsData = intent?.getParcelableArrayListExtra("trackingFieldsData")
        emailRequiredData = intent?.getParcelableExtra("emailRequiredData")
        loginConfirmationData = intent?.getIntExtra("loginConfirmationData", 0)
                ?.takeIf { it != 0 }
        oldLoginFlow = intent?.getBooleanExtra("oldLoginFlow", false) == true
    }

    /**
     * Order matters here. The component is built, passed through ComponentProvider's function, and
     * attached with the saved state. OAuth initial params are set next, and the router is created
     * last from the finished component.
     */
    protected open fun initComponent(savedInstanceState: Bundle?) {
        val baseBuilder = createComponentBuilder(savedInstanceState = savedInstanceState)
        authComponent = ComponentProvider.get().invoke(
                createComponent(
                        baseBuilder = baseBuilder,
                        savedState = savedInstanceState
                )
        )

        AuthComponentLifecycle.attach(
                activity = this,
                authComponent = authComponent,
                savedInstanceState = savedInstanceState
        )

        oauthData?.let {
            authComponent.authModel.setInitialParams(
                    InitialParams(
                            oauthServiceName = it.service.serviceName,
                            oauthAppName = it.appName,
                            trackingSource = TrackingSource.BY_OAUTH
                    )
            )
        }

        authRouter = createAuthRouter()
    }

    /**
     * The local authCompleted shadows the field. For validation it comes from validationCompleted,
     * and otherwise authFlow may adjust the field's value. The result must be set before
     * super.finish(). OK results also carry the profile.
     */
    override fun finish() {
        val validationData = validationData
        val authFlow = authFlow
        val authCompleted = if (validationData != null) {
            validationCompleted
        } else {
            authFlow?.resolveAuthResult(this.authCompleted) ?: this.authCompleted
        }
        setResult(
                if (authCompleted) {
                    Activity.RESULT_OK
                } else {
                    Activity.RESULT_CANCELED
                },
                Intent().also {
                    if (authCompleted) {
                        AuthIntentHelper.putAuthProfile(
                                intent = it,
                                authProfile = authProfile
                        )
                    }
                }
        )
        super.finish()

        // Only the first matching branch runs, so at most one error callback is sent. These
        // branches use the field this.authCompleted rather than the local value. A silent
        // validation that did not complete sends no cancel action.
        when {
            validationData != null && !validationData.isSilent && !validationCompleted -> {
                AuthComponentLifecycle.notifyListeners { it.onRouterAction(DebugSettingsRepository.CANCEL_ROUTER) }
            }
            additionalSignUpData != null && !this.authCompleted -> {
                AuthComponentLifecycle.notifyListeners(AuthFlowObserver::onAdditionalSignUpError)
            }
            passportData != null && !this.authCompleted -> {
                AuthComponentLifecycle.notifyListeners(AuthFlowObserver::onRestoreDeactivatedUserError)
            }
            banData != null && !this.authCompleted -> {
                AuthComponentLifecycle.notifyListeners(AuthFlowObserver::onBanError)
            }
            emailRequiredData != null && !this.authCompleted -> {
                AuthComponentLifecycle.notifyListeners(AuthFlowObserver::onEmailRequiredError)
            }
            validatePhoneData != null && !this.authCompleted -> {
                AuthComponentLifecycle.notifyListeners(AuthFlowObserver::onValidatePhoneError)
            }
        }

        // AuthFlow is told the field value, not the possibly adjusted local result used for the
        // result code.
        authFlow?.onFinish(this.authCompleted)
    }

    /**
     * final, so subclasses customize startup through the protected hooks rather than by overriding
     * this method.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        readIntentExtras(intent)
        ActivityInitializer.setup(this)
        setTheme(
                oauthData?.let {
                    if (AppSettings.mode().isDark) {
                        R.style.oauth_theme_dark
                    } else {
                        R.style.oauth_theme_light
                    }
                } ?: getThemeResId()
        )
        if (oauthData == null) {
            setPortraitOrientation()
        }
        configureSoftInput()
        // Если это запуск авторизации без параметров, то просто убиваем предыдущую активити
        if (isEmptyLaunch()) {
            // Closes the earlier instance before this one replaces it in currentInstance.
            currentInstance?.finish()
        }

        currentInstance = this

        val startState = resolveStartState(intent, StartSource.ON_CREATE)
        // super.onCreate is still required on this early exit. The listener is not added and
        // authComponent stays uninitialized, which is why onResume and releaseComponent check
        // isInitialized.
        if (startState is StartState.FinishState) {
            super.onCreate(savedInstanceState)
            if (startState.shouldKillActivity()) {
                finish()
            }
            return
        }

        AuthComponentLifecycle.addListener(authListener)

        initComponent(savedInstanceState = savedInstanceState)

        super.onCreate(savedInstanceState)

        // Restores the completion flags and creates authFlow before signUpHelper sees the saved
        // state.
        restoreState(savedInstanceState)

        signUpHelper.onCreate(savedInstanceState)

        // Starts a flow only on a fresh launch. After recreation, saved state and restored
        // fragments take over instead.
        if (savedInstanceState == null) {
            startAuthFlow()
        }
    }

    /**
     * The new intent fully replaces the payload fields, and a flow is started again without
     * reinitializing the component.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntentExtras(intent)

        when (val startState = resolveStartState(intent, StartSource.ON_NEW_INTENT)) {
            is StartState.FinishState -> {
                if (startState.shouldKillActivity()) {
                    finish()
                }
            }
            StartState.ProceedState -> {
                startAuthFlow()
            }
        }
    }

    protected open fun restoreState(savedInstanceState: Bundle?) {
        // The keys must match those written in onSaveInstanceState. A missing bundle resets both
        // flags to false.
        authCompleted = savedInstanceState?.getBoolean("isAuthCompleted", false) ?: false
        validationCompleted = savedInstanceState?.getBoolean("validationCompleted", false) ?: false

        oauthData?.let {
            // Created from the current oauthData on every call. If there is no oauthData, authFlow
            // keeps its previous value.
            authFlow = AuthFlow(
                    activity = this,
                    oAuthData = it
            )
        }

        authFlow?.onCreate(savedInstanceState)

        // A plain FrameLayout given R.id.fragment_container serves as the host for the factory's
        // fragments.
        setContentView(
                FrameLayout(this).also {
                    it.id = R.id.fragment_container
                }
        )
    }

    /**
     * An open hook that simply finishes. finish() then computes the result from the stored flags.
     */
    open fun onAuthSuccess(authResult: AuthResult) {
        finish()
    }

    /**
     * Mutable properties are copied to locals so the null checks smart-cast. The order of branches
     * sets priority: a login request wins over every payload, and OAuth is checked before
     * extend-token. Only one branch runs.
     */
    protected open fun startAuthFlow() {
        val validationData = validationData
        val additionalSignUpData = additionalSignUpData
        val passportData = passportData
        val banData = banData
        val authFlow = authFlow
        val extendTokenData = extendTokenData
        val validatePhoneData = validatePhoneData
        val validateEmailData = validateEmailData
        val emailRequiredData = emailRequiredData
        val loginConfirmationData = loginConfirmationData
        val validateAccessData = validateAccessData
        when {
            launchedFromLogin -> {
                authRouter.openLogin(
                        launchedFromLogin = launchedFromLogin,
                        oldLoginFlow = oldLoginFlow
                )
            }
            validationData != null -> {
                authRouter.openValidation(data = validationData)
            }
            additionalSignUpData != null -> {
                authRouter.openAdditionalSignUp(data = additionalSignUpData)
            }
            passportData != null -> {
                authRouter.openPassport(data = passportData)
            }
            banData != null -> {
                authRouter.openBanScreen(data = banData)
            }
            authFlow != null -> {
                authFlow.start()
            }
            extendTokenData != null -> {
                authRouter.openExtendToken(data = extendTokenData)
            }
            validateAccessData != null -> {
                authRouter.openValidateAccess(data = validateAccessData.validationParams)
            }
            validatePhoneData != null -> {
                authRouter.openValidatePhone(data = validatePhoneData)
            }
            emailRequiredData != null -> {
                authRouter.openEmailRequired(emailRequiredData)
            }
            validateEmailData != null -> {
                authRouter.openValidateEmail(data = validateEmailData)
            }
            loginConfirmationData != null -> {
                authRouter.openLoginConfirmation(flags = loginConfirmationData)
            }
            else -> {
                startDefaultFlow()
            }
        }
    }

    /**
     * Used when no payload matched. It opens the same login screen as the launchedFromLogin
     * branch.
     */
    protected open fun startDefaultFlow() {
        authRouter.openLogin(
                launchedFromLogin = launchedFromLogin,
                oldLoginFlow = oldLoginFlow
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result intent is replaced with an empty one, so handlers, signUpHelper and
        // authFlow all receive a non-null intent.
        val resultData = data ?: Intent()
        super.onActivityResult(requestCode, resultCode, resultData)

        resultHandlers.forEach {
            it.onActivityResult(
                    requestCode = requestCode,
                    resultCode = resultCode,
                    data = resultData
            )
        }

        signUpHelper.onActivityResult(requestCode, resultCode, resultData)

        authFlow?.onActivityResult(requestCode, resultCode, resultData)
    }

    override fun onBackPressed() {
        // The navigator decides whether the container's fragment handles back. It calls the lambda
        // to fall back to the default behaviour.
        AuthNavigator.onBackPressed(
                supportFragmentManager,
                R.id.fragment_container
        ) { super.onBackPressed() }
    }

    override fun onRestart() {
        super.onRestart()
        // Passes the current AuthFragment presenter, which may be null, to the navigator after the
        // activity comes back from being stopped.
        AuthNavigator.restore(findAuthPresenter())
    }

    override fun onResume() {
        super.onResume()

        // Re-claims currentInstance, so the instance in the foreground is the one that a later
        // empty launch will finish.
        currentInstance = this

        if (this::authComponent.isInitialized) {
            AuthComponentLifecycle.resume(authComponent)
        }
    }

    override fun onStop() {
        // A presenter is paused with the collected fragment fields only for a temporary stop, not
        // while the activity is finishing.
        if (!isFinishing) {
            AuthNavigator.pause(findAuthPresenter(), AuthFlowHelper.collectFields(getFragmentTrackingFields()))
        }
        // Исключения из super.onStop() игнорируются
        try {
            super.onStop()
        } catch (ignore: Exception) { }
    }

    /**
     * The listener is removed and the component detached before super.onDestroy. authFlow is told
     * last.
     */
    override fun onDestroy() {
        AuthComponentLifecycle.removeListener(authListener)
        releaseComponent()

        if (currentInstance == this) {
            currentInstance = null
        }

        // Disposes every subscription added to this container.
        disposables.dispose()

        super.onDestroy()

        authFlow?.onDestroy()
    }

    /**
     * Skipped when onCreate exited early and never built the component.
     */
    protected open fun releaseComponent() {
        if (this::authComponent.isInitialized) {
            AuthComponentLifecycle.detach(authComponent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        AuthComponentLifecycle.saveState(outState)
        signUpHelper.onSaveInstanceState(outState)

        // Read back by restoreState. Without these values, a recreated activity would report
        // RESULT_CANCELED after an auth that had succeeded.
        outState.putBoolean("isAuthCompleted", authCompleted)
        outState.putBoolean("validationCompleted", validationCompleted)

        authFlow?.onSaveInstanceState(outState)
    }

    /**
     * An empty hook. Sign-up data from the listener goes to signUpHelper and does not reach this
     * method.
     */
    open fun onSignUpDataReceived(userId: Long, signUpData: SignUpData) = Unit

    sealed class StartState {
        companion object {
            /**
             * A parent FinishState always wins. Otherwise the child's state is returned, whether
             * it proceeds or finishes.
             */
            fun mergeStates(parent: StartState, child: StartState): StartState {
                return if (parent is FinishState) parent else child
            }
        }

        object ProceedState : StartState()

        /**
         * killActivity = false stops the flow from starting but leaves the activity open.
         */
        class FinishState(private val killActivity: Boolean) : StartState() {
            fun shouldKillActivity() = killActivity
        }
    }

    /**
     * Tells createStartState whether the check comes from onCreate or onNewIntent.
     */
    enum class StartSource {
        ON_CREATE, ON_NEW_INTENT
    }
}
