/*
 * Holds composable lambdas for the filters header: an info icon, a title meant to sit inside a
 * Row, and a private lambda that renders FiltersHeader with fixed arguments; each reads its
 * colours and type styles from the app theme.
 */
package app.filters.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.filters.R

/**
 * Composable-лямбды, используемые заголовком фильтров.
 */
internal object FiltersHeaderLambdas {

    /**
     * Draws a 20dp icon with a null content description, so accessibility services skip it; the
     * fixed test tag string lets UI tests find it.
     */
    val filterInfoLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_filter_info),
            contentDescription = null,
            modifier = Modifier.size(20.dp).testTag("FiltersTestTags.FilterInfo"),
            tint = AppTheme.colors.icon.secondary,
        )
    }

    /**
     * The RowScope receiver is what makes Modifier.align(Alignment.CenterVertically) available, so
     * this lambda can only be invoked inside a Row.
     */
    val headerLambda: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = stringResource(R.string.filters_title),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
        )
    }

    /**
     * Renders FiltersHeader with no-op callbacks and the reset button hidden.
     */
    private val closeButtonLambda: @Composable () -> Unit = {
        FiltersHeader(
            isResetVisible = false,
            onCloseClick = {},
            onResetClick = {},
        )
    }
}
