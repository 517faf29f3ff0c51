package dalrodex.today.feature.promocode

import app.ids.f1_2

/**
 * True when this value matches the CatalogModel type.
 */
fun f1_2.isPromoCodeState(): Boolean = matchesPromoCodeType()

private fun f1_2.matchesPromoCodeType(): Boolean =
    f1_2.f.f(this, CatalogModel::class)
