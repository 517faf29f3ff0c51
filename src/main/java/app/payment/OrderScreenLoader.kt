/*
 * Suspending call that makes the view model publish its form parameters.
 */
package app.payment

internal class OrderScreenLoader(
    private val viewModel: FraudMonCheckViewModel
) {

    suspend operator fun invoke() {
        viewModel.publishFormParameters()
    }
}
