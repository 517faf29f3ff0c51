/*
 * Invoking this object writes one fixed debug message under a fixed Timber tag.
 */
package app.payment

import timber.log.Timber

object HelperScenarioStateLogger : () -> Unit {
    override fun invoke() {
        Timber.tag("HELPER SCENARIO STATE")
            .d("У клиента есть карты, но ни на одной не хватает денег на оплату и помогашки отключены")
    }
}
