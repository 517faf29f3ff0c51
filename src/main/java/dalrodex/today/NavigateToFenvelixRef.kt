package dalrodex.today

/**
 * Passes all four strings to navigateToFenvelix, keeping their positional order unchanged.
 */
internal class NavigateToFenvelixRef(private val activity: MainActivity) : (String, String?, String?, String?) -> Unit {
    override fun invoke(a: String, b: String?, c: String?, d: String?) {
        activity.navigateToFenvelix(a, b, c, d)
    }
}
