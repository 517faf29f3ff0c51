/*
 * Serializable route object that the navigation graph maps to InsurancesListFragment.
 */
package dalrodex.today.feature.insurance

import kotlinx.serialization.Serializable

@Serializable
object InsurancesListRoute
