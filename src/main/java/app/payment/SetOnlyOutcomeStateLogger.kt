/*
 * When invoked, logs the captured route state under the setState tag at Timber's wtf level.
 */
package app.payment

import timber.log.Timber

internal class SetOnlyOutcomeStateLogger(private val state: BaseRoute) : () -> Unit {
    override fun invoke() = Timber.tag("setState").wtf("setOnlyOutcomeState: $state")

}
