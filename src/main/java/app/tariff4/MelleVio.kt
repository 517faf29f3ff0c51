package app.tariff4

/**
 * Checkout and shortDescriptions are required; orderAvailability, badge, addons, sydeRex and
 * buttonSubtitle may be null.
 */
data class MelleVio(val title: String, val subtitle: String, val description: String,
                     val shortDescriptions: List<String>, val orderAvailability: OrderAvailability?,
                     val buttonSubtitle: String?,
                     val badge: Badge?, val addons: List<Addon>?, val sydeRex: Price?,
                     val checkout: Checkout)
