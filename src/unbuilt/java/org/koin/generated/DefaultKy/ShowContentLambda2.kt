/*
 * Composable content lambda that shows the back side of an offer card. It first builds two
 * callbacks and keeps them in the composer's remembered slots. Each callback is rebuilt only when
 * one of the inputs it captures has changed, and otherwise the stored instance is reused. Both
 * callbacks are then passed to ShowBackSide.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import m3.c2_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class ShowContentLambda2(val `$changed`: Int,
		val `$cardRotation`: c2_2,
		val `$modifier`: Modifier,
		val `$stateProvider`: Function0<Unit>,
		val `$action`: Function1<Any, Unit>,
		val `$content`: Function2<Composer,
		Int,
		Unit>,
		val `$item`: ELKOfferMedium) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	override fun invoke(p1: Composer, p2: Int) {
		// The body runs unless p2 masked by 11 is exactly 2 and the composer can skip; for
		// example, p2 = 3 gives 3 and always runs.
		if ((p2 and 11) != 2 || !p1.skipping) {
			if (isTraceInProgress()) {
				traceEventStart(-1512253368, p2, -1, "sid.sdk.ui.base_components.elements.ShowContent.<anonymous> (OfferMedium.kt:219)")
			}

			val `invalid$iv` = p1.changed(`$cardRotation`) or p1.changed(`$action`) or p1.changed(`$stateProvider`)
			var `it$iv` = p1.rememberedValue()
			// Composer.Empty means nothing has been stored in this slot yet, so the callback is
			// also created on first composition.
			if (`invalid$iv` || `it$iv` == Composer.Empty) {
				`it$iv` = ShowContentLambda1(`$action`, `$stateProvider`, `$cardRotation`)
				p1.updateRememberedValue(`it$iv`)
			}
			val `setFrontSide$iv` = `it$iv` as Function0<Unit>

			val `invalid$iv1` = p1.changed(`$cardRotation`) or p1.changed(`$action`)
			var `it$iv2` = p1.rememberedValue()
			// This callback captures only cardRotation and action, so a change to stateProvider
			// alone keeps it.
			if (`invalid$iv1` || `it$iv2` == Composer.Empty) {
				`it$iv2` = SetFrontAndNotify(`$action`, `$cardRotation`)
				p1.updateRememberedValue(`it$iv2`)
			}
			// The flags combine $changed masked by 126 with $changed shifted right by 3 and masked
			// by 896; for example, 1024 gives 0 or 128, which is 128.
			ShowBackSide(`$item`, `$modifier`, `$content`, `setFrontSide$iv`, `it$iv2` as Function0<Unit>, p1, (`$changed` and 126) or (`$changed` shr 3 and 896))

			if (isTraceInProgress()) traceEventEnd()
		} else {
			// Skipping leaves the output of the previous composition in place.
			p1.skipToGroupEnd()
		}
	}
}
