package app.payment

// The other listener shapes that the first commit's files implement under the one name EventListener
// (which keeps update/resolve). Each shape has its own name here; its implementers point at it.

/** A switch of the SDK's config: whether it is on, and the state it is told of (HelperSbpFeatureHandler). */
interface FeatureHandler {
    suspend fun isEnabled(): Any?

    fun onStateChanged(state: FeatureState)
}

/** A state that a [FeatureHandler] is told of. */
interface FeatureState

/** A listener that answers a state and takes a new one (AlwaysTrueListener, ResultViewEnabledListener). */
interface StateListener {
    fun getState(event: GetStateEvent): Any?

    fun setState(event: SetStateEvent)
}

/** An event that sets a [StateListener]'s state. */
interface SetStateEvent

/** A listener that says whether it takes an event and then takes it (NoOpInterceptor, PassThroughInterceptor). */
interface EventInterceptor {
    fun canHandle(eventInfo: EventInfo): Any?

    fun onEvent(uiEvent: UiEvent)
}

/** What an [EventInterceptor] is asked about. */
interface EventInfo

/** An event of a screen that an [EventInterceptor] takes. */
interface UiEvent

/** A listener that records events and answers conditions about them (ConditionEvaluator). */
interface ConditionListener {
    fun onEvent(eventType: ConditionEventType)

    fun evaluate(condition: Condition?): Any
}

/** The events a [ConditionListener] records. */
sealed interface ConditionEventType

object PrimaryEvent : ConditionEventType

object SecondaryEvent : ConditionEventType

/** The conditions a [ConditionListener] answers. */
enum class Condition { PRIMARY_EVENT, SECONDARY_EVENT, ALL_EVENTS, ANY_EVENT }
