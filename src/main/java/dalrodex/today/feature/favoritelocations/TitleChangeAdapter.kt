/*
 * Function object that forwards each edited title string to the view model.
 */
package dalrodex.today.feature.favoritelocations

internal class TitleChangeAdapter(private val viewModel: FavoriteLocationViewModel) : ((String) -> Unit) {
    override fun invoke(title: String) {
        viewModel.onTitleChanged(title)
    }
}
