/*
 * Renders a promo-code bottom sheet from a PromoCodeUiState and passes every user action to the
 * caller's lambdas, holding only focus and scroll state locally. PromoCodeScreen stacks a
 * scrollable header (heading, input field, optional subtitle and title texts), then the promo-code
 * list when the screen state is PROMO_CODE, then one bottom button. The text field reports focus
 * through a shared interaction source, and gaining focus invokes onDismiss. saveButton and title
 * are private pieces used only by PromoCodeScreen.
 */
package promocode.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text as TextString
import app.textfield.TextField
import button.ButtonStyle
import dalrodex.today.R
import feature.promocode.components.PromoCodeItem
import promo.code.CheckablePromoCode
import promo.code.PromoCode
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.promocode.PromoCodeStrings
import dalrodex.today.feature.promocode.PromoCodeUiState
import app.ui.component.BottomSheetSurface

@Composable
internal fun PromoCodeScreen(
    state: PromoCodeUiState,
    onPromoCodeClick: (PromoCode) -> Unit,
    onPromoCodeChecked: (CheckablePromoCode) -> Unit,
    onCodeChanged: (String) -> Unit,
    onSaveClick: () -> Unit,
    onDismiss: () -> Unit,
    onClearClick: () -> Unit,
) {
    BottomSheetSurface {
        // Remembered so the same source survives recomposition; it is handed to the TextField
        // below, which is what lets isFocused track that field.
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused by interactionSource.collectIsFocusedAsState()

        // Wraps onDismiss so the effect below always calls the latest lambda even though it is
        // keyed only on isFocused and does not restart when the callback changes.
        val saveAction by rememberUpdatedState(onDismiss)
        // Runs the callback once the input field gains focus
        LaunchedEffect(isFocused) {
            if (isFocused) {
                saveAction.invoke()
            }
        }

        // The interop connection lets this sheet share nested scroll with a hosting View, and the
        // bottom padding keeps the button above the navigation bar.
        Column(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                )
        ) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                title()
                TextField(
                    value = state.promoCode,
                    onValueChange = onCodeChanged,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(PromoCodeStrings.subtitleStringId),
                    onClear = onClearClick,
                    supportingText = state.inputPromoCodeException,
                    isError = state.inputPromoCodeException != null,
                    interactionSource = interactionSource,
                )
                Spacer(Modifier.height(16.dp))

                // Subtitle and title are each skipped when null; the subtitle uses primary body
                // style and the title uses secondary caption style.
                state.subtitle?.let {
                    TextString(
                        text = it,
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body
                    )
                }
                state.title?.let {
                    TextString(
                        text = it,
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.caption1
                    )
                }
            }

            // In any other screen state the list is omitted and the button follows the header
            // directly.
            if (state.screenState == PromoCodeUiState.ScreenState.PROMO_CODE) {
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    items(state.promoCodes) { item ->
                        PromoCodeItem(
                            item = item,
                            onInfoClick = onPromoCodeClick,
                            onSelectionChanged = onPromoCodeChecked
                        )
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            saveButton(
                isEnabled = state.saveButtonEnabled,
                onClick = onSaveClick,
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
private fun saveButton(
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // isEnabled only picks the label and style; onClick is passed either way, so the secondary
    // "close" variant still calls onSaveClick.
    Button(
        onClick = onClick,
        text = if (isEnabled) stringResource(
            PromoCodeStrings.buttonStringId,
        ) else stringResource(R.string.promo_code_close),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PromoCodeTestTags.SaveButton"),
        style = if (isEnabled) ButtonStyle.PRIMARY else ButtonStyle.SECONDARY,
    )
}

@Composable
private fun title() {
    // Adds 12 dp above and 20 dp below the heading text.
    Column {
        Spacer(Modifier.height(12.dp))
        TextString(
            text = stringResource(PromoCodeStrings.titleStringId),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title3
        )
        Spacer(Modifier.height(20.dp))
    }
}
