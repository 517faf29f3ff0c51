/*
 * Binds stored params and click to the callback; invoking it does nothing when the callback is
 * null.
 */
package org.koin.generated.DefaultKy

class CallbackInvoker(
	val callback: ((WidgetParams, Click) -> Any?)?, 
	val firstArg: WidgetParams, 
	val secondArg: Click
) : () -> Unit {
	override fun invoke() {
		callback?.invoke(firstArg, secondArg)
	}
}
