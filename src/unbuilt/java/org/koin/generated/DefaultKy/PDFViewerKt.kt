/*
 * Shows a remote document as rendered page images. PDFViewer gets a PDFViewModel from the current
 * ViewModelStoreOwner and starts loading for the given url. It then shows an error toast, a
 * progress ring or the pages, depending on the collected state. ShowPDF adds pinch zoom and pan
 * over the page content by transforming it at draw time. The view model is released when PDFViewer
 * leaves the composition.
 */
package org.koin.generated.DefaultKy

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
fun PDFViewer(
    url: String,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(DimensionConstants.pageSpacing),
    onError: () -> Unit,
    onRetry: () -> Unit
) {
    // Fails with this message when composed outside any ViewModelStoreOwner, because the view
    // model cannot be resolved without one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The keys never change, so the view model is resolved once and kept across recompositions,
    // even when url changes.
    val viewModel = remember(null, null) {
        resolveViewModel(viewModelStoreOwner, PDFViewModel::class)
    }.value

    // Загрузка документа при первом входе или изменении URL
    LaunchedEffect(url) {
        viewModel.loadDocument(url)
    }
    val state by collectUiState(viewModel.state, url)

    // A back press calls onRetry.
    BackPressHandler { onRetry() }

    Box(
        modifier = modifier
            .background(Color.BrowserHeaderDefault)
            .fillMaxSize()
    ) {
        // Branches are checked in order, so an error wins over loading and loading wins over
        // images. With no error, no loading and no images, the box shows only its background.
        when {
            state.isError -> {
                // Runs once each time the error branch enters the composition.
                val context = LocalContext.current
                // Keyed on Unit, so recomposing while still in the error state does not show the
                // toast or call the callbacks again.
                LaunchedEffect(Unit) {
                    Toast.makeText(context,
                        "Не удалось загрузить документ, попробуйте ещё раз.",
                        Toast.LENGTH_SHORT).show()
                    onError()
                    onRetry()
                }
            }

            state.isLoading -> {
                // Progress starts at 0 each time the loading branch enters the composition.
                var progress = remember { mutableFloatStateOf(0.0f) }
                LaunchedEffect(Unit) {
                    // This collection stops when the loading branch leaves the composition,
                    // because the effect's coroutine is scoped to it.
                    viewModel.progress.collect { newProgress ->
                        progress.floatValue = newProgress
                    }
                }
                val indicatorColor = accentColor(state.accent)
                CircularProgressIndicator(
                    progress = progress.floatValue,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(DimensionConstants.progressIndicatorSize),
                    color = indicatorColor,
                    strokeCap = StrokeCap.Butt
                )
            }

            // Pages are passed as a lambda, and ShowPDF reads it once when it remembers the list.
            state.images.isNotEmpty() -> {
                ShowPDF(modifier = Modifier,
                    pages = { state.images },
                    url = url,
                    verticalArrangement = verticalArrangement
                )
            }
        }
    }
    // Keyed on Unit, so a change of url does not release the view model; release happens only when
    // PDFViewer is disposed.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.release()
        }
    }
}

@Composable
fun ShowPDF(
    modifier: Modifier = Modifier,
    pages: () -> List<ImageBitmap>,
    url: String,
    verticalArrangement: Arrangement.Vertical
) {
    // The gesture handler writes these state holders and the graphicsLayer block reads them.
    var scale = remember { mutableStateOf(1f) }
    var offsetX = remember { mutableStateOf(0f) }
    var offsetY = remember { mutableStateOf(0f) }
    val context = LocalContext.current

    // The list is taken from pages once and kept until a different lambda instance is passed in.
    val pageImages by remember(pages) { mutableStateOf(pages()) }

    BoxWithConstraints(
        modifier = modifier.pointerInput(Unit) {
            // Scale is clamped to 1..5, so a scale of 3 pinched by 2 gives 6 and is held at 5.
            // Panning moves the content only while zoomed in, and returning to scale 1 recentres
            // it by zeroing both offsets.
            detectTransformGestures { _, pan, zoom, _ ->
                scale.value = (scale.value * zoom).coerceIn(1f, 5f)
                if (scale.value > 1f) {
                    offsetX.value += pan.x
                    offsetY.value += pan.y
                } else {
                    offsetX.value = 0f
                    offsetY.value = 0f
                }
            }
        }.graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
            translationX = offsetX.value
            translationY = offsetY.value
        }) {
        PdfPageContent(
            verticalArrangement = verticalArrangement,
            pages = pageImages,
            url = url,
            context = context,
        )
    }
}

/**
 * Lays out the given list content in a full-width LazyColumn, with padding from DimensionConstants
 * by default.
 */
@Composable
fun ZoomableLazyColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(DimensionConstants.contentPadding),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyListScope.() -> Unit
) {
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    // The list state is remembered, so the scroll position survives recomposition.
    val state = rememberLazyListState()

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
    ) {
        LazyColumn(
            state = state,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            content = content
        )
    }
}
