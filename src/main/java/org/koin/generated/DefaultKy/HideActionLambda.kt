/*
 * Reports a hide action to an optional tracker, then runs the close callback.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class HideActionLambda(private val onClose : Function0<Unit?>, private val onTrack : Function2<ELKOfferMedium?, Any?, Unit?>?, private val config : ELKOfferMedium? ) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
	  // A null config tracks null.
	  onTrack?.invoke(config?.copy(side = "hide", value = "cross"), null)
	  onClose.invoke()
	}
}
