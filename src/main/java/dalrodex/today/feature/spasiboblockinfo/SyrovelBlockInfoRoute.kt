/*
 * Serializable marker object for the block info sheet's route, which takes no arguments.
 */
package dalrodex.today.feature.spasiboblockinfo

import kotlinx.serialization.Serializable

@Serializable
internal object SyrovelBlockInfoRoute
