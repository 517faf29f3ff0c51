/*
 * Adapts navigateToCascoSettings into a four-argument function value; the arguments pass through
 * in order, and the prohibition may be null.
 */
package dalrodex.today

import app.analytics.booking.CarCardEntryPoint
import dalrodex.today.data.insurance.model.casco.CascoProhibition

internal class NavigateToCascoSettingsRef(private val activity: MainActivity) : (String, CascoProhibition?, CarCardEntryPoint, String) -> Unit {
    override fun invoke(a: String, b: CascoProhibition?, c: CarCardEntryPoint, d: String) {
        activity.navigateToCascoSettings(a, b, c, d)
    }
}
