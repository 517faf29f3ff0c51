/*
 * A shared () -> Unit whose invoke does nothing, usable wherever an action is required.
 */
package org.koin.generated.DefaultKy

object NoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
