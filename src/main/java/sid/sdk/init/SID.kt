/*
 * Exposes the SDK's public entry points as nested singleton objects, grouped by area: start-up,
 * login, settings, ELK widgets, events and app token. Initializer.initialize has to run first,
 * because it registers the Application and the dependencies that the other groups pull in through
 * inject(). Settings writes client ID, user ID, partner name, profile URL and stand into the
 * shared GeneralRamStorage, and Login reads them back when building URIs and starting flows. Login
 * passes its work to one SidLoginManager, built on first use, and most public calls are wrapped in
 * runIfInitialized.
 */
package sid.sdk.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.compose.foundation.layout.BoxScope
import org.koin.generated.DefaultKy.AppTokenManager
import org.koin.generated.DefaultKy.AuthEventsHandler
import org.koin.generated.DefaultKy.AuthInitializer
import org.koin.generated.DefaultKy.ConfigInteractor
import org.koin.generated.DefaultKy.InstanceRegistry
import org.koin.generated.DefaultKy.DiContainer
import org.koin.generated.DefaultKy.GeneralRamStorage
import org.koin.generated.DefaultKy.PartnerSSOMode
import org.koin.generated.DefaultKy.SdkComponents
import org.koin.generated.DefaultKy.Logger
import org.koin.generated.DefaultKy.SidLoginManager
import org.koin.generated.DefaultKy.SingleInstanceFactory
import org.koin.generated.DefaultKy.resolveAppName
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.elk.utils.types.ELKAvatarStatusType
import sid.sdk.elk.utils.types.ELKEventType
import sid.sdk.elk.utils.types.ELKWidgetType
import sid.sdk.global.models.CustomFonts
import sid.sdk.global.models.LinkInformation
import sid.sdk.global.models.OIDCParams
import sid.sdk.global.models.SIDPreferences
import sid.sdk.global.models.StandName
import sid.sdk.global.utils.events.SIDEvents
import sid.sdk.ui.models.SIDPartnerColors
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.UIColorMode

object SID {

    // Set once Initializer.initialize has finished registering the dependencies
    private var initialized = false

    /**
     * Read-only view of the flag. Only Initializer.initialize sets it, and nothing shown sets it
     * back to false.
     */
    val isInitialized: Boolean
        get() = initialized

    object Initializer {

        private val generalRamStorage: GeneralRamStorage by inject()

        private val authInitializer: AuthInitializer by inject()

        /**
         * The steps run in a fixed order: store the Application as the Context factory, register
         * dependencies, write the app name, load config, start auth event handling. The flag is
         * set last, so if any step throws, isInitialized stays false. Nothing here stops a second
         * call from repeating every step.
         */
        fun initialize(application: Application) {
            DiContainer.instance.apply {
                Logger.log("DI CONTAINER", "Инициализирован")
                // Keyed by Context::class, so a later Context lookup in this registry gets the
                // Application passed in. A repeated call replaces the entry.
                registry.factories[Context::class] = SingleInstanceFactory(application)
            }

            InstanceRegistry.registerDependencies()
            generalRamStorage.appName = resolveAppName(application)
            SdkComponents.get().configLoader.load()
            AuthEventsHandler.start(authInitializer)
            initialized = true
        }
    }

    object Login {

        /**
         * Holds one manager for the process. Its stand is fixed when it is built, and nothing
         * shown clears it.
         */
        private var loginManager: SidLoginManager? = null
        private val configInteractor: ConfigInteractor by inject()
        private val authInitializer: AuthInitializer by inject()
        private val generalRamStorage: GeneralRamStorage by inject()

        // Falls back to the production stand when no manager was created yet
        private fun getManager(): SidLoginManager = loginManager
            ?: createLoginManagerInside(StandName.PROM)

        /**
         * Read from the base config on every call, so a changed config is seen by each new URI or
         * result call.
         */
        private fun isNewAuth(): Boolean = configInteractor.getBaseConfig().newAuth.enabled

        /**
         * The built manager is discarded here, because the call only matters for its side effect
         * of storing it.
         */
        internal fun createLoginManager(stand: StandName) {
            runIfInitialized { createLoginManagerInside(stand = stand) }
        }

        /**
         * Returns any existing manager, so a second createLoginManager with another stand is
         * ignored. For example, if autoAuth already built a PROM manager, a later stand request
         * changes nothing. The intercept call runs only when a manager is first built and newAuth
         * is enabled at that moment.
         */
        private fun createLoginManagerInside(stand: StandName): SidLoginManager = runIfInitialized {
            loginManager ?: SidLoginManager(stand).also {
                loginManager = it
                if (isNewAuth()) authInitializer.intercept()
            }
        }

        internal fun setUserID(userID: String) = runIfInitialized { generalRamStorage.userID = userID }

        /**
         * Like the other Login methods, this builds a PROM manager if none exists yet. App name,
         * partner name and profile URL come from storage, so Settings.setMainSettings should be
         * called beforehand.
         */
        fun autoAuth(context: Context, uri: Uri): Boolean = runIfInitialized {
            getManager().autoAuth(
                context = context,
                uri = uri,
                appName = generalRamStorage.appName,
                origin = generalRamStorage.partnerName,
                profileUrl = generalRamStorage.profileUrl,
            )
        }

        /**
         * The user ID comes from storage, not from a parameter, and isSidUser is always false
         * here. The isNull block logs MessageLog.EMPTY_USER_ID with the client ID.
         */
        fun sendOtherAuth(
            nameAuthService: String,
            isSuccess: Boolean = true,
            isUserNew: Boolean? = null,
        ) {
            runIfInitialized {
                generalRamStorage.userID.letNonEmpty { userID ->
                    authInitializer.send(
                        authService = nameAuthService,
                        userId = userID,
                        isSuccess = isSuccess,
                        isNewUser = isUserNew,
                        isSidUser = false,
                    )
                }.isNull {
                    Logger.log(
                        message = MessageLog.EMPTY_USER_ID,
                        clientID = generalRamStorage.clientID,
                    )
                }
            }
        }

        /**
         * The client ID is taken from storage rather than passed in. The newAuth flag is read at
         * call time and passed to the manager.
         */
        fun createLoginUri(
            scope: String,
            state: String,
            nonce: String,
            redirectUri: String,
            customTabRedirectUri: String? = null,
            codeChallenge: String? = null,
            codeChallengeMethod: String? = null,
            uriScheme: String? = null,
            loginHint: String? = null,
        ): Uri = runIfInitialized {
            getManager().createUriForLogin(
                clientId = generalRamStorage.clientID,
                scope = scope,
                state = state,
                nonce = nonce,
                redirectUri = redirectUri,
                customTabRedirectUri = customTabRedirectUri,
                codeChallenge = codeChallenge,
                codeChallengeMethod = codeChallengeMethod,
                uriScheme = uriScheme,
                loginHint = loginHint,
                isNewAuth = isNewAuth(),
            )
        }

        /**
         * Marked as an error-level deprecation, so Kotlin callers cannot compile against it. The
         * clientId argument is ignored and the stored client ID is used, which gives the same call
         * as createLoginUri.
         */
        @Deprecated(message = "Deprecated, use new createLoginUri()", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("createLoginUri()"))
        fun createUriForLogin(
            @Suppress("UNUSED_PARAMETER") clientId: String,
            scope: String,
            state: String,
            nonce: String,
            redirectUri: String,
            customTabRedirectUri: String? = null,
            codeChallenge: String? = null,
            codeChallengeMethod: String? = null,
            uriScheme: String? = null,
            loginHint: String? = null,
        ): Uri = runIfInitialized {
            getManager().createUriForLogin(
                clientId = generalRamStorage.clientID,
                scope = scope,
                state = state,
                nonce = nonce,
                redirectUri = redirectUri,
                customTabRedirectUri = customTabRedirectUri,
                codeChallenge = codeChallenge,
                codeChallengeMethod = codeChallengeMethod,
                uriScheme = uriScheme,
                loginHint = loginHint,
                isNewAuth = isNewAuth(),
            )
        }

        /**
         * isNewLogin is read from storage alongside the partner and app fields, and the phone flow
         * is opened in a custom tab.
         */
        internal fun loginWhitTelephone(context: Context, uri: Uri) {
            runIfInitialized {
                getManager().loginWithPhoneToCustomTab(
                    context = context,
                    idUri = uri,
                    isNewLogin = generalRamStorage.isNewLogin,
                    appName = generalRamStorage.appName,
                    origin = generalRamStorage.partnerName,
                    profileUrl = generalRamStorage.profileUrl,
                )
            }
        }

        /**
         * Passes through the manager's nullable result. The GIF URL comes from storage.
         */
        fun loginWithID(activity: FragmentActivity, uri: Uri): Boolean? = runIfInitialized {
            getManager().loginWithID(
                gifUrl = generalRamStorage.gifUrl,
                activity = activity,
                uri = uri,
            )
        }

        /**
         * Unlike the custom-tab calls, this one also passes clientID and partnerName from storage.
         */
        internal fun loginApp2App(context: Context, uri: Uri): Boolean = runIfInitialized {
            getManager().loginApp2App(
                context = context,
                idUri = uri,
                clientID = generalRamStorage.clientID,
                partnerName = generalRamStorage.partnerName,
                profileUrl = generalRamStorage.profileUrl,
                isNewLogin = generalRamStorage.isNewLogin,
                appName = generalRamStorage.appName,
            )
        }

        fun loginWithIDToWebView(activity: Activity, uri: Uri): Boolean = runIfInitialized {
            getManager().loginWithIDToWebView(
                activity = activity,
                idUri = uri,
            )
        }

        fun loginWithIDToCustomTab(context: Context, uri: Uri): Boolean = runIfInitialized {
            getManager().loginWithIDToCustomTab(
                context = context,
                idUri = uri,
            )
        }

        /**
         * This overload and the Uri overload below pass the same stored client ID and current
         * newAuth flag, so both parse results the same way.
         */
        fun getIDAuthResult(intent: Intent): SIDResultModel = runIfInitialized {
            getManager().getIDAuthResult(
                intent = intent,
                clientId = generalRamStorage.clientID,
                isNewAuth = isNewAuth(),
            )
        }

        internal fun getIDAuthResult(uri: Uri): SIDResultModel = runIfInitialized {
            getManager().getIDAuthResult(
                uri = uri,
                clientId = generalRamStorage.clientID,
                isNewAuth = isNewAuth(),
            )
        }

        /**
         * Forwards only the URI; no storage values are used.
         */
        internal fun isSuccessResultWebView(uri: Uri): Boolean = runIfInitialized {
            getManager().isSuccessResultWebView(idUri = uri)
        }

        /**
         * The activity is passed as the Context for the re-login custom tab, and the result is
         * dropped.
         */
        fun reLoginAuthELKLite(activity: FragmentActivity, uri: Uri) {
            runIfInitialized {
                getManager().reLoginWithIDToCustomTab(context = activity, idUri = uri)
            }
        }

        fun getSeamlessUriScheme(uri: Uri): String? = runIfInitialized {
            getManager().getSeamlessUriScheme(uri = uri)
        }

        /**
         * Only sets the JVM-wide default CookieHandler to null. The login manager and the stored
         * IDs are left as they are.
         */
        fun logout() = runIfInitialized { java.net.CookieHandler.setDefault(null) }
    }

    object Settings {

        private val generalRamStorage: GeneralRamStorage by inject()

        /**
         * Each argument is written only when it is non-null, so omitted values keep what storage
         * had. For example, setMainSettings(userID = x) replaces only the user ID and leaves
         * client ID, partner name, profile URL and stand unchanged.
         */
        fun setMainSettings(
            clientID: String? = null,
            userID: String? = null,
            partnerName: String? = null,
            partnerProfileUrl: String? = null,
            stand: StandName? = null,
        ) {
            runIfInitialized {
                clientID?.apply { generalRamStorage.clientID = this }
                userID?.apply { generalRamStorage.userID = this }
                partnerName?.apply { generalRamStorage.partnerName = this }
                partnerProfileUrl?.apply { generalRamStorage.profileUrl = this }
                stand?.apply { generalRamStorage.stand = this }
            }
        }

        /**
         * Replaces the whole preferences object rather than merging it field by field.
         */
        fun setUIPreferences(preferences: SIDPreferences) =
            runIfInitialized { generalRamStorage.preferences = preferences }
    }

    object ELK {

        /**
         * The package-qualified name is needed: inside object ELK, an unqualified updateWidgets()
         * would resolve to this member and call itself.
         */
        fun updateWidgets() = runIfInitialized { sid.sdk.init.updateWidgets() }

        @Deprecated(message = "Deprecated")
        fun setCustomFonts(customFonts: CustomFonts) =
            runIfInitialized { sid.sdk.init.setCustomFonts(customFonts) }

        /**
         * This is not wrapped in runIfInitialized and reaches SdkComponents directly. The element
         * is stored under elementName, with entityConvertor turning a raw ELKCustomElement into T
         * and filterCondition applied to the converted value.
         */
        fun <T> addCustomElement(
            elementName: String,
            filterCondition: (T) -> Boolean,
            entityConvertor: (ELKCustomElement<*>) -> T,
            shimmer: @Composable BoxScope.(Modifier) -> Unit,
            content: @Composable BoxScope.(T, SIDPartnerColors, Modifier, () -> Unit) -> Unit,
        ) {

            val element = ELKCustomElement(
                type = elementName,
                converter = entityConvertor,
                filterCondition = filterCondition,
                shimmer = shimmer,
                content = content,
            )

            // The repository's customElements is keyed by the element name passed by the caller.
            SdkComponents.get().elkComponent.repository.customElements.put(elementName, element)
        }

        fun setUIMode(uiColorMode: UIColorMode) = runIfInitialized {
            sid.sdk.init.setUIMode(uiColorMode)
        }

        /**
         * The suspend variant goes through runIfInitializedSuspend so it can call the suspending
         * top-level function.
         */
        suspend fun getPictureFromCache(url: String): Bitmap? = runIfInitializedSuspend {
            sid.sdk.init.getPictureFromCache(url)
        }

        /**
         * The callback variant forwards the bitmap, which may be null, unchanged to the caller's
         * result function.
         */
        fun getPictureFromCache(url: String, result: (Bitmap?) -> Unit) =
            runIfInitialized {
                sid.sdk.init.getPictureFromCache(url) { bitmap ->
                    result.invoke(bitmap)
                }
            }
    }

    object Events {
        private val authInitializer: AuthInitializer by inject()

        /**
         * Widget name and status are optional, and the avatar status defaults to NOTHING. All five
         * values go to authInitializer in this order.
         */
        fun sendElkEvent(
            eventType: ELKEventType,
            widgetType: ELKWidgetType,
            widgetName: String? = null,
            status: String? = null,
            avatar: ELKAvatarStatusType = ELKAvatarStatusType.NOTHING,
        ) {
            runIfInitialized {
                authInitializer.sendELKEvent(eventType, widgetType, widgetName, status, avatar)
            }
        }

        /**
         * The LifecycleOwner is passed along with the callback to authInitializer.subscribe.
         */
        fun subscribeForEvents(owner: LifecycleOwner, events: (SIDEvents) -> Unit) {
            runIfInitialized {
                authInitializer.subscribe(owner = owner, events = events)
            }
        }
    }

    object AppToken {

        fun checkAppTokenForValid() = runIfInitialized {
            AppTokenManager.checkAppTokenForValid()
        }

        /**
         * Always passes false as the second argument to updateAppToken.
         */
        fun updateAppToken(oidcParams: OIDCParams) = runIfInitialized {
            AppTokenManager.updateAppToken(oidcParams, false)
        }

        /**
         * Opens partner SSO in DEFAULT mode; goToPartnerSSOReLogin below differs only by using
         * RE_LOGIN.
         */
        fun goToPartnerSSO(currentActivity: FragmentActivity, linkInformation: LinkInformation) =
            runIfInitialized {
                AppTokenManager.goToPartnerSSO(currentActivity, linkInformation, PartnerSSOMode.DEFAULT)
            }

        internal fun goToPartnerSSOReLogin(currentActivity: FragmentActivity, linkInformation: LinkInformation) =
            runIfInitialized {
                AppTokenManager.goToPartnerSSO(currentActivity, linkInformation, PartnerSSOMode.RE_LOGIN)
            }
    }
}
