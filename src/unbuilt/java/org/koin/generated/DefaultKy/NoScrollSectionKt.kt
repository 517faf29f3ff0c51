/*
 * Draws a non-scrolling section of widgets whose data comes from a view model keyed by the item.
 * noScrollSection binds the item, follows the view model's state and shows a loader, the content,
 * or nothing. showContent lays the widgets out in a row, or in a column once an element reports a
 * vertical layout and the list holds a banner. showRowWay draws blocks, banners and custom
 * elements, while showColumnWay draws only banners and custom elements.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

@Composable
fun noScrollSection(
    item: ELKNoScrollSection,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeValues.colorDefault(h4.r1_2.b),
    content: (Any?, Any?) -> Unit = DefaultBlocks.emptyContent
) {
    // Keying by the item's hash code gives each section its own view model, and items with the
    // same hash code share one.
    val sectionViewModel: ElkViewModel = viewModel(key = item.hashCode().toString())
    val loadingState = sectionViewModel.visibilityState.collectAsState()
    // Runs once per view model instance, so recompositions that keep the same view model do not
    // bind again.
    LaunchedEffect(sectionViewModel) {
        sectionViewModel.bindItem(item)
    }
    // The view model may hold a newer version of this section; fall back to the given one
    val section = loadingState.value.data as? ELKNoScrollSection ?: item
    // The loader shows only while loading and the section is not filled. A filled section goes to
    // the fill branch and shows its content even during a reload.
    val showLoader = loadingState.value.isLoading && (section.isFill()).not()
    val showNothing = !loadingState.value.isLoading && (section.isFill()).not()
    val fill = section.isFill()
    // Reports the state again whenever fill, the data or the loading flag changes.
    LaunchedEffect(fill, loadingState.value.data, loadingState.value.isLoading) {
        sectionViewModel.onSectionStateChanged(fill, section, loadingState.value)
    }
    when {
        showLoader -> {
            sectionLoader(modifier)
        }

        fill -> {
            // The view model's event dispatch becomes onButtonClick, which showContent calls when
            // it switches to the column layout.
            showContent(section.widgets, modifier, backgroundColor, { sectionViewModel.dispatchElkEvent() }, content)
        }

        showNothing -> {
        }

        else -> {
        }
    }
}

@Composable
fun showContent(list: List<ELKData>?,  modifier: Modifier, backgroundColor: Color, onButtonClick: () -> Unit, content: (Any?, Any?) -> Unit){
    val vertical = remember { mutableStateOf(false) }
    // Elements report here whether the section has to be laid out vertically
    val onElementPositionCounted = remember(vertical) { { isVertical: Boolean -> vertical.value = isVertical } }
    // The column layout needs both a vertical report and at least one banner. A null list, or a
    // list with no banners, keeps the row layout even after a vertical report.
    if(vertical.value && list?.filterIsInstance<ELKBanner>()?.isNotEmpty()?:false){
        // This runs once each time the column layout becomes active, not on every recomposition.
        LaunchedEffect(Unit) {
            onButtonClick()
        }
        showColumnWay(
            modifier = modifier,
            list = list,
            onButtonClick = remember(content) { { first: Any?, second: Any? -> content(first, second) } },
            onElementPositionCounted = onElementPositionCounted
        )
    }else{
        // The content wrapper is remembered per content, so the same object is reused until
        // content changes.
        showRowWay(
            modifier,
            list,
            backgroundColor = backgroundColor,
            onButtonClick = remember(content) { { first: Any?, second: Any? -> content(first, second) } },
            onElementPositionCounted = onElementPositionCounted
        )
    }
}

@Composable
fun showRowWay(
    modifier: Modifier,
    list: List<ELKData>?,
    backgroundColor: Color,
    onButtonClick: (Any?, Any?) -> Unit,
    onElementPositionCounted: (Boolean) -> Unit
) {
    // The state is recreated only when the list argument stops being equal to the previous one.
    val localList by remember(list) { mutableStateOf(list) }

    Row(
        modifier = modifier
            .fillMaxHeight()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(ColorTokens.spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Blocks and banners share the width equally through weight 1, custom elements keep their
        // own size, and other widget types are skipped. Banners receive onElementPositionCounted
        // as onLoadContent, and this is what drives the row/column switch.
        localList?.forEach { item ->

            when (item) {
                is ELKBlock -> blockElement(
                    item = item,
                    modifier = Modifier.weight(1f),
                    backgroundColor = backgroundColor,
                    onButtonClick = onButtonClick
                )

                is ELKBanner -> bannerElement(
                    item = item,
                    modifier = Modifier.weight(
                        1f
                    ),
                    onButtonClick = onButtonClick,
                    onLoadContent  = onElementPositionCounted)

                is ELKCustomElement -> customElement(item, Modifier, onButtonClick)

                else -> {
                }
            }
        }
    }
}


@Composable
fun showColumnWay(
    modifier: Modifier,
    list: List<ELKData>?,
    onButtonClick: (Any?, Any?) -> Unit,
    onElementPositionCounted: (Boolean) -> Unit
) {
    val localList by remember(list) { mutableStateOf(list) }

    Column(
        modifier = modifier
            .fillMaxHeight()
            .height(IntrinsicSize.Min)
            .defaultMinSize(minHeight = ColorTokens.columnMinHeight, minWidth = ColorTokens.columnMinWidth),
        verticalArrangement = Arrangement.spacedBy(ColorTokens.columnSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Blocks are not drawn here; only banners, weighted to share the height, and custom
        // elements appear.
        localList?.forEach { item ->
            when (item) {
                is ELKBanner -> bannerElement(
                    item = item,
                    modifier = Modifier.weight(
                        1f
                    ),
                    onButtonClick = onButtonClick,
                    onLoadContent  = onElementPositionCounted)

                is ELKCustomElement -> customElement(item, Modifier, onButtonClick)

                else -> {
                }
            }
        }
    }
}
