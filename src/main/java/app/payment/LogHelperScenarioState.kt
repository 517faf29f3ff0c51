/*
 * Singleton callback that writes one fixed Timber debug line under the HELPER SCENARIO STATE tag.
 */
package app.payment

import timber.log.Timber

object LogHelperScenarioState : () -> Unit {
    override fun invoke() {
        Timber.tag("HELPER SCENARIO STATE").d("У клиента есть карты, но ни на одной не хватает денег на оплату и помогашки включены")
    }
}
