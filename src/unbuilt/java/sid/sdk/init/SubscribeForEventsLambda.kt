/*
 * Feeds three sources into the same events callback: app token events, init events and the auth
 * initializer's settings events. Each source is collected in its own coroutine on the
 * lifecycleOwner's lifecycleScope.
 */
package sid.sdk.init

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.AppState
import org.koin.generated.DefaultKy.AppTokenComponents

/**
 * Подписка на события
 */
internal fun subscribeForEvents(
    lifecycleOwner: LifecycleOwner,
    events: (SIDEvents) -> Unit,
) {
    val tokenEvents = AppTokenComponents.eventSource.value
    // Collection stops when the lifecycle scope is cancelled, at destroy.
    lifecycleOwner.lifecycleScope.launch {
        tokenEvents.collectEvents(events)
    }
    val initEvents = AppState.elements().initEvents.source
    lifecycleOwner.lifecycleScope.launch {
        initEvents.collectEvents(events)
    }
    val settingsEvents = SID.Events.authInitializer.flows.settings.source
    lifecycleOwner.lifecycleScope.launch {
        settingsEvents.collectEvents(events)
    }
}
