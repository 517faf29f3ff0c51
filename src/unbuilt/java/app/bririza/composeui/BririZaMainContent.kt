/*
 * Renders the tariff renewal screen: a fixed label and the caller's title sit above a scrolling
 * list of tariffs, with a renew button under the list. Tapping a tariff stores its id in local
 * state, reports it through onSelect and asks makeSelectedItemCentered to scroll the list. The
 * button later passes that stored id to onClickButton. While isBlockUi is true, a loader covers
 * the bottom of the screen and the button stays disabled.
 */
package app.bririza.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.component.PrimaryButton
import app.ui.component.TextParameters
import dalrodex.today.composecore.TextStyles
import composecore.makeSelectedItemCentered
import app.designsystem.ColorRes
import domain.BookingRequest
import app.error.ui.CircularLoaderWithWhiteBackground
import tariff.TariffItem
import dalrodex.today.R

/**
 * Shows the fixed renewal label first and the caller's title under it. Both have 20 dp side
 * padding, and the title gets an extra 20 dp gap above it.
 */
@Composable
private fun InitTitle(title: String) {
    Text(
        text = stringResource(R.string.renew_tariff_label),
        modifier = Modifier.padding(horizontal = 20.dp),
        color = colorResource(ColorRes.textSecondary),
        style = TextStyles.body
    )
    Text(
        text = title,
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(horizontal = 20.dp),
        color = colorResource(ColorRes.textPrimary),
        style = TextStyles.title0
    )
}

@Composable
fun BririZaMainContentComposeView(
    title: String,
    model: List<BookingRequest>,
    loader: Boolean,
    isBlockUi: Boolean,
    onSelect: (String) -> Unit,
    onClickItem: (String) -> Unit,
    onClickButton: (String) -> Unit
) {
    // Holds the id of the last tapped tariff. It starts empty, so no row is highlighted and the
    // button stays off until a tap. It is remembered without keys, so it survives a new model
    // list, even one that no longer contains that id.
    var selectedTariff by remember { mutableStateOf("") }
    // Holds the availability of the last tapped tariff. For example, tapping available "a" enables
    // the button. Tapping unavailable "b" after that sets selectedTariff to "b" and this flag to
    // false, so no row is highlighted and the button turns off.
    var isButtonandIndexEnabled by remember { mutableStateOf(true) }
    val lazyListState = rememberLazyListState()
    // This scope is tied to the composition and is handed, with the list state and the tapped
    // index, to makeSelectedItemCentered on every tap.
    val coroutineScope = rememberCoroutineScope()
    Box {
        Column {
            InitTitle(title)
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The index is used only to centre the tapped row. The row's own id drives
                // selection, highlighting and the separate item click.
                itemsIndexed(model) { index, item ->
                    TariffItem(
                        {
                            makeSelectedItemCentered(lazyListState, coroutineScope, index)
                            selectedTariff = item.id
                            onSelect(item.id)
                            isButtonandIndexEnabled = item.isAvailable
                        },
                        item.title,
                        item.subtitle,
                        item.features,
                        item.isAvailable,
                        item.id == selectedTariff && item.isAvailable,
                        { onClickItem(item.id) }
                    )
                }
            }
            // The stored id is passed on as it is. The enabled condition below ties it to a
            // non-empty selection whose tariff was available when it was tapped.
            PrimaryButton(
                onClick = { onClickButton(selectedTariff) },
                text = TextParameters(stringResource(R.string.renew_tariff_button)),
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 20.dp)
                    .testTag("BririZaTestTags.RenewButton"),
                // The button needs a selected tariff that allows renewal and no blocking operation
                enabled = !isBlockUi && selectedTariff.isNotEmpty() && isButtonandIndexEnabled,
                isLoading = loader
            )
        }
        // The loader is drawn after the Column inside the Box, so it sits on top of the content at
        // the bottom centre. The separate loader flag only affects the button's own loading state.
        if (isBlockUi) {
            CircularLoaderWithWhiteBackground(Modifier.align(Alignment.BottomCenter))
        }
    }
}
