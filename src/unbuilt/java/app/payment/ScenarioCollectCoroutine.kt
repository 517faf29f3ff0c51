/*
 * Collects the whole flow through an AdapterUpdateCollector built for the fragment, suspending
 * until completion.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.HelpersFragment

suspend inline fun Flow<Any?>.collectScenario(fragment: HelpersFragment) {
    collect(AdapterUpdateCollector(fragment))
}
