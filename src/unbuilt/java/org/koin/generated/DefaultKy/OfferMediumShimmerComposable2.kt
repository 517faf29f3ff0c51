package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import sid.sdk.ui.utils.extensions.shimmerEffect

object OfferMediumShimmerComposable2 : ml.n_2<i2.r_2, m3.l_2, Int, Unit> {
    override fun invoke(scope: i2.r_2, composer: m3.l_2, changed: Int) {
        // Runs the body unless the flag test passes and composer.h() is true. In that case the
        // body is skipped with M().
        if (changed and 0x51 != 0x10 || !composer.h()) {
            if (m3.v_2.P()) m3.v_2.Y(-1991452367, changed, -1, "sid.sdk.ui.base_components.shimmers.ComposableSingletons${'$'}OfferMediumShimmerKt.lambda-2.<anonymous> (OfferMediumShimmer.kt:86)")
            // Draws a shimmer placeholder, using the 1 mask with default arguments.
            i2.i1_2.a(androidx.compose.foundation.layout.e0_2.f(Modifier, 0.0F, 1, null).shimmerEffect(), composer, 0)
            if (m3.v_2.P()) m3.v_2.X()
        } else composer.M()
    }
}
