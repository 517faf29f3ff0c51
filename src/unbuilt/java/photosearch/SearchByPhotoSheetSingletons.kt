package photosearch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import coil3.compose.AsyncImagePainter
import functional.ComposableFunction3
import photos.CarPhoto
import dalrodex.today.feature.searchbyphoto.LinkItem

/**
 * Holds composable lambdas created once, so each keeps a stable instance and its fixed key across
 * recompositions.
 */
internal object SearchByPhotoSheetSingletons {
    /**
     * The key 296155231 must match the one passed to traceEventStart in renderPainterSheet.
     */
    val painterContentLambda: ComposableFunction3<AsyncImagePainter, Composer, Int, Unit> =
        composableLambdaInstance(296155231, false) { painter: AsyncImagePainter, composer: Composer, changed: Int ->
            renderPainterSheet(painter, composer, changed)
        } as ComposableFunction3<AsyncImagePainter, Composer, Int, Unit>

    private val linksSheetLambda: Function2<Composer, Int, Unit> =
        composableLambdaInstance(455311892, false) { composer: Composer, changed: Int ->
            renderLinksSheet(composer, changed)
        } as Function2<Composer, Int, Unit>

    private val emptySheetLambda: Function2<Composer, Int, Unit> =
        composableLambdaInstance(932120887, false) { composer: Composer, changed: Int ->
            renderEmptySheet(composer, changed)
        } as Function2<Composer, Int, Unit>

    private fun renderPainterSheet(painter: AsyncImagePainter, composer: Composer, changed: Int) {
        // Bits 0 and 4 of changed: when they equal 16, the painter parameter is unchanged, so the
        // body may be skipped if the composer allows it.
        if (!composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    296155231,
                    changed,
                    -1,
                    "dalrodex.today.feature.searchbyphoto.compose.ComposableSingletons\$SearchByPhotoBottomSheetContentKt.lambda\$296155231.<anonymous> (SearchByPhotoBottomSheetContent.kt:131)"
                )
            }
            // The painter argument is not used; the loading placeholder is always shown.
            showPhotoItemLoading(null, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private fun renderLinksSheet(composer: Composer, changed: Int) {
        // With no parameters, only the low two bits matter; the value 2 means nothing changed, so
        // the group can be skipped.
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    455311892,
                    changed,
                    -1,
                    "dalrodex.today.feature.searchbyphoto.compose.ComposableSingletons\$SearchByPhotoBottomSheetContentKt.lambda\$455311892.<anonymous> (SearchByPhotoBottomSheetContent.kt:200)"
                )
            }
            // Fixed sample photos, so this sheet renders with a non-empty list.
            val photos = listOf(CarPhoto("link"), CarPhoto("link1"))
            // Callbacks are stored in the composition so they keep their identity across recompositions.
            val onPhotosChange = run {
                // Each remembered slot is read in order; the three lookups must keep the same
                // order on every composition, or the casts will meet the wrong stored value.
                var cached = composer.rememberedValue()
                if (cached === Composer.Empty) {
                    cached = { value: List<CarPhoto>, count: Int -> ignoreLinkListChange(value, count) }
                    composer.updateRememberedValue(cached)
                }
                cached as Function2<List<CarPhoto>, Int, Unit>
            }
            val onItemClick = run {
                var cached = composer.rememberedValue()
                if (cached === Composer.Empty) {
                    cached = { item: LinkItem -> ignoreLinkSelect(item) }
                    composer.updateRememberedValue(cached)
                }
                cached as Function1<LinkItem, Unit>
            }
            val onClose = run {
                var cached = composer.rememberedValue()
                if (cached === Composer.Empty) {
                    cached = { ignoreLinkDismiss() }
                    composer.updateRememberedValue(cached)
                }
                cached as Function0<Unit>
            }
            // 3504 is the changed mask for the callee's parameters and is tied to the argument
            // order here.
            SearchByPhotoBottomSheetContent(photos, onPhotosChange, onItemClick, onClose, composer, 3504)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * The callbacks are deliberately no-ops; this sheet only displays content.
     */
    private fun ignoreLinkListChange(value: List<CarPhoto>, count: Int) = Unit

    private fun ignoreLinkSelect(item: LinkItem) = Unit

    private fun ignoreLinkDismiss() = Unit

    private fun renderEmptySheet(composer: Composer, changed: Int) {
        // Same skip rule as renderLinksSheet: the low bits equal to 2 mean unchanged input.
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    932120887,
                    changed,
                    -1,
                    "dalrodex.today.feature.searchbyphoto.compose.ComposableSingletons\$SearchByPhotoBottomSheetContentKt.lambda\$932120887.<anonymous> (SearchByPhotoBottomSheetContent.kt:214)"
                )
            }
            // An empty list drives the sheet's empty state.
            val photos = emptyList<CarPhoto>()
            // Callbacks are stored in the composition so they keep their identity across recompositions.
            val onPhotosChange = run {
                var cached = composer.rememberedValue()
                if (cached === Composer.Empty) {
                    cached = { value: List<CarPhoto>, count: Int -> ignoreEmptyListChange(value, count) }
                    composer.updateRememberedValue(cached)
                }
                cached as Function2<List<CarPhoto>, Int, Unit>
            }
            val onItemClick = run {
                var cached = composer.rememberedValue()
                if (cached === Composer.Empty) {
                    cached = { item: LinkItem -> ignoreEmptySelect(item) }
                    composer.updateRememberedValue(cached)
                }
                cached as Function1<LinkItem, Unit>
            }
            val onClose = run {
                var cached = composer.rememberedValue()
                if (cached === Composer.Empty) {
                    cached = { ignoreEmptyDismiss() }
                    composer.updateRememberedValue(cached)
                }
                cached as Function0<Unit>
            }
            // Differs from 3504 in the low bits because the empty list is passed here instead of
            // the sample photos.
            SearchByPhotoBottomSheetContent(photos, onPhotosChange, onItemClick, onClose, composer, 3510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private fun ignoreEmptyListChange(value: List<CarPhoto>, count: Int) = Unit

    private fun ignoreEmptySelect(item: LinkItem) = Unit

    private fun ignoreEmptyDismiss() = Unit
}
