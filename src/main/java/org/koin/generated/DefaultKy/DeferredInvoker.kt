/*
 * Holds a two-argument action with its PhoneBlockElement and Click so the call can run later
 * without arguments.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class DeferredInvoker(
	val action: Function2<PhoneBlockElement, Click, Unit>,
	val container: PhoneBlockElement,
	val event: Click,
) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		action.invoke(container, event)
	}
}
