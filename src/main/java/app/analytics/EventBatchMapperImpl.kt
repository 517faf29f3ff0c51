/*
 * Builds an EventBatch that carries the given events unchanged, plus system info and user info
 * read from the two providers on every call.
 */
package app.analytics

import telemetry.SystemInfoProvider
import telemetry.UserInfoSource
import events.Event
import events.EventBatch

class EventBatchMapperImpl(
    private val metaProvider: SystemInfoProvider,
    private val profileProvider: UserInfoSource,
) : EventBatchMapper {

    override fun map(eventsList: List<Event>): EventBatch {
        // An empty list still yields a batch with system and user info.
        return EventBatch(
            system = metaProvider.getSystemInfo(),
            userInfo = profileProvider.createUserInfo(),
            events = eventsList,
        )
    }
}
