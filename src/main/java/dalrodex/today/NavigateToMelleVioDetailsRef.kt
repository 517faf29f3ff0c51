package dalrodex.today

/**
 * Forwards its single string to navigateToMelleVioDetails on the held activity.
 */
internal class NavigateToMelleVioDetailsRef(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        activity.navigateToMelleVioDetails(p1)
    }
}
