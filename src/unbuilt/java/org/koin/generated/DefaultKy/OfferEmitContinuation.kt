/*
 * Resumes a suspended emit on the held SectionEmitter by calling emit again with a null Offer and
 * itself.
 */
package org.koin.generated.DefaultKy

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OfferEmitContinuation(
	private val collector: SectionEmitter,
	continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
	var result: Any? = null

	var label: Int = 0

	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// Setting the top bit makes label negative while keeping its lower bits, so 0 becomes
		// Int.MIN_VALUE.
		this.label = this.label or Int.MIN_VALUE
		return collector.emit(null as Offer?, this)
	}
}
