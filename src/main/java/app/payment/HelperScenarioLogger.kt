/*
 * When invoked, logs at debug level under a fixed Timber tag that there are no cards and helpers
 * are off.
 */
package app.payment

import timber.log.Timber

private object HelperScenarioLogger : Function0<Unit> {

    override fun invoke() {
        Timber.tag("HELPER SCENARIO STATE").d("Карты отсутствуют и помогашки отключены")
    }
}
