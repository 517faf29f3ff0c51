/*
 * Function object that asks the fragment to navigate back from its screen.
 */
package dalrodex.today.feature.favoritelocations

internal class BackAdapter(private val fragment: FavoriteLocationFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.navigateBackFromScreen()
    }
}
