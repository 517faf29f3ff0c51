/*
 * Single shared () -> Unit instance whose invocation does nothing.
 */
package org.koin.generated.DefaultKy

public object NoOpUnitLambda2 : () -> Unit {
    public override operator fun invoke(): Unit {
        // no-op
    }
}
