/*
 * Callback that stores a numeric value in longState as a Long; null or non-Number input throws.
 */
package app.payment

class SetLongValueAction(
    private val viewModel: DaggerTodayComponent,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.longState.value = (value as Number).toLong()
    }
}
