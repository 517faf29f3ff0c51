package dalrodex.today

import dalrodex.today.meltatec.analytics.CascoFlowScreenType
import dalrodex.today.data.insurance.model.casco.CascoProhibition

/**
 * Forwards the string, prohibition, screen type and final string to navigateToCascoSettings in
 * exactly that order.
 */
internal class NavigateToCascoSettingsRef(private val activity: MainActivity) : (String, CascoProhibition, CascoFlowScreenType, String) -> Unit {
    override fun invoke(a: String, b: CascoProhibition, c: CascoFlowScreenType, d: String) {
        activity.navigateToCascoSettings(a, b, c, d)
    }
}
