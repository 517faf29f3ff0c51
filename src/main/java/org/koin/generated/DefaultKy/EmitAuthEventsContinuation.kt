/*
 * Suspends until the event is emitted into the source's authEventsFlow.
 */
package org.koin.generated.DefaultKy

import sid.sdk.auth.utils.events.AuthEvents

public suspend fun defaultKyConfigSource_emitAuthEvents(self: ConfigSource, event: AuthEvents) { self.authEventsFlow.emit(event) }
