/*
 * Singleton zero-argument callback that does nothing when invoked.
 */
package org.koin.generated.DefaultKy

object NoOpAction : Function0<Unit> {
	override fun invoke() {
	}
}
