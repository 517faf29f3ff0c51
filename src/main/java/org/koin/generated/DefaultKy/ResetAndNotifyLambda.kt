/*
 * Runs block, then, if onDone is set, passes it config.copy with side "reverse" and value "cross"
 * plus a null second argument.
 */
package org.koin.generated.DefaultKy

class ResetAndNotifyLambda(
	@JvmField val block: kotlin.jvm.functions.Function0<Unit>,
	@JvmField val onDone: (
		(
		@ParameterName(
			name = "p0",
		)
		ELKOfferMedium,
		@ParameterName(
			name = "p1",
		)
		Any?,
	) -> Unit
		)?,
	@JvmField val config: ELKOfferMedium,
) : kotlin.jvm.functions.Function0<Unit> {
	override fun invoke() {
		block()
		this
			.onDone
			?.invoke(
				this.config.copy(side = "reverse", value = "cross"),
				null,
			)
	}
}
