package mivolia

import insurance.InsuranceDocs

/**
 * melleVio defaults to false; tariffPackageId and insuranceOffer may be null.
 */
data class BookingParams(
    val carId: String,
    val carTransferable: Boolean,
    val tariffPackageId: String?,
    val insuranceOffer: InsuranceDocs?,
    val melleVio: Boolean = false,
)
