/*
 * Wraps an action so that invoking this object runs it, letting any exception pass out.
 */
package org.koin.generated.DefaultKy

class RunLambda(
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
