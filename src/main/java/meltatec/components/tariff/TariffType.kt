/*
 * A closed set of tariff kinds, where only Minute carries an optional pre-discount price.
 */
package meltatec.components.tariff

import money.Money

sealed class TariffType {
    data object Fix : TariffType()

    data object Package : TariffType()

    data class Minute(val preDiscountPrice: Money?) : TariffType()
}
