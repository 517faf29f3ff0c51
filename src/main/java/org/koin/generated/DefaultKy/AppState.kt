package org.koin.generated.DefaultKy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import sid.sdk.auth.utils.events.AuthEvents
import sid.sdk.global.models.LinkInformation
import sid.sdk.ui.models.root.ELKData
import sid.sdk.ui.models.root.UIColorMode

/**
 * The ID SDK's state shared by its entry points (`sid.sdk.init`): the UI colour mode the partner
 * chose and the signal that asks the ELK widgets to load again, both kept in the SDK's UI RAM
 * storage ([ColorModeHolder]).
 */
object AppState {
    private val elements = SdkElements()

    fun elements(): SdkElements = elements

    /** The sign-in events that the ELK posts (a lite ELK's re-login, `handleScreenEvent`). */
    val authEvents = MutableSharedFlow<AuthEvents>(extraBufferCapacity = 16)

    /** The SSO link that a lite ELK loads in its own web view (`handleScreenEvent`), for that view to show. */
    internal val authLink = MutableStateFlow<LinkInformation?>(null)

    internal fun triggerAuthLoad(link: LinkInformation) {
        authLink.value = link
    }

    fun postAuthEvent(event: AuthEvents) {
        authEvents.tryEmit(event)
    }

    /** Opens a widget's native link in the host app itself (its view intent, limited to the app's package). */
    fun handleNativeUrl(activity: Activity, elkData: ELKData, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName)
        runCatching { activity.startActivity(intent) }
            .onFailure { Log.e("AppState", "${elkData.widgetName ?: elkData.type}: ${it.message}") }
    }
}

class SdkElements {
    /** The SDK's UI RAM storage that the colour mode and the widgets' refresh pulse go to. */
    val storage = ColorModeHolder()

    val colorMode = ColorModeSource(storage)

    /** The ELK report that `sendElkEvent` hands a partner's widget event to, on the container's event reporter. */
    val elkSender: ELKEventDispatcher by lazy { ELKEventDispatcher(DiContainer.root.getScoped(ElkEventReporter::class)) }

    /** A new random value on the storage's pulse, as `EmitRandomIntCoroutine` sends it. */
    fun refreshWidgets() {
        storage.flow.tryEmit(Random.nextInt())
    }
}

class ColorModeSource(storage: ColorModeHolder) {
    val store = ColorModeStore(storage)
}

class ColorModeStore(private val storage: ColorModeHolder) {
    fun setColorMode(colorMode: UIColorMode) {
        storage.writer.value = colorMode
    }
}
