/*
 * Shows a bottom sheet for an ElkDataModel in Compose, switching between a loader, the model's
 * items and an error view according to the state an ElkViewModel exposes. ELKBottomSheet gets the
 * view model keyed by the data's hash code, dispatches one ElkEvent carrying the data, then
 * collects visibilityState and derives loading, success and error flags from it. Effects report
 * content and error visibility changes, and disposal, back to the view model, while user actions
 * go through a single onAction handler built from the view model, the data and the fragment.
 * ShowContent lays the items out in a column and picks a composable for each item type.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Needs a LocalViewModelStoreOwner in scope; without one, checkNotNull throws an
 * IllegalStateException with the message shown.
 */
@Composable
internal fun ELKBottomSheet(
    data: ElkDataModel,
    fragment: androidx.fragment.app.t,
    modifier: Modifier = Modifier,
) {
    // Keying by hashCode makes models with equal hash codes share one view model within the owner,
    // while different models get separate instances.
    val viewModel: ElkViewModel =
        viewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
            key = data.hashCode().toString(),
        )

    val uiState by viewModel.visibilityState.collectAsState()
    // Keyed on the view model, so the event is dispatched once per instance, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.dispatchElkEvent(ElkEvent(data))
    }

    val settings = uiState.settings
    val primaryColor = ColorTokens.primaryColor(settings)
    val secondaryColor = ColorTokens.secondaryColor(settings)
    val tertiaryColor = ColorTokens.tertiaryColor(settings)
    val accentColor = ColorTokens.accentColor(settings)
    val onAction = ContentLambda3(viewModel, data, fragment)
    // Falls back to the passed data until the state holds an ElkDataModel.
    val elkData = (uiState.elkData as? ElkDataModel ?: data)

    // The when below takes the first true flag, so loading wins over success. With isLoading and
    // isError both true, all three flags are false and nothing is drawn.
    val isLoading = uiState.isLoading && !uiState.isError
    val isSuccess = elkData.isFill() && !uiState.isError
    val isError = uiState.isError && !uiState.isLoading

    // Restarts when any key changes, refreshKey included, so a refresh with unchanged data is
    // still reported.
    LaunchedEffect(isSuccess, uiState.elkData, uiState.isLoading, uiState.isError, uiState.refreshKey) {
        viewModel.onContentVisibilityChanged(isSuccess, elkData, uiState)
    }
    LaunchedEffect(isError) {
        viewModel.onErrorVisibilityChanged(isError, elkData)
    }
    // A constant key runs this once, so onSheetDisposed receives the elkData captured at the first
    // composition, not a later one.
    DisposableEffect(null) {
        onDispose { viewModel.onSheetDisposed(elkData) }
    }

    when {
        // STATE: Loading
        isLoading -> {
            ElkLoader(
                size = DimensionConstants.loaderSize,
                color = primaryColor,
            )
        }

        isSuccess -> {
            ShowContent(
                data = elkData,
                modifier = modifier,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                tertiaryColor = tertiaryColor,
                accentColor = accentColor,
                onAction = onAction,
            )
        }

        isError -> {
            val preferences = settings.preferences
            ElkErrorState(
                type = preferences.getElkErrorType(),
                modifier = modifier,
                onRetry = { viewModel.handleErrorEvent(elkData) },
                preferences = preferences,
                showIcon = true,
            )
        }
    }
}

@Composable
fun ShowContent(
    data: ElkDataModel,
    modifier: Modifier,
    primaryColor: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    accentColor: Color,
    onAction: Function2<Any?, Any?, Unit>,
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One spacer leads and one follows every item, so n items get n+1 spacers; ElkDataModel
        // items draw nothing but still add a spacer.
        Spacer(modifier = Modifier.padding(DimensionConstants.itemSpacing))
        data.items.forEach { elkBaseType ->
            when (elkBaseType) {
                is ElkLabelData ->
                    ElkLabel(
                        label = elkBaseType,
                        modifier = Modifier.padding(horizontal = DimensionConstants.horizontalPadding),
                        color = primaryColor,
                        onAction = onAction,
                    )

                is ElkButtonData ->
                    ElkButton(
                        btn = elkBaseType,
                        modifier = Modifier.padding(horizontal = DimensionConstants.horizontalPadding),
                        onAction = onAction,
                    )

                is ElkImageData ->
                    ElkImage(
                        image = elkBaseType,
                        modifier = Modifier.padding(horizontal = DimensionConstants.horizontalPadding),
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        tertiaryColor = tertiaryColor,
                        accentColor = accentColor,
                        onImageClicked = onAction,
                    )

                is ElkIconData ->
                    ElkIcon(
                        icon = elkBaseType,
                        modifier = Modifier.padding(horizontal = DimensionConstants.horizontalPadding),
                        color = primaryColor,
                        onAction = onAction,
                    )

                is ElkInfoData ->
                    ElkInfo(
                        info = elkBaseType,
                        modifier = Modifier.padding(horizontal = DimensionConstants.horizontalPadding),
                        color = primaryColor,
                        onAction = onAction,
                    )

                is ElkDataModel -> {}
            }

            Spacer(modifier = Modifier.padding(DimensionConstants.itemSpacing))
        }
    }
}
