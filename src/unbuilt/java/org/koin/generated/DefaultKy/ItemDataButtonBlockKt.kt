/*
 * Renders a clickable info row driven by widget parameters. The entry composable keys a view model
 * and a state holder by the parameters' hash and sends one ActionEvent. It then shows a shimmer
 * while loading, or the row once the parameters are filled. The row shows a remote image, an
 * optional title, and either an arrow or a spacer of the same size, with a divider below. Taps
 * reach the caller only when the parameters carry a click action.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import kotlin.text.isNullOrBlank
import sid.sdk.auth.R

@Composable
fun ItemDataButtonBlock(
    widgetParams: WidgetParams,
    modifier: Modifier = Modifier,
    background: Color = Color.background,
    onClick: ((ClickAction, Any?)-> Unit)? = null
) {
    // Parameters with equal hash codes share a key, so they reuse one view model and one state
    // holder. A changed hash gets new ones.
    val key = widgetParams.hashCode().toString()
    val viewModel: ElkViewModel = koinViewModelStore<ElkViewModel>(viewModelKey = key)
    val state by ElkStateHolder.create(
        key = widgetParams.hashCode().toString(),
        configFlow = viewModel.configStore
    )
    // Keyed on the view model, so the event fires once per view model instance and not on every
    // recomposition.
    LaunchedEffect(
        key1 = viewModel
    ){ viewModel.onEvent(action = ActionEvent(widgetParams)) }
    val property = state.property
    // The loaded property replaces the caller's params only when it is itself WidgetParams. A null
    // or any other type keeps the original.
    var paramsL = widgetParams
    when (property) {
        is WidgetParams -> {
            paramsL = property
        }
    }
    // These three flags cover every case exactly once, so the else branch is never taken. Filled
    // params win even while loading: isLoading true with filled params still shows the content.
    val condition1 = !state.isLoading && !paramsL.isFill()
    val condition3 = paramsL.isFill()
    val condition2 = state.isLoading && !paramsL.isFill()
    LaunchedEffect(
        condition3, state.property, state.isLoading
    ) { }
    when {
        condition2 -> {
            ButtonBlockShimmer.Content()
        }
        condition3 -> {
            ShowContent(widgetParams = paramsL, modifier =modifier, background = background, onClick = onClick)

        }
        // Not loading and still unfilled renders nothing.
        condition1 -> {}
        else ->{}
    }
}
@Composable
fun ShowContent(
    widgetParams: WidgetParams,
    modifier: Modifier = Modifier,
    background: Color,
    onClick: ((ClickAction, Any?)-> Unit)? = null
) {

    // authType and typeFront both go to the image, and authType is also used as the title text.
    val title = widgetParams.authType
    val subtitle = widgetParams.typeFront
    val clickAction = widgetParams.clickAction

    val tintIcon = widgetParams.tintIcon

    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .composed {
                // Clicking is disabled without a click action. When enabled, a null onClick makes
                // the tap do nothing; otherwise it receives the action and the full params.
                Modifier.clickable(enabled = clickAction != null) {
                    clickAction?.let { onClick?.invoke(it, widgetParams) }
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RemoteImage(
            subtitle,
            title,
            modifier = Modifier
                .padding(top = Dimens.itemPadding, end = Dimens.itemEndPadding, bottom = Dimens.itemPadding)
                .size(Dimens.titleIconSize),
            contentScale = ContentScale.Fit,
            colorFilter = if (tintIcon) ColorFilter.tint(background) else null
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Weight lets the title row take the height left above the divider. The outer row's
            // IntrinsicSize.Max bounds that height.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null or blank title leaves only the arrow or the spacer in this row.
                if(!title.isNullOrBlank()) {
                    ItemDataTitle(
                        text = title,
                        modifier = Modifier.weight(1f).padding(vertical = Dimens.textVerticalPadding), color = Color.titleText
                    )
                }
                ShowClickLabelOrSpace(clickAction = clickAction)
            }
            ItemDivider(modifier = Modifier.padding(end = Dimens.itemPadding))
        }
    }
}

@Composable
fun RowScope.ShowClickLabelOrSpace(clickAction: ClickAction?) {
    if (clickAction != null) {
        Image(
            painter = painterResource(id = R.drawable.ic_sid_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(Dimens.arrowSize).align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(Color.ClickableArrowBackground)
        )

    } else {
        // The same size as the arrow keeps rows with and without a click action aligned.
        Spacer(modifier = Modifier.size(Dimens.arrowSize))
    }

}
