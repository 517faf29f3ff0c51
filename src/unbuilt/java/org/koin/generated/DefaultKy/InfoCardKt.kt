/*
 * Renders an info card from an InfoCardModel. infoCard gets a view model keyed by the model's hash
 * and pushes the passed model into it. It then reads the UI state back and shows an empty
 * placeholder, the full content, or nothing. showContent draws the filled card as a clickable
 * surface. The surface holds an optional description row, a row with the title and the value, and
 * a local toggle on the value that is reported through actionClick.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import h4.r1_2

@Composable
fun infoCard(
    data: InfoCardModel,
    modifier: Modifier = Modifier,
    onAction: ((ClickAction, Any?) -> Unit)? = null,
    actionClick: ((Boolean) -> Unit)? = null,
) {
    // The view model and the state subscription share one key taken from data.hashCode(), so a
    // model with a different hash gets a different key for both.
    val viewModel = viewModel<ElkViewModel>(key = data.hashCode().toString())
    val state by state(
        flow = viewModel.uiState,
        key = data.hashCode().toString()
    )

    // Keyed only on the view model reference, so the passed model is emitted when that reference
    // changes and not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.emitState(data)
    }

    val bg = state.background.toColor()
    // The model held by the view model state takes precedence over the passed one
    val merged = (state.data as? InfoCardModel) ?: data
    // Worked cases for (isLoading, isFill): (true, false) gives showEmpty; (true, true) and
    // (false, true) give content; (false, false) gives showNothing.
    val showEmpty = state.isLoading && !merged.isFill()
    val showNothing = !(state.isLoading || merged.isFill())
    val isFill = merged.isFill()

    // Reruns whenever the fill flag, the state's model or the loading flag changes. It hands the
    // merged model and the current state to the view model.
    LaunchedEffect(isFill, state.data, state.isLoading) {
        viewModel.onFillChanged(isFill, merged, state)
    }

    when {
        // Checked before isFill, but showEmpty already requires an unfilled model, so these two
        // branches can never both match.
        showEmpty ->
            InfoCardEmptyContent.show(modifier = modifier, backgroundColor = bg)

        isFill ->
            showContent(merged, bg, onAction, modifier, actionClick)

        showNothing -> Unit

        else -> Unit
    }
}

@Composable
fun showContent(
    data: InfoCardModel,
    backgroundColor: Color = ThemeValues.cardSurface(r1_2.b),
    onAction: ((ClickAction, Any?) -> Unit)?,
    modifier: Modifier,
    actionClick: ((Boolean) -> Unit)? = null
) {
    val title = data.title
    val titleTypography = data.titleIcon
    val description = data.description
    val descriptionTypography = data.currency
    val value = data.value
    // The key is the model's flag, so a local toggle survives recomposition but resets when
    // data.isShowClickable changes. A null flag counts as false.
    var isShowClickable by remember(data.isShowClickable) { mutableStateOf(data.isShowClickable == true) }
    val isIconTint by remember(data.isIconTint) { mutableStateOf(data.isIconTint == true) }
    val isVisible by remember(data.isVisible) { mutableStateOf(data.isVisible == true) }
    val click = data.click

    // The card counts as enabled only with a click action, a handler and isVisible true. This one
    // flag picks the elevation and whether texts are drawn at full or 0.5 alpha.
    val isEnabledClick = click != null && onAction != null && isVisible

    val cardElevation = if (isEnabledClick) DimensionConstants.elevationClickable else DimensionConstants.elevationDefault

    // With tinting off, a null filter is passed on to CmpText.
    val colorFilter = if (isIconTint) {
        ColorFilter.tint(ThemeValues.iconTint(r1_2.b))
    } else null

    ButtonWithClick(
        modifier = modifier.composed {
            // The handler forwards onAction together with the whole model to userOnClickWithData.
            // The model's click is passed along as the action.
            thenOnClickableAction(
                onClick = { userOnClickWithData(onAction, data) },
                action = click
            )
        },
        backgroundColor = backgroundColor,
        content = {
            Column(
                modifier = Modifier
                    .shadow(cardElevation)
                    .padding(DimensionConstants.contentSpacing),
                verticalArrangement = Arrangement.spacedBy(DimensionConstants.contentSpacing)
            ) {
                // The row needs both a text and a typography. The description's typography is read
                // from data.currency.
                if (description != null && descriptionTypography != null) {
                    InfoCardContentRow.show(
                        textColor = ThemeValues.subtitleColor(r1_2.b),
                        typography = descriptionTypography,
                        textString = description,
                        maxLine = 1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(
                                if (isEnabledClick) 1f else 0.5f
                            )
                    )
                    verticalPadding()
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title is skipped unless both its text and its typography, read from
                    // data.titleIcon, are present.
                    if (title != null && titleTypography != null) {
                        InfoCardContentRow.show(
                            textColor = ThemeValues.titleColor(r1_2.b),
                            typography = titleTypography,
                            textString = title,
                            maxLine = 1,
                            modifier = Modifier
                                .alpha(
                                    if (isEnabledClick) 1f else 0.5f
                                )
                        )
                    }

                    if (value != null) {
                        // On a tap, the local flag is flipped first and the new value is then
                        // reported to actionClick. If it was true, actionClick receives false.
                        CmpText.show(
                            modifier = Modifier
                                .wrapContentHeight(),
                            text = value,
                            isShowClickable = isShowClickable,
                            colorFilter = colorFilter,
                            onShowClick = {
                                isShowClickable = !isShowClickable
                                actionClick?.invoke(isShowClickable)
                            }
                        )
                    }
                }
            }
        }
    )
}
