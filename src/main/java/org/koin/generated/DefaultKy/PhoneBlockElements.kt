/*
 * Draws a phone row whose visibility comes from an ElkViewModel obtained per element. PhoneBlock
 * fetches that view model from Koin, dispatches a DismissAction with the element once, and
 * collects visibilityState. The element published in that state replaces the one passed in. A
 * shimmer shows while loading, ShowContent draws the row once the element is filled, and otherwise
 * nothing is drawn. ShowContent lays out an optional cached icon, the phone text and, only when a
 * click exists, a tinted arrow, and sends taps to content.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import org.koin.androidx.compose.koinViewModel
import sid.sdk.auth.R
import sid.sdk.ui.models.root.ELKData

@Composable
internal fun PhoneBlock(
    element: PhoneBlockElement,
    modifier: Modifier = Modifier,
    color: Color = Color.primaryColor,
    content: (data: ELKData, click: Click) -> Unit
) {
    var currentElement = element
    // The Koin key is the element's hash code, so distinct elements get separate view models,
    // while elements with equal hash codes share one.
    val viewModel: ElkViewModel = koinViewModel(
        key = element.hashCode().toString()
    )
    val stateHolder = viewModel.visibilityState.collectAsState()
    val visibilityState by stateHolder

    // Keyed on the view model, so the DismissAction is sent once per view model instance, not on
    // every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.dispatchElkEvent(DismissAction(element))
    }

    // An element published by the view model takes precedence over the passed one
    currentElement = visibilityState.elkData as? PhoneBlockElement ?: currentElement
    // Outcomes: not filled and loading gives the shimmer, not filled and not loading gives hidden,
    // and filled shows content whatever the loading flag is.
    val isLoading = visibilityState.isLoading && !currentElement.isFill
    val isHidden = !visibilityState.isLoading && !currentElement.isFill

    // Re-runs when the fill flag, the published data or the loading flag changes; the State holder
    // itself is passed, not the value already read from it.
    LaunchedEffect(currentElement.isFill, visibilityState.elkData, visibilityState.isLoading) {
        viewModel.conditionalDispatchLambda(currentElement.isFill, currentElement, stateHolder).invoke(this)
    }

    when {
        isLoading -> { PhoneBlockShimmer() }
        currentElement.isFill -> { ShowContent(currentElement, modifier, color, content) }
        isHidden -> Unit
    }
}

@Composable
internal fun ShowContent(
    element: PhoneBlockElement,
    modifier: Modifier = Modifier,
    color: Color = Color.primaryColor,
    content: (data: ELKData, click: Click) -> Unit
) {
    val value = element.value
    val click = element.click
    val icon = element.icon

    // The row is clickable only when click is non-null; a tap calls content with the element and
    // the value the click lambda receives.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (click != null) ClickableWithoutIndicatorModifier({ content(element, it) }, click) else Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            // remember keeps the flag across recompositions; it starts false and an error sets it
            // back to false, so the spacer appears only after a successful load.
            val isImageLoaded = remember { mutableStateOf(false) }
            ImageCacheHelper.AsyncImageWithCache(
                imageUrl = icon,
                contentDescription = "",
                modifier = Modifier
                    .width(ThemeValues.phoneIconWidth)
                    .height(ThemeValues.phoneIconHeight),
                onSuccess = { isImageLoaded.value = true },
                onError = { isImageLoaded.value = false },
            )

            // The spacer is shown only once the icon has been loaded
            if (isImageLoaded.value) {
                Spacer(Modifier.width(Dimens.iconTextSpacing))
            }
        }

        // A null value is drawn as empty text, and a row without a click uses titleColor instead
        // of the passed color.
        phoneBlockPhoneText(
            text = value ?: "", color = if (click == null) Color.titleColor else color
        )

        // The arrow and its spacer appear only for clickable rows, and the arrow is tinted with
        // the same color as the text.
        if (click != null) {
            Spacer(Modifier.width(Dimens.arrowSpacing))
            Image(
                painter = painterResource(R.drawable.ic_sid_arrow_mini_right),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color)
            )
        }
    }
}
