/*
 * Records which of two event kinds has arrived and answers condition queries from those flags. The
 * flags only ever turn on, so onEvent must run before evaluate can return true.
 */
package app.payment

class ConditionEvaluator : ConditionListener {

    private var hasPrimaryEvent = false
    private var hasSecondaryEvent = false

    override fun onEvent(eventType: ConditionEventType) {
        when (eventType) {
            PrimaryEvent -> hasPrimaryEvent = true
            SecondaryEvent -> hasSecondaryEvent = true
        }
    }

    override fun evaluate(condition: Condition?): Any {
        return when (condition) {
            Condition.PRIMARY_EVENT -> hasPrimaryEvent
            Condition.SECONDARY_EVENT -> hasSecondaryEvent
            // ALL_EVENTS needs both flags: after only a primary event it gives false, where
            // ANY_EVENT gives true.
            Condition.ALL_EVENTS -> hasPrimaryEvent && hasSecondaryEvent
            Condition.ANY_EVENT -> hasPrimaryEvent || hasSecondaryEvent
            // A missing condition counts as not met.
            null -> false
        }
    }
}
