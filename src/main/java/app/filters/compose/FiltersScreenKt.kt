/*
 * Renders a car filters bottom sheet in Compose. FiltersRoute collects the view model's state and
 * passes it, along with view model method references, to the stateless FiltersScreen.
 * FiltersScreen builds a lazy column of drag handle, header, quick filters and car categories.
 * Each section switches between loading, error and content based on flags in that state, and the
 * action button is overlaid at the bottom. The button and a back press share onResetClick, and the
 * list's bottom padding is taken from the same button state so the list stays clear of it.
 */
package app.filters.compose

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.filters.ui.UiCarCategories
import app.filters.ui.UiQuickFilter
import app.ui.component.BottomSheetStyleButton
import dalrodex.today.feature.filters.FiltersStrings
import dalrodex.today.feature.filters.FiltersUiState
import dalrodex.today.feature.filters.CarFiltersViewModel

val emptyQuickFilter = UiQuickFilter(
    id = "",
    title = "Детское кресло",
    iconUrl = "",
    description = "Большой текст Большой текст ",
    isSelected = false
)

/**
 * Shared base car that the categories below copy, changing only isSelected.
 */
private val sampleCarItem = UiCarCategories.Car(
    model = "Renault Arkana",
    imageUrl = "iconUrl",
    count = 12,
    isNew = false,
    isSelected = false,
    isEnabled = true
)

/**
 * The first category has one selected car, matching its modelsSelectedCount of 1, and is DROPPED;
 * the second has none and is SELECTED.
 */
val sampleCategories = listOf(
    UiCarCategories(
        title = "Category 1",
        modelsSelectedCount = 1,
        cars = listOf(
            sampleCarItem.copy(isSelected = true),
            sampleCarItem
        ),
        action = UiCarCategories.CategoryAction.DROPPED
    ),
    UiCarCategories(
        title = "Category 2",
        modelsSelectedCount = 0,
        cars = listOf(
            sampleCarItem,
            sampleCarItem,
            sampleCarItem
        ),
        action = UiCarCategories.CategoryAction.SELECTED
    )
)

/**
 * Shows only the loading placeholder while loading is true. The error case is handled by
 * FiltersScreen, which calls this only when quick filters are not in error.
 */
@Composable
private fun QuickFilters(
    list: List<UiQuickFilter>,
    loading: Boolean,
    onClick: (String) -> Unit
) {
    if (loading) {
        QuickFiltersLoading()
    } else {
        QuickFiltersContent(
            filters = list,
            onFilterClick = onClick
        )
    }
}

/**
 * Adds exactly one item while loading or on error, otherwise one item per category; loading wins
 * if both flags are set. The modifier reaches only the category rows, not the loading or error
 * items.
 */
private fun LazyListScope.carCategoriesItems(
    categories: List<UiCarCategories>,
    categoriesFiltersLoading: Boolean,
    categoriesFiltersError: Boolean,
    onCarClick: (categoryId: String, carId: String) -> Unit,
    onCategoryClick: (categoryId: String) -> Unit,
    onLoadFilters: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (categoriesFiltersLoading) {
        item {
            CarCategoriesLoading(modifier = Modifier.fillMaxWidth())
        }
    } else if (categoriesFiltersError) {
        // For example, a 24.dp navigation bar leaves 56.dp of top padding above the error.
        item {
            FiltersError(
                title = stringResource(FiltersStrings.categoriesErrorText),
                onRetryClick = onLoadFilters,
                // Top padding is reduced by the navigation bar inset
                modifier = Modifier.padding(
                    top = 80.dp - WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                    bottom = 80.dp
                )
            )
        }
    } else {
        // No key is given, so rows are tracked by position, and each category object serves as its
        // own content type.
        items(
            items = categories,
            contentType = { it }) { category ->
            CarCategoriesRow(
                data = category,
                onCarSelected = onCarClick,
                onCategorySelected = remember(onCategoryClick, category) {
                    // Both wrappers are remembered on the callback and the category, so they are
                    // rebuilt only when either changes and stay the same instance across other
                    // recompositions.
                    ValueForwardAction(onCategoryClick, category)
                },
                onCategoryDropped = remember(onCategoryClick, category) {
                    ValueForwardAction2(onCategoryClick, category)
                },
                modifier = modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Space reserved under the list for the overlaid button: 0.dp only for Hidden, 96.dp for every
 * other state.
 */
private fun actionButtonHeight(actionButtonState: FiltersUiState.ActionButtonState) =
    if (actionButtonState is FiltersUiState.ActionButtonState.Hidden) 0.dp else 96.dp

@Composable
fun FiltersBottomSheetStyleButton(
    actionButtonState: FiltersUiState.ActionButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Enabled and Accept forward clicks, while Disable renders a disabled button whose click does
    // nothing. Any other state, such as Hidden, draws nothing.
    when (actionButtonState) {
        is FiltersUiState.ActionButtonState.Enabled -> {
            // The enabled text resource is filled with totalCarsSelected, so 3 selected cars put 3
            // into the label.
            val text = String.format(
                stringResource(FiltersStrings.enabledButtonText, actionButtonState.totalCarsSelected),
            )
            BottomSheetStyleButton(text = text, onClick = onClick, modifier = modifier)
        }
        is FiltersUiState.ActionButtonState.Disable -> {
            BottomSheetStyleButton(
                text = stringResource(FiltersStrings.disabledButtonText),
                onClick = { },
                modifier = modifier,
                enabled = false
            )
        }
        is FiltersUiState.ActionButtonState.Accept -> {
            BottomSheetStyleButton(
                text = stringResource(FiltersStrings.acceptButtonText),
                onClick = onClick,
                modifier = modifier,
                enabled = true
            )
        }
        else -> {}
    }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun FiltersRoute(
    onNavigateToSavedFilters: () -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: CarFiltersViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state read through the
    // delegate triggers recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The header's close button runs onApplyClick: it starts observing saved filters, then opens
    // them. The bottom button and back press run onResetClick: it submits the selection, then goes
    // back. In both, the view model call comes before navigation.
    FiltersScreen(
        state = state,
        onCarClick = viewModel::selectCar,
        onQuickFilterClick = viewModel::toggleQuickFilter,
        onCategoryClick = viewModel::toggleCategory,
        onClear = viewModel::clearSelection,
        onApplyClick = {
            viewModel.observeSavedFilters()
            onNavigateToSavedFilters()
        },
        onResetClick = {
            viewModel.submitSelection()
            onNavigateBack()
        },
        onLoadQuickFilters = viewModel::refreshQuickFilters,
        onLoadFilters = viewModel::refreshCategories
    )
}

@Composable
internal fun FiltersScreen(
    state: FiltersUiState,
    onCarClick: (categoryId: String, carId: String) -> Unit,
    onQuickFilterClick: (id: String) -> Unit,
    onCategoryClick: (key: String) -> Unit,
    onClear: () -> Unit,
    onApplyClick: () -> Unit,
    onResetClick: () -> Unit,
    onLoadQuickFilters: () -> Unit,
    onLoadFilters: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The interop connection passes the list's nested scrolling to a hosting View parent, and the
    // clip rounds only the top corners.
    Scaffold(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    ) { padding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // With an Enabled button this is 96.dp, so the last category can scroll fully above
            // the button.
            val paddingBottomSize = actionButtonHeight(state.actionButtonState)

            LazyColumn(
                modifier = Modifier
                    .padding(bottom = paddingBottomSize)
                    .testTag("FiltersTestTags.FilterBottomSheet")
            ) {
                // The drag handle content comes from FiltersScreenSingletons, so the same lambda
                // instance is passed on every composition.
                item(content = FiltersScreenSingletons.dragHandleItem)
                item {
                    // Close maps to onApplyClick and reset maps to onClear, and reset is shown
                    // only when isResetButtonEnable is true.
                    FiltersHeader(
                        isResetVisible = state.isResetButtonEnable,
                        onCloseClick = onApplyClick,
                        onResetClick = onClear,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // A quick filters error replaces both the quick filters and the categories with a
                // single error whose retry calls onLoadQuickFilters.
                if (state.isQuickFiltersError) {
                    item {
                        FiltersError(
                            stringResource(FiltersStrings.quickFiltersErrorText),
                            onLoadQuickFilters,
                            modifier = Modifier.padding(top = 80.dp)
                        )
                    }
                } else {
                    item {
                        QuickFilters(
                            list = state.quickFilters,
                            loading = state.isQuickFiltersLoading,
                            onClick = onQuickFilterClick
                        )
                    }
                    // Categories are added only when quick filters are not in error, but they may
                    // show while quick filters are still loading.
                    carCategoriesItems(
                        categoriesFiltersLoading = state.isCategoriesFiltersLoading,
                        categoriesFiltersError = state.isCategoriesFiltersError,
                        categories = state.carCategoriesFilters,
                        onCarClick = onCarClick,
                        onCategoryClick = onCategoryClick,
                        onLoadFilters = onLoadFilters,
                    )
                }
            }

            // Placed after the LazyColumn so it draws on top, pinned to the bottom above the
            // navigation bar.
            FiltersBottomSheetStyleButton(state.actionButtonState,
                onClick = onResetClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
            )
        }

        // Back press behaves like the bottom button, including when that button is hidden or
        // disabled.
        BackHandler(onBack = onResetClick)
    }
}
