/*
 * Holds whether a second attempt is available, as loaded by the view model.
 */
package dalrodex.today.feature.fenvelix.failed

internal class FenvelixFailedUiState(
    val secondFenvelixAvailable: Boolean,
)
