package dalrodex.today

import dalrodex.today.feature.mainmenu.uistate.MiniApp

/**
 * Forwards the chosen mini app to navigateToMiniApp on the held activity.
 */
internal class NavigateToMiniAppRef(private val activity: MainActivity) : (MiniApp) -> Unit {
    override fun invoke(p1: MiniApp) {
        activity.navigateToMiniApp(p1)
    }
}
