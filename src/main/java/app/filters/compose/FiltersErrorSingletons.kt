/*
 * Keeps composable lambdas for the filters error view in one object, so each lambda is a single
 * instance shared by every caller.
 */
package app.filters.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.filters.R

internal object FiltersErrorSingletons {
    // Content of the retry button in the error view
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.filters_retry),
            style = AppTheme.typography.body,
        )
    }

    /**
     * Preview only: renders FiltersError with a fixed two-line sample message and an empty
     * callback.
     */
    private val errorPreviewContent: @Composable () -> Unit = {
        FiltersError(
            "Произошла ошибка, и мы\nне смогли загрузить фильтры",
            {},
        )
    }
}
