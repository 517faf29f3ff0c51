package app.payment

import kotlinx.coroutines.runBlocking

/**
 * Reads the SDK's switches. A flag's entry in [FeatureFlags.states] is its switch's handler, which
 * keeps the switch's state: a [FeatureHandler] is told what the user or the merchant set
 * ([UserToggle]: `BnplSessionReset`, `CardsPromoViewModel`), a switch that keeps a state per
 * [ToggleSource] answers for the source asked (the [EventKind] lookup of an [EventListener]). A flag
 * with no handler is off.
 */
object FeatureToggles {

    /**
     * Whether [flag]'s switch is on as [source] set it; a null source asks for the switch's own
     * answer (a config switch such as `HelperSbpFeatureHandler` answers the same for every source).
     */
    @JvmStatic
    fun isEnabled(flags: FeatureFlags, flag: FeatureFlag, source: ToggleSource?): Boolean =
        when (val handler = flags.states[flag]) {
            is EventListener -> handler.resolve(source) == true
            is FeatureHandler -> runBlocking { handler.isEnabled() } == true
            else -> false
        }
}
