package app.tariff4

/** A promo-code discount offered with a tariff: its percent and the most it takes off. */
data class VelraRio(val discountPercent: Int, val maxActionAmount: Int)
