/*
 * Serializable navigation route that carries an optional tab string to the discounts destination.
 */
package dalrodex.today.discounts

import kotlinx.serialization.Serializable

@Serializable
class DiscountsRoute(val tab: String?)
