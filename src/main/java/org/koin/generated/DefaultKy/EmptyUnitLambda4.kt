/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package org.koin.generated.DefaultKy

internal object EmptyUnitLambda4 : () -> Unit {
	override fun invoke() {}
}
