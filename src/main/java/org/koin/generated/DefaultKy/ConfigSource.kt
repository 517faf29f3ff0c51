package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import sid.sdk.auth.utils.events.AuthEvents

/**
 * The sign-in flow's store of its auth events (written for `EmitAuthEventsContinuation`, which emits
 * into [authEventsFlow], and `ConfigCollectLambda`, which collects [flow]): one flow, written here and
 * read there; an emit waits until every collector has taken the event.
 */
class ConfigSource {
    val authEventsFlow = MutableSharedFlow<AuthEvents>()
    val flow: SharedFlow<AuthEvents> get() = authEventsFlow
}
