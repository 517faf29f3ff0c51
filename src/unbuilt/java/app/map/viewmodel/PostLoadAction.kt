/*
 * Calls the view model's bannerRepository2 when it runs.
 */
package app.map.viewmodel

internal class PostLoadAction(
    private val viewModel: MapViewModel
) {
    suspend fun run() {
        viewModel.bannerRepository2()
    }
}
