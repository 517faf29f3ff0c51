/*
 * Holds composable lambdas for an address-search screen header: a centered single-line title, plus
 * two SearchHeader setups. One setup has no query and ignores all input. The other keeps an
 * editable query in remembered state.
 */
package ui.locationaddress

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.Text
import resources.MR
import ui.theme.CitydriveTheme as AppTheme
internal object AddressHeaderComposables {
    /**
     * The RowScope receiver means this lambda can only be invoked inside a Row content block, such
     * as a top bar title slot.
     */
    val titleComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(MR.strings.location_address_express_pickup),
            style = AppTheme.typography.titleLarge,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    /**
     * A null query and no-op callbacks keep the header static, so typing and cancel have no
     * effect.
     */
    private val emptyHeaderComposable: @Composable () -> Unit = {
        SearchHeader(
            query = null,
            onQueryChange = {},
            onCancel = {}
        )
    }

    /**
     * The query starts from a fixed sample string and is kept across recompositions. Edits update
     * it, but cancel does nothing.
     */
    private val textHeaderComposable: @Composable () -> Unit = {
        var query by remember { mutableStateOf("Textq") }

        SearchHeader(
            query = query,
            onQueryChange = { query = it },
            onCancel = {}
        )
    }
}
