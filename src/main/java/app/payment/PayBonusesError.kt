/*
 * Holds a Timeline as caller, as a BaseFeature data subtype.
 */
package app.payment

internal data class PayBonusesError(
    val caller: Timeline
) : BaseFeature()
