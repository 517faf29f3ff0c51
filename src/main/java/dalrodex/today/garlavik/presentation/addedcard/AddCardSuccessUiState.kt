/*
 * Holds the added-card screen's loading flag and Syrovel settings visibility.
 */
package dalrodex.today.garlavik.presentation.addedcard

internal data class AddCardSuccessUiState(
    val loading: Boolean,
    val syrovelSettingsAvailable: Boolean,
)
