package org.koin.generated.DefaultKy

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import sid.sdk.elk.utils.types.ELKAvatarStatusType
import sid.sdk.elk.utils.types.ELKEventType
import sid.sdk.elk.utils.types.ELKWidgetType
import sid.sdk.global.models.SIDPreferences
import sid.sdk.global.models.StandName
import sid.sdk.global.utils.events.SIDEvents

/*
 * The ID SDK's core as `sid.sdk.init.SID` calls it (the first commit has only the names): the RAM
 * storage of the partner's main settings, the config the login reads, the auth events and the
 * components that `SID.Initializer` starts. Written from SID's calls, with only the members it uses.
 */

/**
 * The partner's main settings for the process (`SID.Settings.setMainSettings`). The partner's name,
 * profile url and UI preferences are the UI storage's partner settings ([ColorModeHolder.storage]),
 * which the ELK widgets and events read.
 */
class GeneralRamStorage(private val uiStorage: ColorModeHolder = AppState.elements().storage) {
    var clientID: String = ""
    var userID: String? = null
    var stand: StandName? = null
    var appName: String = ""
    var isNewLogin: Boolean = false
    var gifUrl: String? = null

    var partnerName: String?
        get() = uiStorage.storage.partnerName
        set(value) = uiStorage.save(uiStorage.storage.copy(partnerName = value))

    var profileUrl: String?
        get() = uiStorage.storage.partnerProfileUrl
        set(value) = uiStorage.save(uiStorage.storage.copy(partnerProfileUrl = value))

    var preferences: SIDPreferences
        get() = uiStorage.storage.preferences
        set(value) = uiStorage.save(uiStorage.storage.copy(preferences = value))
}

/** The SDK's config as the login reads it: the stand's config once loaded, the SDK's defaults before. */
class ConfigInteractor {
    var config: ConfigResponse = ConfigResponse()

    fun getBaseConfig(): BaseConfig = BaseConfig(Toggle(config.toggles?.isNewAuthLogicAndroidEnabled == true))

    /**
     * Loads the config: the SDK's defaults. A stand's config comes from `ConfigFetcher`, on the request
     * layer that the SDK's module registers (unbuilt); no stand address is set ([EndpointConfig]).
     */
    fun load() {
        config = ConfigResponse()
    }
}

class BaseConfig(val newAuth: Toggle)

class Toggle(val enabled: Boolean)

/**
 * The SDK's events to the partner: the sign-in events ([AuthEventsHandler] hands them on) to those
 * subscribed, the ELK widget events and the sign-in by other means to the SDK's reports.
 */
class AuthInitializer(private val storage: GeneralRamStorage) {
    val events = MutableSharedFlow<SIDEvents>(extraBufferCapacity = 16)

    /** The new sign-in flow (its classes are obfuscated in the first commit); the config's newAuth is off. */
    fun intercept() = Unit

    fun send(authService: String, userId: String, isSuccess: Boolean, isNewUser: Boolean?, isSidUser: Boolean) {
        val event = OtherAuth(
            clientId = storage.clientID,
            partnerName = storage.partnerName,
            logUid = userId,
            authService = authService,
            successAuth = isSuccess.toString(),
            isUserNew = isNewUser?.toString(),
        )
        Logger.log("SID", "sendOtherAuth - $authService, sidUser - $isSidUser")
        DiContainer.root.getScoped(EventSender::class).sendEvent(event)
    }

    fun sendELKEvent(
        eventType: ELKEventType,
        widgetType: ELKWidgetType,
        widgetName: String?,
        status: String?,
        avatar: ELKAvatarStatusType,
    ) = sid.sdk.init.sendElkEvent(eventType, widgetType, widgetName, status, avatar)

    /** [events] gets each event while [owner]'s lifecycle lasts. */
    fun subscribe(owner: LifecycleOwner, events: (SIDEvents) -> Unit) {
        owner.lifecycleScope.launch { this@AuthInitializer.events.collect { events(it) } }
    }
}

/** Hands the sign-in events that the ELK posts ([AppState.authEvents]) to the partner's subscribers. */
object AuthEventsHandler {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun start(authInitializer: AuthInitializer) {
        scope.launch { AppState.authEvents.collect { authInitializer.events.emit(it) } }
    }
}

/** The SDK's components that `SID` reaches directly: its config loader and the ELK's UI storage. */
class SdkComponents private constructor(val configLoader: ConfigInteractor) {
    val elkComponent = ElkComponent(AppState.elements().storage)

    class ElkComponent(val repository: ColorModeHolder)

    companion object {
        private val components by lazy { SdkComponents(DiContainer.root.getScoped(ConfigInteractor::class)) }

        fun get(): SdkComponents = components
    }
}

enum class PartnerSSOMode { DEFAULT, RE_LOGIN }

/** A factory that gives the one instance it was made with (the application's context). */
class SingleInstanceFactory(private val instance: Any) : () -> Any {
    override fun invoke(): Any = instance
}

/** The app's name as the launcher shows it. */
fun resolveAppName(application: Application): String =
    application.applicationInfo.loadLabel(application.packageManager).toString()
