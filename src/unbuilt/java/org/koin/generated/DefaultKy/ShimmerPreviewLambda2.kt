package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sid.sdk.ui.utils.extensions.shimmerEffect

object ShimmerPreviewLambda2 : Lambda<Unit>(3), Function3<i2.r_2?, Composer?, Int, Unit> {
	override fun invoke(scope : i2.r_2?, composer : Composer?, changed : Int) {
		  // The body runs only when the changed bits say inputs differ or the composer cannot
		  // skip; otherwise the group is skipped whole.
		  if ((changed and 0x51 xor 0x10 != 0 || !composer!!.skipping)) {
		    if (isTraceInProgress()) {
		      // Start and end tracing are both guarded by isTraceInProgress so they stay paired.
		      traceEventStart(-694591628, changed, -1, "sid.sdk.ui.base_components.shimmers.ComposableSingletons\$OfferMediumShimmerKt.lambda-3.<anonymous> (OfferMediumShimmer.kt:106)")
		    }

		    // A shimmer-effect modifier is applied to the content.
		    i2.i1_2.a(
		      androidx.compose.foundation.layout.e0_2.f(Modifier, 0.0f, 1, null).shimmerEffect(), composer,
		      0
		    )

		    if (isTraceInProgress()) {
		      traceEventEnd()
		    }
		  } else {
		    composer.skipToGroupEnd()
		  }
	}
}
