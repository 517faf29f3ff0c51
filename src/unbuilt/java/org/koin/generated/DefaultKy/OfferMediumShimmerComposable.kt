package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * Object that provides a Composable function for a medium shimmer effect.
 */
object OfferMediumShimmerComposable : Function3<i2.r_2, Composer, Int, Unit> {
    /**
     * Composable function that draws the shimmer placeholder.
     *
     * @param scope The layout scope of the caller.
     * @param composer The composer to use for the composition.
     * @param changed The changed flag for the composition.
     */
    override fun invoke(scope: i2.r_2, composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        val skip = ((changed and 0x51) == 16) && composer.skipping
        // Bits 0x51 of changed equal to 16 means no input changed and the call is not forced, so
        // the group from the previous composition is kept as it is.
        if (skip) {
            composer.skipToGroupEnd()
            return
        }
        // Trace start and end are each guarded by the same check, so the events stay paired while
        // tracing is on.
        if (isTraceInProgress()) {
            // Trace entry into the shimmer composition with current change flags
            traceEventStart(
                1401845000,
                changed,
                -1,
                "sid.sdk.ui.base_components.shimmers.ComposableSingletons\$OfferMediumShimmerKt.lambda-1.<anonymous> (OfferMediumShimmer.kt:77)"
            )
        }
        // Placeholder with the shimmer effect modifier
        i2.i1_2.a(
            androidx.compose.foundation.layout.e0_2.f(Modifier, 0.0f, 1, null)
                .shimmerEffect(),
            composer, 0
        )
        // Must mirror the start event above; the early return happens before tracing begins, so no
        // unmatched end is emitted.
        if (isTraceInProgress()) {
            // Trace exit from the shimmer composition
            traceEventEnd()
        }
    }
}
