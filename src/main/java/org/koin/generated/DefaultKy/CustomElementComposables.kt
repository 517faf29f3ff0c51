/*
 * Renders one custom element. It gets a view model keyed by the element, reads that view model's
 * visibility state, and then shows a shimmer placeholder, the element's content, or nothing.
 * Dismissal processing starts once for each view model, and ElementDismissCoroutine runs again
 * whenever the fill flag, the data or the loading flag changes. Partner colors are worked out from
 * the state's property and wrapped in a PartnerColorsSupplier. ShowContent converts the element's
 * data with the element's own converter and hands it, with the colors and the click action, to the
 * element's content inside a Box.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import sid.sdk.ui.models.SIDPartnerColors
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

@Composable
internal fun CustomElement(
    elkCustomElement: ELKCustomElement<*>,
    modifier: Modifier = Modifier,
    onClick: ((ELKData, Click?) -> Unit)? = null,
) {
    // The key is the element's hash code as a string, so elements with different hashes get
    // separate view models in the same store owner, and elements with equal hashes share one.
    // Composition fails with an error if there is no store owner.
    val viewModel: ElkViewModel =
        viewModel(
            viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
            key = elkCustomElement.hashCode().toString(),
        )

    val state = viewModel.visibilityState.collectAsState()

    // This is keyed on the view model, so processing runs once per view model and not on each
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.dismissElement(elkCustomElement)
    }

    // Prefer the element delivered by the view model state over the one passed in
    val element = (state.value.elkData as? ELKCustomElement<*>) ?: elkCustomElement

    // The shimmer shows only while the element is not yet filled, so a filled element keeps
    // showing its content during a reload.
    val isLoading = state.value.isLoading && !element.isFill

    // The three flags cover every case: a filled element sets hasData, and an unfilled one is
    // either loading or has no data, which draws nothing.
    val hasNoData = !state.value.isLoading && !element.isFill

    val hasData = element.isFill

    // If any key changes, the running coroutine is cancelled and restarted with the current
    // element and flags.
    LaunchedEffect(hasData, state.value.elkData, state.value.isLoading) {
        ElementDismissCoroutine(viewModel, element, hasData, state)
    }

    // The click lambda is rebuilt only when the element changes, so it does not capture an onClick
    // given in a later composition; it hands on the element's own click.
    val onclickStore = remember(element) {
        mutableStateOf<() -> Unit>(ElementClickAction(onClick, element))
    }

    // All five colors are resolved again on each recomposition from the state's current property.
    val buttonBackgroundColor = PartnerColorsResolver.buttonBackgroundColor(state.value.property)
    val buttonOnBackgroundColor = PartnerColorsResolver.buttonOnBackgroundColor(state.value.property)
    val tagBackgroundColor = PartnerColorsResolver.tagBackgroundColor(state.value.property)
    val onBackgroundColor = PartnerColorsResolver.onBackgroundColor(state.value.property)
    val onBackgroundSecondaryColor = PartnerColorsResolver.onBackgroundSecondaryColor(state.value.property)

    // A new supplier is built only when one of the five resolved colors changes. Otherwise the
    // same instance is passed down.
    val colorsStore =
        remember(buttonOnBackgroundColor, tagBackgroundColor, buttonBackgroundColor, onBackgroundColor, onBackgroundSecondaryColor) {
            mutableStateOf(
                PartnerColorsSupplier(
                    SIDPartnerColors(
                        buttonBackgroundColor = buttonBackgroundColor,
                        buttonOnBackgroundColor = buttonOnBackgroundColor,
                        tagBackgroundColor = tagBackgroundColor,
                        onBackgroundColor = onBackgroundColor,
                        onBackgroundSecondaryColor = onBackgroundSecondaryColor,
                    ),
                ),
            )
        }

    when {
        isLoading -> ShowShimmer(element, modifier)
        hasData -> ShowContent(element, { element }, colorsStore.value, modifier, onclickStore.value)
        hasNoData -> {}
        else -> {}
    }
}

@Composable
internal fun ShowContent(
    element: ELKCustomElement<*>,
    dataSupplier: () -> ELKCustomElement<*>,
    colorsStore: () -> SIDPartnerColors,
    modifier: Modifier = Modifier,
    localOnClick: () -> Unit,
) {
    // The cast to Any? lets the star-projected converter and content be called with the converted
    // value.
    @Suppress("UNCHECKED_CAST")
    val model = element as ELKCustomElement<Any?>
    // The converter's output is computed once for each dataSupplier instance and kept across
    // recompositions.
    val colors = remember(dataSupplier) { mutableStateOf(model.converter(dataSupplier())) }
    Box {
        model.content(
            this,
            colors.value,
            colorsStore(),
            modifier,
            localOnClick,
        )
    }
}

@Composable
internal fun ShowShimmer(
    element: ELKCustomElement<*>,
    modifier: Modifier = Modifier,
) {
    Box {
        // The shimmer draws inside the Box's scope, which is passed as its receiver argument.
        element.shimmer(
            this,
            modifier,
        )
    }
}
