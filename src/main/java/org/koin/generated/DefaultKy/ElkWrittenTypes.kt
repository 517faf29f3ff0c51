package org.koin.generated.DefaultKy

/*
 * Small types of the ID SDK that first-commit files name and no file holds (Session 14, sidA).
 */

/**
 * The parent fields of a root widget model (`ElkDataModel.kt`): where the model was opened from.
 * The first commit names it `ElkParentContext`, which its other files use for the enum of screen
 * contexts; this interface keeps its own name.
 */
interface ElkParentFields {
    fun getParentId(): String?
    fun setParentId(value: String?)
    fun getParentName(): String?
    fun setParentName(value: String?)
    fun getParentType(): String?
    fun setParentType(value: String?)
    fun getParentPath(): String?
    fun setParentPath(value: String?)
}

/** The side of a two-sided offer card that is shown (`ReverseToggleAction` turns it to [REVERSE]). */
enum class ToggleMode { FRONT, REVERSE }

/** A handler of an activity's result, as `ActivityResultListenerAdapter` registers it. */
typealias ActivityResultHandler = (Any?) -> Unit

/**
 * The holder whose lazy error handler `CoroutineScopeProvider` (`CoroutineScopeProvider.2.kt`) adds to its scope: the
 * SDK's `LazyDependencies` (its `tertiaryLazy`, the `LoggingExceptionHandler`).
 */
typealias LazyTertiaryDependency = LazyDependencies

/** The block `ResolvedDependency2.postEvent` launches: emits [eventData] on its owner's event flow (as `ClickEventEmitter` does a click). */
class CollectEventsCoroutine(
    private val owner: ResolvedDependency2,
    private val eventData: sid.sdk.elk.utils.events.ELKEvents,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        owner.mutableEvents.emit(eventData)
    }
}
