/*
 * Invokes the optional callback with target and target.click; a null callback is skipped.
 */
package org.koin.generated.DefaultKy

internal class CallbackInvoker2(private val callback: ((ELKChip, Any?) -> Unit)?, private val target: ELKChip) : () -> Unit {
    override fun invoke() {
        callback?.invoke(target, target.click)
    }
}
