/*
 * Wraps an action that returns a value as a Unit callback and discards the action's result.
 */
package org.koin.generated.DefaultKy

internal class RunThenUnitLambda(
	private val action: () -> Any?
) : () -> Unit {
	override fun invoke() {
		action()
	}
}
