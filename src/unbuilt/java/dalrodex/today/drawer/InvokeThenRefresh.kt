/*
 * Runs a wrapped action, then has the drawer menu open the fragment for the stored deeplink.
 */
package dalrodex.today.drawer

import deeplink.Deeplink

internal class InvokeThenRefresh(
    private val function: () -> Unit,
    private val menu: DrawerMenu,
    private val deeplink: Deeplink
) : () -> Unit {
    override fun invoke() {
        function()
        menu.openDeeplinkFragment(deeplink)
    }
}
