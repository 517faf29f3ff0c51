package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import sid.sdk.auth.R

/**
 * Shows a shimmer while the view model is loading and the element is unfilled, the content once
 * the element is filled, and nothing otherwise.
 */
@Composable
fun PhoneBlock(
    element: PhoneBlockElement,
    modifier: Modifier = Modifier,
    color: Long = ThemeValues.resolveColor(h4.r1_2.b),
    content: (actionModel: ActionPropModel, nextAction: ClearStateAction?) -> Unit
) {
    var currentElement = element
    // The key is the element's hash, so elements with different hashes get separate view model
    // instances.
    val viewModel: ElkViewModel = koinViewModel(
        key = element.hashCode().toString()
    )
    val visibilityState by viewModel.visibilityState.collectAsStateWithLifecycle(element.hashCode().toString())

    // Keyed on the view model, so the action runs once per view model instance and not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.launchedAction(element)
    }

    // An element published by the view model takes precedence over the passed one
    currentElement = visibilityState.elkData as? PhoneBlockElement ?: currentElement
    // A filled element is never swapped for the shimmer, even while loading continues.
    val isLoading = visibilityState.isLoading && !currentElement.isFill
    val isHidden = !visibilityState.isLoading && !currentElement.isFill

    // Reruns whenever the fill flag, the published data or the loading flag changes, and passes
    // the state as of this composition.
    LaunchedEffect(currentElement.isFill, visibilityState.elkData, visibilityState.isLoading) {
        viewModel.launchedCondition(currentElement.isFill, currentElement, visibilityState)
    }

    when {
        isLoading -> { PhoneBlockShimmer() }
        currentElement.isFill -> { ShowContent(currentElement, modifier, color, content) }
        isHidden -> Unit
    }
}

@Composable
fun ShowContent(
    element: PhoneBlockElement,
    modifier: Modifier = Modifier,
    color: Long = ThemeValues.resolveColor(h4.r1_2.b),
    content: (actionModel: ActionPropModel, nextAction: ClearStateAction?) -> Unit
) {
    val value = element.value
    val click = element.click
    val icon = element.icon

    Row(
        modifier = modifier
            .fillMaxWidth()
            .composed {
                ClickableWithoutIndicatorModifier(
                    content = content,
                    widgetState = element,
                    clickSettings = click,
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            // onError sets this back to false, so a failed load removes the spacer.
            val isImageLoaded = remember { mutableStateOf(false) }
            AsyncImageWithCache(
                imageUrl = icon,
                contentDescription = "",
                modifier = Modifier
                    .width(DimensionConstants.iconWidth)
                    .height(DimensionConstants.iconHeight),
                onSuccess = { isImageLoaded.value = true },
                onError = { isImageLoaded.value = false },
            )

            // The spacer is shown only once the icon has been loaded
            if (isImageLoaded.value) {
                Spacer(Modifier.width(DimensionConstants.iconTextSpacing))
            }
        }

        // Blocks without a click use the theme color, and only clickable ones take the color
        // parameter. A null value shows as empty text.
        phoneBlockPhoneText(
            text = value ?: "", color = if (click == null) ThemeValues.themedColor(
                h4.r1_2.b
            ) else color
        )

        // The arrow appears only on clickable blocks and is tinted with the same color as the
        // text.
        if (click != null) {
            Spacer(Modifier.width(DimensionConstants.arrowSpacing))
            // color holds packed Compose Color bits, and toULong keeps them unchanged. Passing the
            // Long to Color directly would read it as ARGB instead.
            Image(
                painter = painterResource(R.drawable.ic_sid_arrow_mini_right),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color(color.toULong()))
            )
        }
    }
}
